/*
 * Routes an activity result to the owner by kind, which is fixed at construction. Kind 1 needs a
 * TryoutKeyboardActivity owner, and other kinds ignore the result.
 */
package results;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import session.KeyboardSession;
import utils.CountryHelper;

/**
 * Activity results of the tryout page, picked by kind. 1: once keyboard setup returns RESULT_OK,
 * the static preview and the activate button go and the keyboard is shown in the edit text.
 */
public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {
    public final Object owner;
    public final int kind;

    public ActivityResultHandler(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        switch (kind) {
            case 1: {
                TryoutKeyboardActivity activity = (TryoutKeyboardActivity) owner;
                // Any other result code, such as RESULT_CANCELED, leaves the preview and the
                // activate button showing and opens no keyboard. On success,
                // CountryHelper.showSoftInput brings up the soft input for the try-out edit text.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    KeyboardSession.hide(activity.getBinding().flPreview);
                    KeyboardSession.hide(activity.getBinding().tvActivate);
                    CountryHelper.showSoftInput(activity, activity.getBinding().etKeyboardTry);
                }
                break;
            }
            default:
                break;
        }
    }
}
