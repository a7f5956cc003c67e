package com.bralerix.event.app;

import android.content.Context;

import analytics.AnalyticsReporter;
import app.AppContextHolder;
import event.EventParams;

/**
 * Event logging in the call shapes the screens use; every event goes to AnalyticsReporter as
 * "layout item {operate_type=...}".
 */
public final class AppEventLogger {
    private AppEventLogger() {
    }

    public static void logEvent(String layout, String item, String operate, EventParams.EventParamsBuilder params) {
        EventParams.EventParamsBuilder all = params == null ? new EventParams.EventParamsBuilder() : params;
        AnalyticsReporter.report(AppContextHolder.getInstance().getContext(), layout, item, all.put("operate_type", operate));
    }

    public static void reportEvent(String layout, String item, String operate, Object extra, Object extra2) {
        logEvent(layout, item, operate, null);
    }

    public static void report(Context context, String layout, String item, String operate) {
        AnalyticsReporter.report(context, layout, item, new EventParams.EventParamsBuilder().put("operate_type", operate));
    }
}
