/*
 * Turns a click into an action on the owner object given at construction, chosen by the int kind.
 * Only kind 3 acts: it treats the owner as a Fragment and starts the activity named by
 * DIY_CREATOR. Every other kind does nothing.
 */
package actions;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Click listeners, picked by kind. 3: the home screen's DIY button opens the DIY theme creator.
 */
public final class ActionClickListener implements View.OnClickListener {
    public static final String DIY_CREATOR = "tortaren.TortaRenActivity";
    public final Object owner;
    public final int kind;

    public ActionClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3: {
                Fragment fragment = (Fragment) owner;
                // setClassName with the fragment's context looks up DIY_CREATOR in the app's own
                // package. requireContext throws if the fragment is not attached when the click
                // comes.
                fragment.startActivity(new Intent().setClassName(fragment.requireContext(), DIY_CREATOR));
                break;
            }
            default:
                break;
        }
    }
}
