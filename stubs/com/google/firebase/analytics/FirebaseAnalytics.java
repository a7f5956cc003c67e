package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for Firebase Analytics (the real SDK sends events to an outside server): each event is
 * kept in the local log under the tag "Analytics" as "firebase name {key=value, ...}".
 */
public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        StringBuilder sb = new StringBuilder("firebase ").append(name).append(" {");
        if (params != null) {
            String sep = "";
            for (String key : new java.util.TreeSet<>(params.keySet())) {
                sb.append(sep).append(key).append('=').append(params.get(key));
                sep = ", ";
            }
        }
        Log.i("Analytics", sb.append('}').toString());
    }
}
