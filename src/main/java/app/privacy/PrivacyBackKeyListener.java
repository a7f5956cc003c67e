/*
 * Watches key presses on the privacy dialog and reacts only to the back key. Outside the EU it
 * also completes the privacy choice, shows the decline toast and consumes the key. In the EU
 * variant it returns false, so the dialog processes the back key itself.
 */
package app.privacy;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.Toast;

import analytics.AnalyticsReporter;

import com.ikeyboard.theme.best.friend.forever.R;
import com.bralerix.plugin.manager.App;

public final class PrivacyBackKeyListener implements DialogInterface.OnKeyListener {
    public final boolean isEuPrivacy;
    public final Activity activity;

    public PrivacyBackKeyListener(boolean isEuPrivacy, Activity activity) {
        this.isEuPrivacy = isEuPrivacy;
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean result = false;
        // Filtering on ACTION_DOWN keeps the key-up of the same press from running this block a
        // second time.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Context appContext = App.getContext();
            // Logged once for every back press, EU or not; only its key-down reaches this point.
            AnalyticsReporter.report(appContext, "privacy_pop", "back_click", null);
            // Outside the EU, going back counts as declining
            if (!isEuPrivacy) {
                // Unlike the decline button, this path leaves AppConfig.privacyAccepted unchanged
                // before completing the choice.
                PrivacyChoice.onPrivacyChoiceMade(activity);
                Toast.makeText(activity, activity.getString(R.string.privacy_no_toast),
                        Toast.LENGTH_SHORT)
                        .show();
                // Returning true consumes the key, so the dialog does not also act on this back
                // press.
                result = true;
            }
        }
        return result;
    }
}
