/*
 * Positive-button handler for the storage rationale dialog. It asks the fragment's activity for
 * the write-storage permission.
 */
package tortaren;

import android.Manifest;
import android.content.DialogInterface;

/**
 * The storage rationale's "allow" answer for a background: the activity asks for the permission
 * (request code 3).
 */
public final class RationaleDialogListener implements DialogInterface.OnClickListener {
    public final TortaRenFragment fragment;

    public RationaleDialogListener(TortaRenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Request code 3 is the value TortaRenActivity.onRequestPermissionsResult checks before it
        // resumes the pending background tap.
        fragment.activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
    }
}
