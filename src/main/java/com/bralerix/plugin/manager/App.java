/*
 * Keeps the running Application in a static field set in onCreate, so getInstance and getContext
 * return null until that has run.
 */
package com.bralerix.plugin.manager;

import android.app.Application;
import android.content.Context;

import config.AppConfig;
import home.HomeActivity;
import language.LanguageManager;
import setting.SettingService;

/**
 * The application: keeps the instance so that any part of the app can reach its context.
 */
public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SettingService.init(this);
        LanguageManager.instance.load(this);
        // The privacy flag is read once at start and is false if it was never stored.
        AppConfig.privacyAccepted = getSharedPreferences(HomeActivity.PREFS, MODE_PRIVATE)
                .getBoolean(HomeActivity.KEY_ACCEPTED, false);
    }
}
