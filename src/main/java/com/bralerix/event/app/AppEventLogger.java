/*
 * Every entry point ends in one private logEvent. It adds the kind as "type" to the parameters and
 * hands them to AnalyticsReporter with the layout and the item.
 */
package com.bralerix.event.app;

import android.content.Context;
import android.os.Bundle;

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

    /**
     * Passes no parameters, so only "type" is sent.
     */
    public static void report(Context context, String layout, String item, String kind) {
        logEvent(layout, item, kind, null, context);
    }

    /** The same without a context; the extras are unused. */
    public static void reportEvent(String layout, String item, String kind, Object extra,
            Object params) {
        // The app context comes from AppContextHolder through the other overload.
        logEvent(layout, item, kind, null);
    }

    /** The same with parameters of the event's own. */
    public static void logEvent(String layout, String item, String kind, EventParams.EventParamsBuilder params) {
        logEvent(layout, item, kind, params, AppContextHolder.getInstance().getContext());
    }

    private static void logEvent(String layout, String item, String kind,
            EventParams.EventParamsBuilder params, Context context) {
        // A null builder is replaced by an empty one, so every report carries at least "type".
        EventParams.EventParamsBuilder all = params == null ? new EventParams.EventParamsBuilder() : params;
        AnalyticsReporter.report(context, layout, item, all.put("type", kind));
    }

    /** An event's parameters. */
    public static class Params extends EventParams.EventParamsBuilder {
    }

    /** An event's parameters put into a bundle (Kotlin callers); they are logged with the others. */
    public static class BundleParams extends Params {
        public final Bundle bundle = new Bundle();

        @Override
        public String toString() {
            for (String key : bundle.keySet()) {
                // Each bundle value is copied into values as text just before super.toString, so
                // later bundle changes show up on the next call.
                values.put(key, String.valueOf(bundle.get(key)));
            }
            return super.toString();
        }
    }
}
