/*
 * Static, non-instantiable reporter that sends a DIY background action to AnalyticsReporter with
 * the background's id as a parameter.
 */
package tracking;

import android.app.Application;

import com.bralerix.tortaren.model.Background;

import analytics.AnalyticsReporter;
import event.EventParams;

/**
 * Reports what the user does with a DIY background, under the category "custom_background".
 */
public final class AnalyticsTracker {
    private AnalyticsTracker() {
    }

    public static void report(Application application, Background background, String action) {
        // A null background is reported with a null id rather than skipped.
        AnalyticsReporter.report(application, "custom_background", action,
                new EventParams.EventParamsBuilder().put("id", background == null ? null : String.valueOf(background.id)));
    }
}
