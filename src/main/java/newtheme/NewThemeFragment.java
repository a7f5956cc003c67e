/*
 * Fetches one category's themes and shows them in a two-column grid, where the loading marker,
 * preview, title, customize list and ad rows span the full width. onFragmentVisible starts
 * loadThemes when the list is empty. loadThemes shows a single loading row and enqueues the
 * request, whose callbacks end in showThemes or showError. Both rebuild adapter.items from
 * scratch, and the grid's span lookup reads that same list, so the two always agree. The empty
 * view's retry button calls loadThemes again.
 */
package newtheme;

import android.view.View;
import android.widget.TextView;

import androidx.core.os.BundleKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.Item;
import com.bralerix.data.model.LoadingItem;
import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.model.Theme;
import com.bralerix.data.model.ThemeItem;
import com.bralerix.data.model.TitleItem;
import com.bralerix.data.model.keyboard.CustomizeList;
import com.bralerix.data.model.keyboard.PreviewItem;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.bralerix.widget.EmptyLayout;
import com.ikeyboard.theme.best.friend.forever.R;
import com.kika.kikaguide.moduleBussiness.theme.model.ThemeList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ads.AdSlot;
import ads.NativeAdManager;
import app.theme.adapter.ThemeAdapter;
import kotlin.Pair;
import kotlin.Unit;
import base.BaseFragment;
import retrofit2.Call;
import retrofit2.Response;

/**
 * A home tab listing one category's themes from the content server through ThemeAdapter, under a
 * title and over an ad row: the feature page heads them with the keyboard preview, the customize
 * page shows them in a horizontal row. The category is the one stored under "key_request_theme",
 * else this page's own. A tapped theme opens its detail page.
 */
public class NewThemeFragment extends BaseFragment {
    public final ThemeAdapter adapter = new ThemeAdapter();
    public EmptyLayout emptyLayout;
    private TextView errorTitle;

    public static NewThemeFragment newInstance(String category) {
        NewThemeFragment fragment = new NewThemeFragment();
        fragment.setArguments(BundleKt.bundleOf(new Pair<>("key_request_theme", category)));
        return fragment;
    }

    protected int defaultCategory() {
        return R.string.theme_home_new;
    }

    public String getCategory() {
        String category = getString(defaultCategory());
        // A category stored in the arguments wins; Bundle.getString returns the default when the
        // key is missing or maps to null, so the page's own category resource is the fallback.
        return getArguments() != null ? getArguments().getString("key_request_theme", category) : category;
    }

    @Override
    public void onViewCreated(View view) {
        emptyLayout = view.findViewById(R.id.emptyLayout);
        emptyLayout.setEmptyLifeCycle(new EmptyLayout.EmptyLifeCycle() {
            @Override
            public void onEmptyShown() {
            }

            @Override
            public void onEmptyHidden() {
            }

            @Override
            public void onEmptyViewCreated(View container) {
                errorTitle = container.findViewById(R.id.empty_title);
                container.findViewById(R.id.empty_btn).setOnClickListener(v -> loadThemes());
            }
        });
        emptyLayout.initEmptyView();
        GridLayoutManager grid = new GridLayoutManager(getContext(), 2);
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Theme cards take one of the two spans, so two sit on each row; every other row
                // (loading, preview, title, customize list, ad) spans both columns.
                return adapter.items.get(position) instanceof ThemeItem ? 1 : 2;
            }
        });
        RecyclerView list = view.findViewById(R.id.contentContainer);
        list.setLayoutManager(grid);
        list.setAdapter(adapter);
        // Opens the detail page with the tapped item's theme and the same category this page used
        // for its request.
        adapter.onItemClickListener = item -> {
            startActivity(ThemeDetailActivity.createThemeIntent(requireContext(), item.getTheme(), getCategory()));
            return Unit.INSTANCE;
        };
        // Starts loading the native ad early, so it may be ready when showThemes checks for it
        // after the themes arrive.
        NativeAdManager.INSTANCE.loadAd(requireContext(), "native", null);
    }

    @Override
    public void onFragmentVisible() {
        // Loads only when the list is empty. A list that is already shown is not fetched again on
        // return, and the loading row keeps a second request from starting while one is in flight.
        // showError empties the list, so the next visit retries.
        if (adapter.items.isEmpty()) {
            loadThemes();
        }
    }

    public void loadThemes() {
        emptyLayout.showEmpty(false);
        emptyLayout.showContent(true);
        // Replaces any rows with a single LoadingItem, which spans the full width.
        adapter.items.clear();
        adapter.items.add(new LoadingItem());
        adapter.notifyDataSetChanged();
        Call<ResultData<ThemeList>> call = RequestManager.getInstance().getThemeApi().fetchThemeList(getCategory());
        call.enqueue(new RequestManager.Callback<ResultData<ThemeList>>() {
            @Override
            public void onSuccess(Response response, Object result) {
                showThemes(((ResultData<ThemeList>) result).data);
            }

            // A failure shows the request's own message, a network error shows the
            // server_error_text resource, and a server error shows a fixed text.
            @Override
            public void onFailure(RequestManager.Error error, String message) {
                showError(message);
            }

            @Override
            public void onNetworkError(IOException e) {
                showError(getString(R.string.server_error_text));
            }

            @Override
            public void onServerError(Response response, String message) {
                showError("Server Error!");
            }
        });
        addCall(call);
    }

    private void showThemes(ThemeList list) {
        adapter.items.clear();
        // A null reply, a null list or an empty list all end in the empty view, titled with the
        // empty_data text.
        if (list == null || list.themeList == null || list.themeList.isEmpty()) {
            showError(getString(R.string.empty_data));
        } else {
            List<ThemeItem> themes = new ArrayList<>();
            for (com.kika.kikaguide.moduleBussiness.theme.model.Theme theme : list.themeList) {
                themes.add(new ThemeItem(new Theme(theme)));
            }
            String category = getCategory();
            // Row order is the keyboard preview (feature page only), the title, the themes, then
            // one ad row. For example, three themes on the feature page give preview, title, three
            // cards and the ad row: six items.
            if (category.equals(getString(R.string.theme_home_feature))) {
                adapter.items.add(new PreviewItem(requireContext().getPackageName()));
            }
            adapter.items.add(new TitleItem(category));
            // On the customize page all themes go into a single CustomizeList row, which spans
            // both columns because it is not a ThemeItem.
            if (category.equals(getString(R.string.theme_home_customize))) {
                adapter.items.add(new CustomizeList(themes));
            } else {
                adapter.items.addAll(themes);
            }
            AdSlot ad = NativeAdManager.INSTANCE.getAd("native");
            // A plain Item stands in when the ad is not loaded, so the list always ends with one
            // trailing row.
            adapter.items.add(ad.isLoaded(null) ? new NativeAdItem(ad) : new Item());
        }
        adapter.notifyDataSetChanged();
    }

    /** The empty view titled with the error, worded as ThemeListCallback words each kind. */
    private void showError(String message) {
        // Empties the grid and swaps the content for the empty view; errorTitle is the view found
        // in onEmptyViewCreated.
        adapter.items.clear();
        adapter.notifyDataSetChanged();
        emptyLayout.showContent(false);
        emptyLayout.showEmpty(true);
        errorTitle.setText(message);
    }
}
