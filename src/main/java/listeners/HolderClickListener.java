/*
 * Looks up the clicked row's wallpaper at click time and passes it to the hosting
 * WallpaperPreviewActivity, which decides between applying and unlocking.
 */
package listeners;

import android.view.View;

import com.bralerix.data.model.wallpaper.WallpaperPreviewItem;

import wallpaper.preview.WallpaperPreviewActivity;
import wallpaper.preview.WallpaperPreviewAdapter;
import wallpaper.preview.WallpaperPreviewViewHolder;

/**
 * Row clicks, by kind. 1: a wallpaper row's action applies its wallpaper, or unlocks it first.
 */
public final class HolderClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public HolderClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            WallpaperPreviewViewHolder holder = (WallpaperPreviewViewHolder) owner;
            // The position is read at click time, so the item matches the row as it is bound now.
            // The adapter's entry there must be a WallpaperPreviewItem, and the view's context
            // must be the preview activity.
            WallpaperPreviewAdapter adapter = (WallpaperPreviewAdapter) holder.getBindingAdapter();
            WallpaperPreviewItem item = (WallpaperPreviewItem) adapter.items.get(holder.getBindingAdapterPosition());
            ((WallpaperPreviewActivity) view.getContext()).applyOrUnlock(item.getWallpaper());
        }
    }
}
