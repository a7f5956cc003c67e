package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.bralerix.plugin.manager.App;

import java.util.UUID;

/**
 * Stand-in for Firebase Instance ID (an outside messaging/sign-in service): this install's token
 * is made here once and kept in local preferences; nothing is sent anywhere.
 */
public final class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /**
     * Never null here; Firebase's getToken returns null while no token is yet available.
     */
    public String getToken() {
        SharedPreferences prefs = App.getContext().getSharedPreferences("firebase_iid", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).apply();
        }
        return token;
    }
}
