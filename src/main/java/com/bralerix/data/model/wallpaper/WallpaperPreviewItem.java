package com.bralerix.data.model.wallpaper;

import com.bralerix.data.model.Item;

/**
 * A row showing a wallpaper over its three pages, with its apply or unlock action.
 */
public class WallpaperPreviewItem extends Item {
    private final Wallpaper wallpaper;

    public WallpaperPreviewItem(Wallpaper wallpaper) {
        this.wallpaper = wallpaper;
    }

    public Wallpaper getWallpaper() {
        return wallpaper;
    }
}
