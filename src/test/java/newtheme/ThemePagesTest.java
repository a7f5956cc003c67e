/*
 * Tests the feature, customize, trending and newest theme pages against the local content server,
 * each added to a plain AppCompatActivity. setUp starts the server and builds the host activity
 * before each test. show adds a page, then waits until its adapter holds the expected number of
 * rows and row 1 is bound. assertOpensDetail taps a row and checks that the theme detail screen
 * opens with that theme's key. The expected counts and keys are those of the server's data.
 */
package newtheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.model.ThemeItem;
import com.bralerix.data.model.TitleItem;
import com.bralerix.data.model.keyboard.CustomizeList;
import com.bralerix.data.model.keyboard.PreviewItem;
import com.ikeyboard.theme.best.friend.forever.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import java.util.ArrayList;
import java.util.List;

import contentserver.Await;
import contentserver.ContentServer;
import kotlin.Unit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import trending.TrendingThemeFragment;

@RunWith(RobolectricTestRunner.class)
public class ThemePagesTest {
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        ContentServer.start();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private RecyclerView show(NewThemeFragment page, int rows) throws Exception {
        // commitNow attaches the page synchronously, so getView is non-null right after.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        Await.until(() -> page.adapter.items.size() == rows);
        RecyclerView list = page.getView().findViewById(R.id.contentContainer);
        // Binding happens on a later layout pass, so this second wait is needed before a row's
        // view can be read.
        Await.until(() -> list.findViewHolderForAdapterPosition(1) != null);
        return list;
    }

    private void assertOpensDetail(View view, String key) {
        view.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.bralerix.ui.themes.detail.ThemeDetailActivity", intent.getComponent().getClassName());
        assertEquals(key, ((Theme) intent.getSerializableExtra("key_theme")).key);
    }

    @Test
    public void featurePageShowsPreviewRowWhoseTapsReachTheApplyOrPreviewAction() throws Exception {
        NewThemeFragment page = NewThemeFragment.newInstance(activity.getString(R.string.theme_home_feature));
        List<Boolean> taps = new ArrayList<>();
        // The listener returns Kotlin's Unit, so the Java lambda returns Unit.INSTANCE; it records
        // the apply flag of each tap.
        page.adapter.onPreviewClickListener = apply -> {
            taps.add(apply);
            return Unit.INSTANCE;
        };
        // Seven rows: the preview, the title, the themes, and a native ad at index 6.
        RecyclerView list = show(page, 7);
        assertTrue(page.adapter.items.get(0) instanceof PreviewItem);
        assertEquals("Feature", ((TitleItem) page.adapter.items.get(1)).getTitle());
        assertEquals("ocean", ((ThemeItem) page.adapter.items.get(3)).getTheme().key);
        assertTrue(page.adapter.items.get(6) instanceof NativeAdItem);

        View preview = list.findViewHolderForAdapterPosition(0).itemView;
        preview.findViewById(R.id.applyV).performClick();
        preview.findViewById(R.id.KeyboardContainer).performClick();
        // The apply button reports true and a tap on the keyboard preview reports false, in that
        // order.
        assertEquals(List.of(true, false), taps);
        assertOpensDetail(list.findViewHolderForAdapterPosition(2).itemView, "neon");
    }

    @Test
    public void customizeRowAndOtherTabsOpenTheTappedTheme() throws Exception {
        NewThemeFragment customize = NewThemeFragment.newInstance(activity.getString(R.string.theme_home_customize));
        RecyclerView list = show(customize, 3);
        assertEquals(3, ((CustomizeList) customize.adapter.items.get(1)).getList().size());
        // Row 1 is itself a horizontal RecyclerView, whose items bind on their own layout pass,
        // hence the next wait.
        RecyclerView row = (RecyclerView) list.findViewHolderForAdapterPosition(1).itemView;
        Await.until(() -> row.findViewHolderForAdapterPosition(1) != null);
        assertOpensDetail(row.findViewHolderForAdapterPosition(1).itemView, "forest");

        TrendingThemeFragment trending = new TrendingThemeFragment();
        // The trending page goes through show, which accepts a NewThemeFragment, so it is a
        // subclass of that page.
        RecyclerView trendingList = show(trending, 6);
        assertEquals("Trending", ((TitleItem) trending.adapter.items.get(0)).getTitle());
        assertOpensDetail(trendingList.findViewHolderForAdapterPosition(1).itemView, "candy");

        // The no-argument page is the newest list, with its first theme at index 1 after the
        // title.
        NewThemeFragment newest = new NewThemeFragment();
        show(newest, 6);
        assertEquals("aurora", ((ThemeItem) newest.adapter.items.get(1)).getTheme().key);
    }

    @Test
    public void stoppedServerShowsItsErrorAndRetryLoads() throws Exception {
        // The server is stopped before the page loads, so its first request fails.
        ContentServer.stop();
        NewThemeFragment page = new NewThemeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        View retry = page.getView().findViewById(R.id.empty_btn);
        // The page shows the retry button along with the server error text.
        Await.until(() -> retry.isShown());
        assertEquals(activity.getString(R.string.server_error_text),
                ((android.widget.TextView) page.getView().findViewById(R.id.empty_title)).getText().toString());
        ContentServer.start();
        // With the server back, retry loads the six rows and the list becomes visible again.
        retry.performClick();
        Await.until(() -> page.adapter.items.size() == 6);
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.contentContainer).getVisibility());
    }
}
