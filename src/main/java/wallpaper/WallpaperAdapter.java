package wallpaper;

import com.bralerix.data.model.wallpaper.Wallpaper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * What ui.settings.ActionClickListener's wallpaper branch calls; the same role as
 * wallpaper.preview.WallpaperPreviewAdapter, which the wallpaper issue joins it with.
 */
public class WallpaperAdapter {
    public Function1<? super Wallpaper, Unit> onWallpaperClick;
}
