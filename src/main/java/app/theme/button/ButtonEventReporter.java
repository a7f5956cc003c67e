/*
 * One static call turns an action on a button style into an analytics report, with the item's id
 * and the given kind as params.
 */
package app.theme.button;

import android.content.Context;

import com.bralerix.tortaren.model.ButtonItem;

import analytics.AnalyticsReporter;
import event.EventParams;

/**
 * Reports what the user does with a DIY button style, under the category "custom_button"; kind is
 * "default" for the built-in styles, "custom" for the others.
 */
public final class ButtonEventReporter {
    private ButtonEventReporter() {
    }

    public static void report(Context context, ButtonItem item, String action, String kind) {
        // Goes through AnalyticsReporter, so the event ends up in the log under that class's tag
        // with the category custom_button.
        AnalyticsReporter.report(context, "custom_button", action,
                new EventParams.EventParamsBuilder().put("id", item.getId()).put("type", kind));
    }
}
