/*
 * Shows a two-column grid of theme thumbnails for one category fetched from the theme API.
 * `onViewCreated` binds the empty layout, the grid and the adapter. Each time the fragment becomes
 * visible, `loadThemes` switches the layout to loading and enqueues the request; its callback
 * either fills the adapter or calls `showError`. The empty view's title and button are supplied by
 * the empty-layout callback, and `showError` writes its message into that title.
 */
package theme.category;

import android.view.View;
import android.widget.TextView;

import androidx.core.os.BundleKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.best.friend.forever.R;
import com.kika.kikaguide.moduleBussiness.theme.model.ThemeList;
import com.bralerix.model.app.ResultData;
import com.bralerix.plugin.manager.App;
import com.bralerix.request.RequestManager;
import com.bralerix.widget.EmptyLayout;

import kotlin.Pair;

import retrofit2.Call;

import base.BaseFragment;

public final class ThemeListFragment
extends BaseFragment {
    public static final Companion Companion = new Companion();
    public ThemeThumbAdapter adapter;
    public EmptyLayout emptyLayout;
    public RecyclerView recyclerView;
    /**
     * This field and `titleView` are set by the empty-layout callback when the empty view is
     * created; they stay null until then, or if the layout lacks those ids.
     */
    public TextView retryButton;
    public TextView titleView;


    /**
     * Shows only the loading state before the request. The category sent is the one stored under
     * "key_request_theme", else the localized theme_home_hot string.
     */
    public final void loadThemes() {
        EmptyLayout layout = this.emptyLayout;
        if (layout != null) {
            layout.showContent(false);
        }
        if ((layout = this.emptyLayout) != null) {
            layout.showEmpty(false);
        }
        if ((layout = this.emptyLayout) != null) {
            layout.showLoading(true);
        }
        String category = App.getContext().getString(R.string.theme_home_hot);
        // `getString` with a default also falls back when the key is absent, so a fragment created
        // without `newInstance` still requests the `theme_home_hot` category.
        category = this.getArguments() != null ? this.getArguments().getString("key_request_theme", category) : category;
        Call<ResultData<ThemeList>> call = RequestManager.getInstance().getThemeApi().fetchThemeList(category);
        call.enqueue(new ThemeListCallback(this));
        this.addCall(call);
    }

    /**
     * Static so that request callbacks can pass the fragment in. It ignores a fragment that is
     * detached or not added; otherwise it shows only the empty state and uses the message as its
     * title.
     */
    public static final void showError(ThemeListFragment themeListFragment, String message) {
        if (!themeListFragment.isDetached()) {
            if (!themeListFragment.isAdded()) {
                return;
            }
            EmptyLayout layout = themeListFragment.emptyLayout;
            if (layout != null) {
                layout.showContent(false);
            }
            if ((layout = themeListFragment.emptyLayout) != null) {
                layout.showEmpty(true);
            }
            if ((layout = themeListFragment.emptyLayout) != null) {
                layout.showLoading(false);
            }
            TextView title = themeListFragment.titleView;
            if (title != null) {
                title.setText(message);
            }
        }
    }

    @Override
    public void onInit() {
        this.setupViews();
        this.setupData();
    }

    @Override
    public void onFragmentHidden() {
    }

    @Override
    public void onFragmentVisible() {
        // Runs on every visibility change to visible, so the list is fetched again each time the
        // fragment is shown.
        this.loadThemes();
    }

    @Override
    public void onViewCreated(View view) {
        this.emptyLayout = view.findViewById(R.id.emptyLayout);
        EmptyLayout layout = this.emptyLayout;
        if (layout != null) {
            layout.setEmptyLifeCycle(new EmptyCallback(this));
        }
        if ((layout = this.emptyLayout) != null) {
            layout.initEmptyView();
        }
        this.recyclerView = view.findViewById(R.id.contentContainer);
        GridLayoutManager layoutManager = new GridLayoutManager(this.getContext(), 2);
        RecyclerView list = this.recyclerView;
        if (list != null) {
            list.setLayoutManager(layoutManager);
        }
        // The adapter is created even if the RecyclerView was not found, so the theme callback can
        // still fill it.
        this.adapter = new ThemeThumbAdapter(this.getContext());
        list = this.recyclerView;
        if (list != null) {
            list.setAdapter(this.adapter);
        }
    }

    public static final class Companion {
        /**
         * The category is stored in the arguments under "key_request_theme".
         */
        public final ThemeListFragment newInstance(String category) {
            ThemeListFragment themeListFragment = new ThemeListFragment();
            themeListFragment.setArguments(BundleKt.bundleOf(new Pair<>("key_request_theme", category)));
            return themeListFragment;
        }
    }

}
