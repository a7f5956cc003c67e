package com.facebook.appevents;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Facebook app events logger (an analytics SDK): logEventImplicitly logs an
 * event the SDK sends by itself. Events are kept here, each as its parameters plus "_eventName";
 * nothing is sent anywhere.
 */
public class AppEventsLoggerImpl {
    public final List<Bundle> events = new ArrayList<>();

    public void logEventImplicitly(String eventName, Bundle parameters) {
        Bundle event = new Bundle(parameters);
        event.putString("_eventName", eventName);
        events.add(event);
    }
}
