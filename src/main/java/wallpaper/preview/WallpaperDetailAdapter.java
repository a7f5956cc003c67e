/*
 * Shows one wallpaper across three fixed slides, each loading the wallpaper image and a scene
 * image into two stacked image views. Position 0 has no scene drawable, position 1 uses the
 * desktop preview and position 2 the lock-screen preview. Each item view is bound through
 * view-binding lookups, and creation throws a `NullPointerException` if the layout lacks either
 * image view.
 */
package wallpaper.preview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import helpers.ScreenHelper;
import com.ikeyboard.theme.best.friend.forever.R;
import com.bralerix.data.model.wallpaper.Wallpaper;

import databinding.WallpaperDetailItemBinding;

public final class WallpaperDetailAdapter
extends RecyclerView.Adapter<WallpaperDetailAdapter.WallpaperDetailViewHolder> {
    public final Wallpaper wallpaper;

    @Override
    public void onBindViewHolder(WallpaperDetailViewHolder holder, int position) {
        // Any position other than 1 or 2 (with a count of 3, only position 0) maps to 0 instead of
        // a scene drawable.
        int sceneRes = position != 1 ? (position != 2 ? 0 : R.drawable.preview_lockscreen) : R.drawable.preview_desktop;
        Wallpaper wallpaper = this.wallpaper;
        Context context = holder.itemView.getContext();
        RequestBuilder request;
        if (wallpaper != null) {
            // Glide shows the thumbnail request while the full content image loads, and the
            // placeholder drawable before either arrives.
            request = Glide.with(context).load(wallpaper.getContent().getImageUrl())
                    .thumbnail(Glide.with(context).load(wallpaper.getThumbUrl()))
                    .placeholder(R.drawable.promotion_keyboard_placeholder)
                    .centerCrop();
        } else {
            // Without a wallpaper, a drawable from `ScreenHelper` is loaded with no crop or
            // placeholder.
            request = Glide.with(context).load(ScreenHelper.placeholderDrawable(context.getResources()));
        }
        request.into(holder.binding.wallpaperIV);
        Glide.with(context).load(sceneRes).into(holder.binding.sceneIV);
    }

    @Override
    public WallpaperDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallpaper_detail_item, parent, false);
        // `missingId` follows the view currently being looked up, so the exception names the first
        // id that was not found.
        int missingId = R.id.sceneIV;
        AppCompatImageView sceneIV = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.sceneIV);
        if (sceneIV != null) {
            missingId = R.id.wallpaperIV;
            AppCompatImageView wallpaperIV = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.wallpaperIV);
            if (wallpaperIV != null) {
                WallpaperDetailItemBinding binding = new WallpaperDetailItemBinding((FrameLayout) view, sceneIV, wallpaperIV);
                return new WallpaperDetailViewHolder(binding);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public WallpaperDetailAdapter(Wallpaper wallpaper) {
        this.wallpaper = wallpaper;
    }

    @Override
    public int getItemCount() {
        return 3;
    }

    public static final class WallpaperDetailViewHolder
    extends RecyclerView.ViewHolder {
        public final WallpaperDetailItemBinding binding;

        public WallpaperDetailViewHolder(WallpaperDetailItemBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }

}
