/*
 * Renders a mixed feed in one list: wallpaper previews, native ads, more-wallpaper tiles, titles,
 * a loading row and ad placeholders. `getItemViewType` maps each item class to a layout id,
 * `onCreateViewHolder` builds the matching holder from that id, and `onBindViewHolder` binds only
 * when the holder and item types agree. Callers fill the public `items` list and set the
 * callbacks. The adapter never notifies changes itself, so edits to `items` need a notify call
 * from the caller.
 */
package wallpaper.preview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.common.widgets.HorizontalRecyclerView;
import com.bralerix.data.model.Item;
import com.bralerix.data.model.LoadingItem;
import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.model.TitleItem;
import com.bralerix.data.model.WallpaperItem;
import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.data.model.wallpaper.WallpaperKt;
import com.bralerix.data.model.wallpaper.WallpaperPreviewItem;

import common.AdPlaceholderViewHolder;
import common.LoadingViewHolder;
import common.NativeAdViewHolder;
import common.TitleViewHolder;

import listeners.HolderClickListener;

import java.util.ArrayList;

import kotlin.Unit;

import databinding.WallpaperPreivewItemBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;


public final class WallpaperPreviewAdapter
extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Positions index directly into this list, so it must match what was last reported to the
     * RecyclerView.
     */
    public final ArrayList<Item> items = new ArrayList<>();
    public Function0<Unit> onMoreClick;
    public Function1<? super Wallpaper, Unit> onWallpaperClick;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Item item = this.items.get(position);
        // If the holder and item types do not match, the holder is left unbound instead of
        // throwing; `LoadingItem` has no bind branch at all.
        if (holder instanceof WallpaperPreviewViewHolder && item instanceof WallpaperPreviewItem) {
            WallpaperPreviewViewHolder previewHolder = (WallpaperPreviewViewHolder)holder;
            WallpaperPreviewItem previewItem = (WallpaperPreviewItem)item;
            Context context = previewHolder.binding.rootView.getContext();
            Wallpaper wallpaper = previewItem.getWallpaper();
            // A new detail adapter and layout manager are created on every bind, so a recycled
            // holder always pages the current item's wallpaper.
            WallpaperDetailAdapter adapter = new WallpaperDetailAdapter(wallpaper);
            RecyclerView recyclerView = previewHolder.binding.previewRV;
            recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            recyclerView.setAdapter(adapter);
            recyclerView.setHasFixedSize(true);
            // A null wallpaper shows an empty author name; otherwise the name is prefixed with
            // "@". The action label reads unlock for a locked wallpaper and apply otherwise.
            previewHolder.binding.tvAuthorName.setText(wallpaper != null ? "@" + wallpaper.getAuthor().getName() : "");
            previewHolder.binding.tvAction.setText(context.getString(WallpaperKt.isLocked(wallpaper) ? com.ikeyboard.theme.best.friend.forever.R.string.unlock : com.ikeyboard.theme.best.friend.forever.R.string.apply));
            previewHolder.binding.tvAction.setOnClickListener(new HolderClickListener(previewHolder, 1));
        } else if (holder instanceof NativeAdViewHolder && item instanceof NativeAdItem) {
            ((NativeAdViewHolder)holder).bind(((NativeAdItem)item).getAd());
        } else if (item instanceof WallpaperItem && holder instanceof MoreWallpaperViewHolder) {
            ((MoreWallpaperViewHolder)holder).bind(((WallpaperItem)item).getWallpaper());
        } else if (item instanceof TitleItem && holder instanceof TitleViewHolder) {
            ((TitleViewHolder)holder).bind((TitleItem)item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // `viewType` is the layout id returned by `getItemViewType`, so each branch serves exactly
        // one item class.
        if (viewType == com.ikeyboard.theme.best.friend.forever.R.layout.loading_item) {
            return LoadingViewHolder.Companion.create(parent);
        }
        if (viewType == com.ikeyboard.theme.best.friend.forever.R.layout.more_wallpaper_item) {
            RecyclerView.ViewHolder holder = MoreWallpaperViewHolder.Companion.create(parent);
            // Only the more-wallpaper holder gets a whole-item click listener here, and it is set
            // once at creation rather than on each bind.
            holder.itemView.setOnClickListener(new AdapterItemClickListener(this, holder, 1));
            return holder;
        }
        if (viewType == com.ikeyboard.theme.best.friend.forever.R.layout.native_ad_item) {
            return NativeAdViewHolder.Companion.create(parent);
        }
        if (viewType == com.ikeyboard.theme.best.friend.forever.R.layout.title_item) {
            return TitleViewHolder.Companion.create(parent);
        }
        if (viewType == com.ikeyboard.theme.best.friend.forever.R.layout.wallpaper_preivew_item) {
            // The lambda reads `onMoreClick` when it runs rather than when the holder is created,
            // so the callback can be set or replaced later; a null callback is skipped.
            Function0<Unit> onMore = () -> {
                Function0<Unit> callback = this.onMoreClick;
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            };
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    com.ikeyboard.theme.best.friend.forever.R.layout.wallpaper_preivew_item, parent, false);
            // As in the detail adapter, `missingId` tracks the current lookup so the exception
            // names the first missing view.
            int missingId = com.ikeyboard.theme.best.friend.forever.R.id.previewRV;
            HorizontalRecyclerView previewRV = (HorizontalRecyclerView) ViewBindings.findChildViewById(view,
                    com.ikeyboard.theme.best.friend.forever.R.id.previewRV);
            if (previewRV != null) {
                missingId = com.ikeyboard.theme.best.friend.forever.R.id.tvAction;
                AppCompatTextView tvAction = (AppCompatTextView) ViewBindings.findChildViewById(view,
                        com.ikeyboard.theme.best.friend.forever.R.id.tvAction);
                if (tvAction != null) {
                    missingId = com.ikeyboard.theme.best.friend.forever.R.id.tvAuthorName;
                    AppCompatTextView tvAuthorName = (AppCompatTextView) ViewBindings.findChildViewById(view,
                            com.ikeyboard.theme.best.friend.forever.R.id.tvAuthorName);
                    if (tvAuthorName != null) {
                        WallpaperPreivewItemBinding binding = new WallpaperPreivewItemBinding((ConstraintLayout) view, previewRV, tvAction, tvAuthorName);
                        return new WallpaperPreviewViewHolder(binding, onMore);
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        // Any other view type, including `ad_placeholder_item`, gets an ad placeholder holder.
        return AdPlaceholderViewHolder.Companion.create(parent);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Item item = this.items.get(position);
        // The checks run in order, and an item of no listed class maps to `ad_placeholder_item`,
        // which `onCreateViewHolder` handles through its final fallback.
        return item instanceof WallpaperPreviewItem ? com.ikeyboard.theme.best.friend.forever.R.layout.wallpaper_preivew_item : (item instanceof TitleItem ? com.ikeyboard.theme.best.friend.forever.R.layout.title_item : (item instanceof NativeAdItem ? com.ikeyboard.theme.best.friend.forever.R.layout.native_ad_item : (item instanceof LoadingItem ? com.ikeyboard.theme.best.friend.forever.R.layout.loading_item : (item instanceof WallpaperItem ? com.ikeyboard.theme.best.friend.forever.R.layout.more_wallpaper_item : com.ikeyboard.theme.best.friend.forever.R.layout.ad_placeholder_item))));
    }
}
