/*
 * Stand-in for the ad SDK's manager (native, banner, splash and rewarded slots). Ads are an outside
 * service that cannot be had here: no network, no ad is drawn. A slot asked for with loadAd counts
 * as loaded at once; showing it tells its listeners it was shown and closed, and never rewards.
 */
package ads;

import android.content.Context;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public final class NativeAdManager {
    public static final NativeAdManager INSTANCE = new NativeAdManager();

    private final Map<String, AdSlot> slots = new HashMap<>();

    private NativeAdManager() {
    }

    /** The slot of that name, made on first use. */
    public AdSlot getAd(String name) {
        AdSlot slot = slots.get(name);
        if (slot == null) {
            slot = new AdSlot(name);
            slots.put(name, slot);
        }
        return slot;
    }

    public void loadAd(Context context, String name, Object options) {
        getAd(name).loaded = true;
    }

    /** Shows the slot's ad in the container; the stand-in has nothing to draw. */
    public void showAd(ViewGroup container, String name, Object options, Context context) {
        getAd(name).shownIn = container;
    }
}
