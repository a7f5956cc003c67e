/*
 * Handles a click on an adapter row according to its kind code. Only kind 1 acts: it looks up the
 * row's current item and passes that item's wallpaper to the adapter's onWallpaperClick.
 */
package wallpaper.preview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.WallpaperItem;


/**
 * Adapter row clicks, by kind. 1: a more-wallpaper row opens its wallpaper (onWallpaperClick).
 */
public final class AdapterItemClickListener implements View.OnClickListener {
    public final Object owner;
    public final RecyclerView.ViewHolder holder;
    public final int kind;

    public AdapterItemClickListener(Object owner, RecyclerView.ViewHolder holder, int kind) {
        this.owner = owner;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // owner must be a WallpaperPreviewAdapter, or the cast throws on the first click.
        WallpaperPreviewAdapter adapter = (WallpaperPreviewAdapter) owner;
        if (kind == 1 && adapter.onWallpaperClick != null) {
            // The position is read at click time, so it follows rows moved since binding; the item
            // at that position must be a WallpaperItem.
            adapter.onWallpaperClick.invoke(((WallpaperItem) adapter.items.get(holder.getBindingAdapterPosition())).getWallpaper());
        }
    }
}
