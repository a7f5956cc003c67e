/*
 * Shows one row for another wallpaper: Companion.create inflates the row layout, then bind fills
 * the author text and loads the thumbnail with Glide. The holder keeps no wallpaper, so each bind
 * looks up both views again and a rebind simply overwrites them.
 */
package wallpaper.preview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bumptech.glide.Glide;
import com.ikeyboard.theme.best.friend.forever.R;

/**
 * A row naming another wallpaper: its thumb and author.
 */
public final class MoreWallpaperViewHolder extends RecyclerView.ViewHolder {
    /**
     * A single static Companion, so rows are made through
     * MoreWallpaperViewHolder.Companion.create(parent).
     */
    public static final Companion Companion = new Companion();

    public MoreWallpaperViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(Wallpaper wallpaper) {
        ((TextView) itemView.findViewById(R.id.tvMoreAuthor)).setText("@" + wallpaper.getAuthor().getName());
        // Glide ties the load to the item view's context, and a new load into the same ImageView
        // replaces any earlier request for it.
        Glide.with(itemView.getContext()).load(wallpaper.getThumbUrl()).into((ImageView) itemView.findViewById(R.id.ivMoreThumb));
    }

    public static final class Companion {
        public MoreWallpaperViewHolder create(ViewGroup parent) {
            // attachToRoot false leaves adding the row to the RecyclerView, while the parent still
            // supplies its layout parameters.
            return new MoreWallpaperViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.more_wallpaper_item, parent, false));
        }
    }
}
