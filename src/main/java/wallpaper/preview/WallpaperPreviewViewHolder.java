/*
 * Holds a preview row's binding so its views can be filled later, and wires the row's tvMore view
 * to onMore once, when the holder is made, so rebinding adds no listeners; onMore must be
 * non-null, since it is invoked without a check.
 */
package wallpaper.preview;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.best.friend.forever.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import databinding.WallpaperPreivewItemBinding;

/**
 * A wallpaper row: its pages, author and action; its "more" button asks for more wallpapers.
 */
public final class WallpaperPreviewViewHolder extends RecyclerView.ViewHolder {
    public final WallpaperPreivewItemBinding binding;

    public WallpaperPreviewViewHolder(WallpaperPreivewItemBinding binding, Function0<Unit> onMore) {
        super(binding.rootView);
        this.binding = binding;
        binding.rootView.findViewById(R.id.tvMore).setOnClickListener(v -> onMore.invoke());
    }
}
