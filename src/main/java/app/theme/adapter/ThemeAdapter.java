/*
 * Feeds a RecyclerView from a single list of mixed Item objects: a keyboard preview row, a
 * horizontal customize strip, titles, loading rows, native ads, theme thumbnails and ad
 * placeholders. getItemViewType maps each item's class to a layout resource id. onCreateViewHolder
 * builds the matching holder from that id, and onBindViewHolder fills it only when the holder and
 * item classes agree. Clicks on theme thumbnails and customize entries go to onItemClickListener,
 * and preview taps go through PreviewToggleCallback to onPreviewClickListener. Both listeners are
 * read when a click happens, not when a holder is built.
 */
package app.theme.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import listener.ApplyClickListener;

import com.bumptech.glide.Glide;
import com.common.widgets.HorizontalRecyclerView;
import com.bralerix.widget.RatioImageView;
import actions.OwnerAction;
import com.ikeyboard.theme.best.friend.forever.R;
import com.bralerix.data.model.Item;
import com.bralerix.data.model.LoadingItem;
import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.model.Theme;
import com.bralerix.data.model.ThemeItem;
import com.bralerix.data.model.TitleItem;
import com.bralerix.data.model.keyboard.CustomizeList;
import com.bralerix.data.model.keyboard.PreviewItem;
import com.bralerix.plugin.keyboard.KeyboardView;
import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.plugin.view.RippleTextView;

import common.AdPlaceholderViewHolder;
import common.LoadingViewHolder;
import common.NativeAdViewHolder;
import common.TitleViewHolder;

import image.CornerTransformation;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

import databinding.CustomizeBinding;
import databinding.PreviewKeyboardBinding;
import databinding.ThemeItemBinding;

import customize.CustomizeAdapter;

import theme.CustomizeViewHolder;
import theme.PreviewViewHolder;
import theme.ThemeItemClickListener;
import theme.ThemeViewHolder;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

public final class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read directly by getItemCount and the bind and type methods, so anyone changing it must
     * notify the adapter themselves.
     */
    public final ArrayList<Item> items = new ArrayList<>();
    /**
     * Each view type is the layout resource id of its row, which keeps the ids distinct and ties
     * each type to the layout its branch inflates.
     */
    private static final int THEME_ITEM_TYPE = R.layout.more_apps_item_no_title;
    private static final int CUSTOMIZE_ITEM_TYPE = R.layout.theme_customize_item;
    private static final int LOADING_ITEM_TYPE = R.layout.loading_item;
    private static final int PREVIEW_ITEM_TYPE = R.layout.preview_keyboard_item;
    private static final int AD_PLACEHOLDER_ITEM_TYPE = R.layout.ad_placeholder_item;
    private static final int NATIVE_AD_ITEM_TYPE = R.layout.native_ad_item;
    private static final int TITLE_ITEM_TYPE = R.layout.title_item;

    /**
     * May be null. Both click callbacks check it at click time, so it can be set after holders
     * already exist.
     */
    public  Function1<? super ThemeItem,Unit> onItemClickListener;

    /** May be null. Hears the preview row's taps: true for its apply button, false for the preview. */
    public Function1<? super Boolean, Unit> onPreviewClickListener;

    @Override
    public final int getItemViewType(int position) {
        Item currentItem = this.items.get(position);
        // The checks run in order, and any Item that matches none of the named classes, including
        // a plain placeholder, falls through to AD_PLACEHOLDER_ITEM_TYPE.
        return (currentItem instanceof PreviewItem) ? PREVIEW_ITEM_TYPE :
                (currentItem instanceof CustomizeList) ? CUSTOMIZE_ITEM_TYPE :
                        (currentItem instanceof TitleItem) ? TITLE_ITEM_TYPE :
                                (currentItem instanceof LoadingItem) ? LOADING_ITEM_TYPE :
                                        (currentItem instanceof NativeAdItem) ? NATIVE_AD_ITEM_TYPE :
                                                (currentItem instanceof ThemeItem) ? THEME_ITEM_TYPE :
                                                        AD_PLACEHOLDER_ITEM_TYPE;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        switch (viewType) {
            case LOADING_ITEM_TYPE:
                return LoadingViewHolder.Companion.create(parent);
            case PREVIEW_ITEM_TYPE: {
                // Binds by hand; the lookup chain below stops at the first missing child.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.preview_keyboard_item, parent, false);
                // Bind the preview layout; the id of the first missing child ends up in missingId
                int missingId = R.id.KeyboardContainer;
                KeyboardPreviewView keyboardContainer = ViewBindings.findChildViewById(view,
                        R.id.KeyboardContainer);
                if (keyboardContainer != null) {
                    missingId = R.id.applyV;
                    RippleTextView applyButton = ViewBindings.findChildViewById(view, R.id.applyV);
                    if (applyButton != null) {
                        missingId = R.id.keyPopupTV;
                        // This lookup and the next few only confirm that the child exists; only
                        // the container, apply button and stripe go into the binding.
                        if ((TextView) ViewBindings.findChildViewById(view, R.id.keyPopupTV) != null) {
                            missingId = R.id.keyboardBackgroundIV;
                            if ((ImageView) ViewBindings.findChildViewById(view, R.id.keyboardBackgroundIV) != null) {
                                missingId = R.id.keyboardView;
                                if ((KeyboardView) ViewBindings.findChildViewById(view, R.id.keyboardView) != null) {
                                    missingId = R.id.moreOptionIV;
                                    if ((ImageView) ViewBindings.findChildViewById(view, R.id.moreOptionIV) != null) {
                                        // The inflated root must be a ConstraintLayout, or this
                                        // cast throws.
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        if ((ImageView) ViewBindings.findChildViewById(view, R.id.stickerIV) != null) {
                                            FrameLayout stripeView = ViewBindings.findChildViewById(view,
                                                    R.id.stripeView);
                                            if (stripeView != null) {
                                                PreviewKeyboardBinding binding = new PreviewKeyboardBinding(root,
                                                        keyboardContainer, applyButton, stripeView);
                                                return new PreviewViewHolder(binding);
                                            }
                                            // The sticker view exists but the stripe does not.
                                            missingId = R.id.stripeView;
                                        } else {
                                            missingId = R.id.stickerIV;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Thrown for the first required child that the preview layout lacks, with its
                // resource name in the message.
                throw new NullPointerException(
                        "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            case CUSTOMIZE_ITEM_TYPE: {
                // Forwards a tapped entry from the nested customize list to the adapter-level
                // listener, passing nothing on when that listener is null.
                final class CustomizeClickCallback extends Lambda implements Function1 {
                    public CustomizeClickCallback() {
                        super(1);
                    }

                    @Override
                    public final Object invoke(Object obj) {
                        ThemeItem it = (ThemeItem) obj;
                        // A null item throws here before reaching the listener.
                        Intrinsics.checkNotNullParameter(it, "it");
                        Function1<? super ThemeItem, Unit> onItemClick = ThemeAdapter.this.onItemClickListener;
                        if (onItemClick != null) {
                            onItemClick.invoke(it);
                        }
                        return Unit.INSTANCE;
                    }
                }
                CustomizeClickCallback onCustomizeClick = new CustomizeClickCallback();
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.theme_customize_item, parent,
                        false);
                Objects.requireNonNull(view, "rootView");
                // The layout's root must itself be the HorizontalRecyclerView; it fills both
                // binding slots, as root and as list.
                HorizontalRecyclerView recyclerView = (HorizontalRecyclerView) view;
                CustomizeBinding binding = new CustomizeBinding(recyclerView, recyclerView);
                return new CustomizeViewHolder(binding, onCustomizeClick);
            }
            case THEME_ITEM_TYPE: {
                // Does the same for a single theme thumbnail as the customize callback does for
                // the strip.
                final class ThemeClickCallback extends Lambda implements Function1 {
                    public ThemeClickCallback() {
                        super(1);
                    }

                    @Override
                    public final Object invoke(Object obj) {
                        ThemeItem it = (ThemeItem) obj;
                        Intrinsics.checkNotNullParameter(it, "it");
                        Function1<? super ThemeItem, Unit> onItemClick = ThemeAdapter.this.onItemClickListener;
                        if (onItemClick != null) {
                            onItemClick.invoke(it);
                        }
                        return Unit.INSTANCE;
                    }
                }
                ThemeClickCallback onThemeClick = new ThemeClickCallback();
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_apps_item_no_title, parent,
                        false);
                Objects.requireNonNull(view, "rootView");
                // The root view is the RatioImageView, used as both root and image.
                RatioImageView image = (RatioImageView) view;
                ThemeItemBinding binding = new ThemeItemBinding(image, image);
                return new ThemeViewHolder(binding, onThemeClick);
            }
            case TITLE_ITEM_TYPE:
                return TitleViewHolder.Companion.create(parent);
            case NATIVE_AD_ITEM_TYPE:
                return NativeAdViewHolder.Companion.create(parent);
            // Covers AD_PLACEHOLDER_ITEM_TYPE and any other type value.
            default:
                return AdPlaceholderViewHolder.Companion.create(parent);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Item item = this.items.get(position);
        // Each branch needs both the holder and the item to match; a mismatched pair, such as a
        // placeholder holder with its item, binds nothing.
        if ((holder instanceof PreviewViewHolder) && (item instanceof PreviewItem)) {
            PreviewViewHolder previewViewHolder = (PreviewViewHolder) holder;
            PreviewItem previewItem = (PreviewItem) item;
            // A new callback is made on each bind and shared by the container and apply-button
            // listeners, which pass it different constants.
            PreviewToggleCallback previewToggleCallback = new PreviewToggleCallback(1);
            if(previewItem != null){
                // The package name is set before the listeners, and refresh is called last, after
                // the view is fully set up.
                previewViewHolder.binding.keyboardContainer.set(previewItem.getPackageName());
                previewViewHolder.binding.keyboardContainer.setOnClickListener(new OwnerAction(previewToggleCallback,8));
                previewViewHolder.binding.applyButton.setOnClickListener(new ApplyClickListener(previewToggleCallback,4));
                previewViewHolder.binding.keyboardContainer.refresh();
            }
        } else if ((holder instanceof CustomizeViewHolder) && (item instanceof CustomizeList)) {
            CustomizeList list = (CustomizeList) item;
            if(list != null){
                CustomizeAdapter customizeAdapter = ((CustomizeViewHolder) holder).adapter;
                List<ThemeItem> items = list.getList();
                Objects.requireNonNull(customizeAdapter);
                Intrinsics.checkNotNullParameter(items, "items");
                // Replaces the child adapter's contents outright and redraws all of it, so a
                // reused holder shows no entries from its last item.
                customizeAdapter.items.clear();
                customizeAdapter.items.addAll(items);
                customizeAdapter.notifyDataSetChanged();
            }
        } else if ((holder instanceof TitleViewHolder) && (item instanceof TitleItem)) {
            ((TitleViewHolder) holder).bind((TitleItem) item);
        } else if ((holder instanceof ThemeViewHolder) && (item instanceof ThemeItem)) {
            ThemeViewHolder themeViewHolder = (ThemeViewHolder) holder;
            Intrinsics.checkNotNullParameter((ThemeItem) item, "data");
            Theme theme = ((ThemeItem) item).getTheme();
            // The corner radius comes from a dimension resource in pixels and is applied by
            // CornerTransformation on top of the loaded thumbnail.
            int cornerRadius = themeViewHolder.itemView.getResources().getDimensionPixelSize(R.dimen.more_apps_item_corner);
            Glide.with(themeViewHolder.itemView.getContext()).load(theme.getThumbUrl())
            .placeholder(R.drawable.promotion_theme_placeholder).transform(new CornerTransformation(cornerRadius)).into(themeViewHolder.binding.image);
            // Set on every bind so a recycled holder reports the item now shown, not the one it
            // was created for.
            themeViewHolder.binding.image.setOnClickListener(new ThemeItemClickListener(themeViewHolder,(ThemeItem)item));
        } else if ((holder instanceof NativeAdViewHolder) && (item instanceof NativeAdItem)) {
            ((NativeAdViewHolder) holder).bind(((NativeAdItem) item).getAd());
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Passes a preview tap's Boolean to onPreviewClickListener, if one is set.
     */
    private final class PreviewToggleCallback extends Lambda implements Function1 {

        /**
         * The adapter always passes 1, since invoke takes one argument.
         */
        public PreviewToggleCallback(int arity){
            super(arity);
        }

        @Override
        public final Object invoke(Object obj) {
            ((Boolean) obj).booleanValue();
            Objects.requireNonNull(ThemeAdapter.this);
            // The listener is read at each tap, so clearing it stops preview taps from being
            // forwarded, even on holders already bound.
            if (ThemeAdapter.this.onPreviewClickListener != null) {
                ThemeAdapter.this.onPreviewClickListener.invoke((Boolean) obj);
            }
            return Unit.INSTANCE;
        }
    }
}
