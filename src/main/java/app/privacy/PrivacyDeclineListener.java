/*
 * Handles a tap on the privacy prompt's decline button. It clears AppConfig.privacyAccepted and
 * logs the click under the non-EU event name, since this class has no EU flag. It then calls
 * PrivacyChoice before showing the decline toast, the reverse of the agree button's order.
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

public final class PrivacyDeclineListener implements View.OnClickListener {
    public final Activity activity;

    public PrivacyDeclineListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppConfig.privacyAccepted = false;
        Context appContext = App.getContext();
        AnalyticsReporter.report(appContext, "privacy_pop", "no_button_click", null);

        PrivacyChoice.onPrivacyChoiceMade(activity);
        String toastContent = activity.getString(R.string.privacy_no_toast);
        Toast.makeText(activity, toastContent, Toast.LENGTH_SHORT).show();
    }
}
