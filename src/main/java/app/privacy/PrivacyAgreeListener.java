/*
 * Handles a tap on the privacy prompt's agree button. It records acceptance in the shared
 * AppConfig.privacyAccepted flag and logs the click under an event name chosen by the EU flag. It
 * then shows the agree toast and hands the activity to PrivacyChoice.
 */
package app.privacy;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import analytics.AnalyticsReporter;
import config.AppConfig;

import com.ikeyboard.theme.best.friend.forever.R;
import com.bralerix.plugin.manager.App;

public final class PrivacyAgreeListener implements View.OnClickListener {
    public final boolean isEuPrivacy;
    public final Activity activity;

    public PrivacyAgreeListener(boolean isEuPrivacy, Activity activity) {
        this.isEuPrivacy = isEuPrivacy;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The flag is set first, so it already holds true by the time
        // PrivacyChoice.onPrivacyChoiceMade runs.
        AppConfig.privacyAccepted = true;
        Context appContext = App.getContext();
        AnalyticsReporter.report(appContext, isEuPrivacy ? "eu_privacy_pop" : "privacy_pop", "button_click", null);

        String toastContent = activity.getString(R.string.privacy_agree_toast);
        Toast.makeText(activity, toastContent, Toast.LENGTH_SHORT).show();
        PrivacyChoice.onPrivacyChoiceMade(activity);
    }
}
