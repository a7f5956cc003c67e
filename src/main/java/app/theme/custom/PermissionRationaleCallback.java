/*
 * The dialog's positive-button listener, holding the row that asked for storage access.
 */
package app.theme.custom;

import android.Manifest;
import android.content.DialogInterface;

/**
 * The storage rationale's "allow" answer for a button style row: its fragment asks for the
 * permission (request code 4).
 */
public final class PermissionRationaleCallback implements DialogInterface.OnClickListener {
    public final CustomButtonHolder holder;

    public PermissionRationaleCallback(CustomButtonHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Code 4 is what ButtonFragment.onRequestPermissionsResult checks before resuming the
        // waiting row. Which button was pressed is not looked at.
        holder.host.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4);
    }
}
