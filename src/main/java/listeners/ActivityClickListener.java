/*
 * A click listener that dispatches on the kind given when it was built; kinds other than 3 do
 * nothing.
 */
package listeners;

import android.os.Bundle;
import android.view.View;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import session.KeyboardSession;

/**
 * Click listeners of the tryout page, picked by kind. 3: the activate button starts keyboard setup
 * through the page's launcher.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public ActivityClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3: {
                // Kind 3 needs the owner to be a TryoutKeyboardActivity; the setup intent gets an
                // empty extras bundle and is passed, with the page's launcher, to
                // KeyboardSession.launchSafely.
                TryoutKeyboardActivity activity = (TryoutKeyboardActivity) owner;
                KeyboardSession.launchSafely(activity.launcher,
                        SetupKeyboardActivity.Companion.create(activity, new Bundle()));
                break;
            }
            default:
                break;
        }
    }
}
