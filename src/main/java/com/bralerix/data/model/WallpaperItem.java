/*
 * Holds the wallpaper that a tap on this row leads to; getWallpaper returns it unchanged.
 */
package com.bralerix.data.model;

import com.bralerix.data.model.wallpaper.Wallpaper;

/**
 * A row naming another wallpaper, opened with a tap.
 */
public class WallpaperItem extends Item {
    private final Wallpaper wallpaper;

    public WallpaperItem(Wallpaper wallpaper) {
        this.wallpaper = wallpaper;
    }

    public Wallpaper getWallpaper() {
        return wallpaper;
    }
}
