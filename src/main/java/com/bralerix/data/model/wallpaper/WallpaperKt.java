/*
 * Keeps unlocks in the private preferences file "wallpaper_unlocked", one boolean per wallpaper
 * id.
 */
package com.bralerix.data.model.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;

import com.bralerix.plugin.manager.App;

/**
 * Wallpaper helpers: a locked wallpaper stays locked until a rewarded ad unlocks it (kept across
 * starts).
 */
public final class WallpaperKt {
    private WallpaperKt() {
    }

    private static SharedPreferences unlocked() {
        return App.getContext().getSharedPreferences("wallpaper_unlocked", Context.MODE_PRIVATE);
    }

    public static boolean isLocked(Wallpaper wallpaper) {
        // A null wallpaper, or one without lock, is never locked; an unlocked id stays unlocked.
        return wallpaper != null && wallpaper.lock && !unlocked().getBoolean(wallpaper.id, false);
    }

    public static void unlock(Wallpaper wallpaper) {
        // apply writes in the background; the in-memory value is seen at once.
        unlocked().edit().putBoolean(wallpaper.id, true).apply();
    }
}
