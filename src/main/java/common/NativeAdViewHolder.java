/*
 * Companion.create inflates native_ad_item. bind then hands the row's root, as a ViewGroup, to
 * NativeAdManager to fill with the ad named by the slot.
 */
package common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ads.AdSlot;
import ads.NativeAdManager;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.best.friend.forever.R;

/**
 * A row showing a native ad in its frame.
 */
public final class NativeAdViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();

    public NativeAdViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(AdSlot ad) {
        // The item's root must be a ViewGroup, or this cast fails; the third argument is always
        // passed as null.
        NativeAdManager.INSTANCE.showAd((ViewGroup) itemView, ad.name, null, itemView.getContext());
    }

    public static final class Companion {
        public NativeAdViewHolder create(ViewGroup parent) {
            return new NativeAdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_item, parent, false));
        }
    }
}
