/*
 * One listener class whose kind, fixed at construction, picks the action, with owner cast to the
 * type that action needs. Kinds other than 1 and 3 do nothing.
 */
package download;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

/**
 * Click listeners, picked by kind. 1: the home screen's "more" button opens the app settings.
 * 3: closes the download dialog (the download goes on).
 */
public final class DownloadCancelClickListener implements View.OnClickListener {
    public static final String APP_SETTINGS = "com.bralerix.ui.settings.AppSettingsActivity";
    public final Object owner;
    public final int kind;

    public DownloadCancelClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1: {
                // Throws ClassCastException if owner is not a Fragment; requireContext throws if
                // the fragment is not attached.
                Fragment fragment = (Fragment) owner;
                // setClassName with a Context names the activity inside that context's own
                // package.
                fragment.startActivity(new Intent().setClassName(fragment.requireContext(), APP_SETTINGS));
                break;
            }
            case 3:
                ((DialogFragment) owner).dismiss();
                break;
            default:
                break;
        }
    }
}
