/*
 * A static helper with no state: report joins the category, the action and the optional params
 * into one line and logs it at info level.
 */
package analytics;

import android.content.Context;
import android.util.Log;

import event.EventParams;

/**
 * Reports the app's analytics events. Each event is written to the log under the tag "Analytics"
 * as "category action {params}"; no event leaves the phone.
 */
public final class AnalyticsReporter {
    public static final String TAG = "Analytics";

    private AnalyticsReporter() {
    }

    public static void report(Context context, String category, String action,
            EventParams.EventParamsBuilder params) {
        // With null params only "category action" is logged, e.g. "a b". Otherwise the params are
        // appended through their toString.
        Log.i(TAG, category + " " + action + (params == null ? "" : " " + params));
    }
}
