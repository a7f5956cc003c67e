/*
 * A single static step stores two flags in the home screen's preferences. It then closes the
 * privacy dialog if the activity is the home screen and still holds one.
 */
package app.privacy;

import android.app.Activity;
import android.content.Context;

import config.AppConfig;
import home.HomeActivity;

/**
 * The privacy popup's "choice made" step: the choice (and whether it accepted) is remembered, so
 * the popup does not come back, and the home screen below it carries on.
 */
public final class PrivacyChoice {
    private PrivacyChoice() {
    }

    public static void onPrivacyChoiceMade(Activity activity) {
        activity.getSharedPreferences(HomeActivity.PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean(HomeActivity.KEY_CHOICE_MADE, true)
                .putBoolean(HomeActivity.KEY_ACCEPTED, AppConfig.privacyAccepted).apply();
        // Any other activity only gets the flags stored. A null dialog means there is nothing to
        // close.
        if (activity instanceof HomeActivity && ((HomeActivity) activity).privacyDialog != null) {
            ((HomeActivity) activity).privacyDialog.dismiss();
        }
    }
}
