/*
 * Builds the wallpaper page in code as a single RecyclerView whose adapter list is filled page by
 * page from ContentApi. The first non-empty page adds the head rows: the first wallpaper's preview
 * at index 0, an ad row or an empty row, and a title. Every page then appends its wallpapers, and
 * a trailing loading row stands in while a request is out. Clicking a listed wallpaper replaces
 * the preview at index 0. applyOrUnlock either applies at once, or stores the wallpaper in pending
 * and shows the rewarded ad, whose listener unlocks and applies it.
 */
package wallpaper.preview;

import android.app.WallpaperManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.Item;
import com.bralerix.data.model.LoadingItem;
import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.model.TitleItem;
import com.bralerix.data.model.WallpaperItem;
import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.data.model.wallpaper.WallpaperKt;
import com.bralerix.data.model.wallpaper.WallpaperPreviewItem;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.ContentApi;
import com.bralerix.ui.BaseActivity;
import com.ikeyboard.theme.best.friend.forever.R;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

import ads.AdSlot;
import ads.NativeAdManager;
import adlistener.RewardedAdListener;
import kotlin.Unit;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The wallpaper page: the chosen wallpaper over its three pages with its apply (or unlock) action,
 * a native ad, then the other wallpapers to open, a page at a time from the content server; "more"
 * loads the next page. A locked wallpaper is unlocked by the rewarded ad's reward.
 */
public class WallpaperPreviewActivity extends BaseActivity {
    /**
     * One key names the rewarded slot for lookup, loading, listening and showing, so all of them
     * use the same slot.
     */
    public static final String AD = "wallpaper_rewarded";
    public final WallpaperPreviewAdapter adapter = new WallpaperPreviewAdapter();
    /**
     * Pages loaded so far; each request asks for page + 1, so the first request is for page 1.
     */
    public int page;
    /** The locked wallpaper waiting for the reward. */
    public Wallpaper pending;
    /**
     * A reward with nothing pending is ignored. Otherwise the wallpaper is unlocked, row 0 is
     * redrawn, the wallpaper is applied, and pending is cleared so a later reward cannot apply it
     * again.
     */
    public final RewardedAdListener adListener = new RewardedAdListener() {
        @Override
        public void onRewarded(String oid) {
            if (pending != null) {
                WallpaperKt.unlock(pending);
                adapter.notifyItemChanged(0);
                apply(pending);
                pending = null;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        setContentView(list);
        // Row 0 is replaced in place; a wallpaper row exists only after the first page has added
        // the preview there.
        adapter.onWallpaperClick = wallpaper -> {
            adapter.items.set(0, new WallpaperPreviewItem(wallpaper));
            adapter.notifyItemChanged(0);
            return Unit.INSTANCE;
        };
        // The preview row's more button asks for the next page.
        adapter.onMoreClick = () -> {
            loadMore();
            return Unit.INSTANCE;
        };
        // The listener is added before the ad is loaded so no reward from this load is missed;
        // onDestroy removes it, so the slot no longer refers to this activity.
        NativeAdManager.INSTANCE.getAd(AD).addListener(adListener);
        NativeAdManager.INSTANCE.loadAd(this, AD, null);
        // The first page is requested at once; its result builds the head rows.
        loadMore();
    }

    @Override
    protected void onDestroy() {
        NativeAdManager.INSTANCE.getAd(AD).removeListener(adListener);
        super.onDestroy();
    }

    /** Asks for the next page of wallpapers, with a loading row until it comes. */
    public void loadMore() {
        // The loading row is always added last, which is why both callbacks remove the last item.
        adapter.items.add(new LoadingItem());
        adapter.notifyItemInserted(adapter.items.size() - 1);
        // enqueue returns at once; on Android, Retrofit delivers the callbacks on the main thread,
        // where the adapter may be changed.
        ContentApi.get().fetchWallpapers(page + 1).enqueue(new Callback<ResultData<List<Wallpaper>>>() {
            @Override
            public void onResponse(Call<ResultData<List<Wallpaper>>> call, Response<ResultData<List<Wallpaper>>> response) {
                adapter.items.remove(adapter.items.size() - 1);
                // A missing body or missing data is treated like an empty page: nothing is added
                // and page stays the same, so the next more asks for that page again.
                List<Wallpaper> wallpapers = response.body() == null ? null : response.body().data;
                if (wallpapers != null && !wallpapers.isEmpty()) {
                    page++;
                    // Only the first non-empty page, arriving with the list otherwise empty, adds
                    // the head rows. The first wallpaper also appears in the list below, so a
                    // first page of 10 gives 3 head rows and 10 wallpaper rows, 13 in all.
                    if (adapter.items.isEmpty()) {
                        AdSlot ad = NativeAdManager.INSTANCE.getAd("native3");
                        adapter.items.add(new WallpaperPreviewItem(wallpapers.get(0)));
                        // An ad that is not loaded yet leaves a plain Item, so the title still
                        // lands at index 2.
                        adapter.items.add(ad.isLoaded(null) ? new NativeAdItem(ad) : new Item());
                        adapter.items.add(new TitleItem(getString(R.string.wallpaper_more)));
                    }
                    for (Wallpaper wallpaper : wallpapers) {
                        adapter.items.add(new WallpaperItem(wallpaper));
                    }
                }
                // A full refresh covers both the removed loading row and any rows added.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<ResultData<List<Wallpaper>>> call, Throwable t) {
                // On failure only the loading row goes; page is unchanged, so the next more
                // retries the same page.
                adapter.items.remove(adapter.items.size() - 1);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /** The row's action: an unlocked wallpaper is applied; a locked one shows the rewarded ad. */
    public void applyOrUnlock(Wallpaper wallpaper) {
        if (!WallpaperKt.isLocked(wallpaper)) {
            apply(wallpaper);
            return;
        }
        // pending is set before the ad is shown so the reward listener knows what to unlock; a
        // second locked wallpaper chosen before the reward replaces the first.
        pending = wallpaper;
        AdSlot ad = NativeAdManager.INSTANCE.getAd(AD);
        // A load is started for a slot not yet loaded, and show is then called on that same slot.
        if (!ad.isLoaded(null)) {
            NativeAdManager.INSTANCE.loadAd(this, AD, null);
        }
        ad.show(this);
    }

    /** Sets the wallpaper's picture as the phone's wallpaper. */
    public void apply(Wallpaper wallpaper) {
        // The download and setStream block, so they run on a new thread; only the toast goes back
        // to the UI thread.
        new Thread(() -> {
            // try-with-resources closes the stream after setStream, whether it succeeds or not.
            try (InputStream in = new URL(wallpaper.getContent().getImageUrl()).openStream()) {
                WallpaperManager.getInstance(this).setStream(in);
                runOnUiThread(() -> Toast.makeText(this, R.string.wallpaper_applied, Toast.LENGTH_SHORT).show());
            } catch (Exception e) {
                android.util.Log.w("Wallpaper", "cannot set the wallpaper", e);
            }
        }).start();
    }
}
