package com.bralerix.event.app;

import android.content.Context;

import analytics.AnalyticsReporter;
import app.AppContextHolder;
import event.EventParams;

/**
 * Reports an event as the layout it happened on, the item and the item's kind (page, item,
 * click...), through AnalyticsReporter: category = layout, action = item, param "type" = kind.
 */
public final class AppEventLogger {
    private AppEventLogger() {
    }

    public static void report(Context context, String layout, String item, String kind) {
        AnalyticsReporter.report(context, layout, item,
                new EventParams.EventParamsBuilder().put("type", kind));
    }

    /** The same without a context; the extras are unused. */
    public static void reportEvent(String layout, String item, String kind, Object extra,
            Object params) {
        report(AppContextHolder.getInstance().getContext(), layout, item, kind);
    }
}
