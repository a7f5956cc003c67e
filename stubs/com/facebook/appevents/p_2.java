package com.facebook.appevents;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Facebook app events logger (an analytics SDK, GUIDE §7), under the names the
 * tasks use: f logs an event the SDK sends by itself. Events are kept here, each as its
 * parameters plus "_eventName"; nothing is sent anywhere.
 */
public class p_2 {
    public final List<Bundle> events = new ArrayList<>();

    public void f(String eventName, Bundle parameters) {
        Bundle event = new Bundle(parameters);
        event.putString("_eventName", eventName);
        events.add(event);
    }
}
