/*
 * Holds one wallpaper detail item's two image views, scene and wallpaper, inside a FrameLayout
 * root. Both images share a type, so passing them in swapped order compiles and silently exchanges
 * them.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of wallpaper_detail_item.
 */
public final class WallpaperDetailItemBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final AppCompatImageView sceneIV;
    public final AppCompatImageView wallpaperIV;

    public WallpaperDetailItemBinding(FrameLayout rootView, AppCompatImageView sceneIV, AppCompatImageView wallpaperIV) {
        this.rootView = rootView;
        this.sceneIV = sceneIV;
        this.wallpaperIV = wallpaperIV;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
