/*
 * Robolectric tests of ThemeListFragment against the local content server. Each test starts the
 * server, builds a bare AppCompatActivity and refreshes the shared ThemeProvider. It then adds a
 * fragment for one category and waits, either for the adapter to fill or for the fragment's error
 * state. install makes a theme package look installed so the list drops it. show attaches the
 * fragment synchronously. awaitEmpty polls for an error message and then checks that the empty
 * layout, not the grid, is on screen.
 */
package theme.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ikeyboard.theme.best.friend.forever.R;

import contentserver.Await;
import contentserver.ContentServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import theme.ThemeProvider;

@RunWith(RobolectricTestRunner.class)
public class ThemeListFragmentTest {
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        ContentServer.start();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // ThemeProvider is reached through a static Companion.instance, so it is refreshed before
        // every test.
        ThemeProvider.Companion.instance.refresh();
    }

    /** A theme app of that package installed on the phone. */
    private void install(String packageName) {
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        // Only packageName is set; that is all the shadow package manager needs to report the
        // package as installed.
        shadowOf(activity.getPackageManager()).installPackage(app);
    }

    private ThemeListFragment show(String category) {
        ThemeListFragment fragment = ThemeListFragment.Companion.newInstance(category);
        // commitNow runs the transaction at once, so the fragment's views exist by the time show
        // returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private void awaitEmpty(ThemeListFragment fragment, String message) throws Exception {
        // The null check keeps the poll from failing while titleView is not yet set; polling goes
        // on until the text matches exactly.
        Await.until(() -> fragment.titleView != null && message.equals(fragment.titleView.getText().toString()));
        // The empty state replaces the grid: the title's container must be visible and the list
        // gone, not both shown.
        assertEquals(View.VISIBLE, ((View) fragment.titleView.getParent()).getVisibility());
        assertEquals(View.GONE, fragment.recyclerView.getVisibility());
    }

    @Test
    public void hotTabShowsGridOfThumbsAndTapOpensDetail() throws Exception {
        install("pack.neon");
        ThemeListFragment fragment = show(activity.getString(R.string.theme_home_hot));
        // While the first load is under way, the empty layout's third child is visible; once items
        // arrive it is GONE.
        assertEquals(View.VISIBLE, fragment.emptyLayout.getChildAt(2).getVisibility());
        Await.until(() -> fragment.adapter.items.size() > 0);

        // Ten themes listed: the installed one is dropped, the compressed preview used where given.
        assertEquals(9, fragment.adapter.items.size());
        assertEquals("galaxy", fragment.adapter.items.get(0).key);
        assertTrue(fragment.adapter.items.get(0).preview.endsWith("img/galaxy.png"));
        assertTrue(fragment.adapter.items.get(1).preview.endsWith("img/ocean_s.png"));
        // The grid has two columns.
        assertEquals(2, ((GridLayoutManager) fragment.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, fragment.emptyLayout.getChildAt(2).getVisibility());

        Await.until(() -> fragment.recyclerView.findViewHolderForAdapterPosition(0) != null);
        fragment.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The detail screen is checked by class name string; its extras carry the theme key and
        // its package.
        assertEquals("com.bralerix.ui.themes.detail.ThemeDetailActivity", intent.getComponent().getClassName());
        assertEquals("galaxy", intent.getStringExtra("key"));
        assertEquals("pack.galaxy", intent.getStringExtra("package_name"));
    }

    @Test
    public void dailyTabListsItsOwnCategoryAndKeepsShortLists() throws Exception {
        ThemeListFragment fragment = show(activity.getString(R.string.theme_home_daily));
        Await.until(() -> fragment.adapter.items.size() > 0);
        assertEquals("lava", fragment.adapter.items.get(0).key);

        // Eight or fewer themes are all kept.
        install("pack.aurora");
        ThemeListFragment features = show(activity.getString(R.string.theme_home_feature));
        // Polls for exactly four items: installing pack.aurora drops one, and a list this short is
        // kept whole.
        Await.until(() -> features.adapter.items.size() == 4);
    }

    @Test
    public void errorsShowTheirMessageAndRetryLoadsAgain() throws Exception {
        // Each category gives its own message: "Closed" gives the message the server returns,
        // "Missing" gives "Server Error!" and "Empty" gives the empty_data string.
        awaitEmpty(show("Closed"), "Category closed");
        awaitEmpty(show("Missing"), "Server Error!");
        awaitEmpty(show("Empty"), activity.getString(R.string.empty_data));

        // With the server down, the hot tab falls back to server_error_text; after the restart,
        // the retry button loads the grid again on the same fragment.
        ContentServer.stop();
        ThemeListFragment fragment = show(activity.getString(R.string.theme_home_hot));
        awaitEmpty(fragment, activity.getString(R.string.server_error_text));
        ContentServer.start();
        fragment.retryButton.performClick();
        Await.until(() -> fragment.adapter.items.size() > 0);
        assertEquals(View.VISIBLE, fragment.recyclerView.getVisibility());
    }
}
