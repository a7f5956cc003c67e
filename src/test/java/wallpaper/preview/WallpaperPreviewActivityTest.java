/*
 * Robolectric tests of WallpaperPreviewActivity with the content server running. Each test resets
 * the shared applied-wallpaper slot and ad slot, starts the page and waits for its six rows. The
 * tests then check the adapter's layout per row type, the scene pages drawn under the shown
 * wallpaper, and the actions in the top row: open, apply, unlock by reward and load more. row lays
 * out the page's list so any row can be tapped, and shown reads the wallpaper in the top preview
 * row.
 */
package wallpaper.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.graphics.drawable.BitmapDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.Item;
import com.bralerix.data.model.LoadingItem;
import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.model.TitleItem;
import com.bralerix.data.model.WallpaperItem;
import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.data.model.wallpaper.WallpaperKt;
import com.bralerix.data.model.wallpaper.WallpaperPreviewItem;
import com.ikeyboard.theme.best.friend.forever.R;

import java.util.Arrays;
import java.util.List;

import ads.NativeAdManager;
import adlistener.AdListener;
import adlistener.RewardedAdListener;
import contentserver.Await;
import contentserver.ContentServer;
import host.PhoneWallpaper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WallpaperPreviewActivityTest {
    private WallpaperPreviewActivity page;

    @Before
    public void start() throws Exception {
        ContentServer.start();
        // PhoneWallpaper.set is static, so it is cleared to keep a value from an earlier test from
        // satisfying the waits.
        PhoneWallpaper.set = null;
        // Ad slots live in a static manager, so native3 is marked unloaded for each test.
        NativeAdManager.INSTANCE.getAd("native3").loaded = false;
        page = Robolectric.buildActivity(WallpaperPreviewActivity.class).setup().get();
        Await.until(() -> page.adapter.items.size() == 6);
    }

    private View row(int position) {
        // The page's list is the first child of the content frame. It is laid out tall enough to
        // give every row a holder.
        RecyclerView view = (RecyclerView) ((FrameLayout) page.findViewById(android.R.id.content)).getChildAt(0);
        view.measure(0, 0);
        view.layout(0, 0, 1080, 20000);
        return view.findViewHolderForAdapterPosition(position).itemView;
    }

    private Wallpaper shown() {
        return ((WallpaperPreviewItem) page.adapter.items.get(0)).getWallpaper();
    }

    @Test
    public void listsWallpaperRowsWithTheirLayouts() {
        // A fresh adapter with no data shows that each row type maps to its own layout id, and
        // that a plain Item gets the ad placeholder layout.
        WallpaperPreviewAdapter adapter = new WallpaperPreviewAdapter();
        adapter.items.addAll(Arrays.asList(new WallpaperPreviewItem(null), new TitleItem("t"), new WallpaperItem(null),
                new NativeAdItem(null), new LoadingItem(), new Item()));
        int[] layouts = {R.layout.wallpaper_preivew_item, R.layout.title_item, R.layout.more_wallpaper_item,
                R.layout.native_ad_item, R.layout.loading_item, R.layout.ad_placeholder_item};
        for (int i = 0; i < layouts.length; i++) {
            assertEquals(layouts[i], adapter.getItemViewType(i));
        }
        View first = row(0);
        // The top row shows the author with an @ prefix, the Apply action and three preview pages.
        assertEquals("@ana", ((TextView) first.findViewById(R.id.tvAuthorName)).getText().toString());
        assertEquals("Apply", ((TextView) first.findViewById(R.id.tvAction)).getText().toString());
        assertEquals(3, ((RecyclerView) first.findViewById(R.id.previewRV)).getAdapter().getItemCount());
        // Row 5 is a more-wallpaper row carrying its own author.
        assertEquals("@cai", ((TextView) row(5).findViewById(R.id.tvMoreAuthor)).getText().toString());
    }

    private ImageView image(RecyclerView pages, int position, int id) {
        // Lays out the outer list again on every poll so that the nested page list gets view
        // holders.
        row(0);
        return pages.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void pagesShowTheWallpaperOverItsScenes() throws Exception {
        RecyclerView pages = row(0).findViewById(R.id.previewRV);
        // Pages 1 and 2 show scene images, and page 0 shows the wallpaper as a bitmap with no
        // scene.
        Await.until(() -> image(pages, 1, R.id.sceneIV).getDrawable() != null && image(pages, 2, R.id.sceneIV).getDrawable() != null
                && image(pages, 0, R.id.wallpaperIV).getDrawable() instanceof BitmapDrawable);
        assertNull(image(pages, 0, R.id.sceneIV).getDrawable());
        // An adapter made with null still draws a wallpaper on page 0.
        pages.setAdapter(new WallpaperDetailAdapter(null));
        Await.until(() -> image(pages, 0, R.id.wallpaperIV).getDrawable() != null);
    }

    @Test
    public void actionsOpenApplyUnlockAndLoadMore() throws Exception {
        // Tapping a more-wallpaper row makes it the shown wallpaper. Apply then sets the phone
        // wallpaper and shows the wallpaper_applied toast.
        row(5).performClick();
        assertEquals("w_mint", shown().id);
        row(0).findViewById(R.id.tvAction).performClick();
        Await.until(() -> PhoneWallpaper.set != null);
        assertEquals(page.getString(R.string.wallpaper_applied), ShadowToast.getTextOfLatestToast());

        // Row 4 holds a locked wallpaper, so the action reads Unlock and tapping it does not apply
        // anything.
        row(4).performClick();
        assertEquals("Unlock", ((TextView) row(0).findViewById(R.id.tvAction)).getText().toString());
        PhoneWallpaper.set = null;
        row(0).findViewById(R.id.tvAction).performClick();
        assertTrue(WallpaperKt.isLocked(shown()));
        assertNull(PhoneWallpaper.set);
        // The ad slot never rewards by itself, so the test calls onRewarded on the listener
        // registered last. The action flips to Apply and the wallpaper is applied.
        List<AdListener> listeners = NativeAdManager.INSTANCE.getAd(WallpaperPreviewActivity.AD).listeners;
        ((RewardedAdListener) listeners.get(listeners.size() - 1)).onRewarded("ad");
        assertEquals("Apply", ((TextView) row(0).findViewById(R.id.tvAction)).getText().toString());
        Await.until(() -> PhoneWallpaper.set != null);

        // The first More tap adds rows up to eight, ending with w_sky2. After the second tap there
        // are still eight, none a loading row, and the page count stays at 2.
        row(0).findViewById(R.id.tvMore).performClick();
        Await.until(() -> page.adapter.items.size() == 8);
        assertEquals("w_sky2", ((WallpaperItem) page.adapter.items.get(7)).getWallpaper().id);
        row(0).findViewById(R.id.tvMore).performClick();
        Await.until(() -> page.adapter.items.size() == 8 && !(page.adapter.items.get(7) instanceof LoadingItem));
        assertEquals(2, page.page);
    }
}
