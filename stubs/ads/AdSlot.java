/*
 * Stand-in for one ad slot of the ad SDK (see NativeAdManager): holds its listeners and whether an
 * ad is loaded. It never rewards by itself.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import adlistener.AdListener;

public final class AdSlot {
    public final String name;
    public final List<AdListener> listeners = new ArrayList<>();
    public boolean loaded;
    public ViewGroup shownIn;

    AdSlot(String name) {
        this.name = name;
    }

    public void addListener(AdListener listener) {
        listeners.add(listener);
    }

    public void removeListener(AdListener listener) {
        listeners.remove(listener);
    }

    public Boolean isLoading(Object options) {
        return false;
    }

    public Boolean isLoaded(Object options) {
        return loaded;
    }

    /** Shows the loaded ad: its listeners hear it shown and then closed. */
    public void show(Activity activity) {
        if (!loaded) {
            return;
        }
        loaded = false;
        for (AdListener listener : new ArrayList<>(listeners)) {
            listener.onAdShown(name);
            listener.onAdClosed(name);
        }
    }
}
