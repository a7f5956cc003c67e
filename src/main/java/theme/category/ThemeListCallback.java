/*
 * Handles the result of the theme-list request that the fragment enqueues. Every failure path ends
 * in the fragment's `showError` with a message. A body whose data holds a non-null theme list
 * switches the empty layout to content, turns each kept theme into a thumbnail and replaces the
 * adapter's items. The network-error and success paths first check that the fragment is still
 * added to a live activity, because the response arrives asynchronously and may outlive the
 * fragment.
 */
package theme.category;

import android.app.Activity;
import android.text.TextUtils;

import com.ikeyboard.theme.best.friend.forever.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.kika.kikaguide.moduleBussiness.theme.model.ThemeList;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.bralerix.ui.store.singlecategory.model.SingleCategoryThemeThumb;
import com.bralerix.widget.EmptyLayout;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Response;

import app.AppContextHolder;

import util.PackageUtil;

import theme.ThemeProvider;

public final class ThemeListCallback
extends RequestManager.Callback {
    public final ThemeListFragment fragment;

    public ThemeListCallback(ThemeListFragment themeListFragment) {
        this.fragment = themeListFragment;
    }

    @Override
    public void onFailure(RequestManager.Error error, String message) {
        // Shows the message that the request layer reported; `showError` itself returns early when
        // the fragment is detached or not added.
        ThemeListFragment.showError(this.fragment, message);
    }

    @Override
    public void onNetworkError(IOException e) {
        if (this.fragment.getActivity() == null) return;
        Activity activity = this.fragment.getActivity();
        boolean finishing = activity != null && activity.isFinishing();
        if (finishing) return;
        if (this.fragment.isDetached()) return;
        if (!this.fragment.isAdded()) return;
        // `getString` below needs a context, so a fragment without one is skipped instead of
        // failing.
        if (this.fragment.getContext() == null) return;
        ThemeListFragment owner = this.fragment;
        ThemeListFragment.showError(owner, owner.getString(R.string.server_error_text));
    }

    @Override
    public void onServerError(Response response, String message) {
        // The message passed in is ignored and a fixed text is shown instead.
        ThemeListFragment.showError(this.fragment, "Server Error!");
    }

    @Override
    public void onSuccess(Response response, Object result) {
        if (this.fragment.getActivity() == null) return;
        Activity activity = this.fragment.getActivity();
        boolean finishing = activity != null && activity.isFinishing();
        if (finishing) return;
        if (this.fragment.isDetached()) return;
        if (!this.fragment.isAdded()) return;
        ThemeList themeList = null;
        // A null response, null body, null data or null list all fall through to the `empty_data`
        // error at the end of the method.
        if ((response != null ? (ResultData)response.body() : null) != null) {
            ResultData body = (ResultData)response.body();
            if (body != null) {
                themeList = (ThemeList)body.data;
            }
            if (themeList != null && themeList.themeList != null) {
                ThemeListFragment owner = this.fragment;
                // Attachment is checked again here; if it fails, the method returns without
                // showing anything.
                if (!owner.isDetached() && owner.isAdded()) {
                    EmptyLayout layout = owner.emptyLayout;
                    if (layout != null) {
                        layout.showContent(true);
                    }
                    if ((layout = owner.emptyLayout) != null) {
                        layout.showEmpty(false);
                    }
                    if ((layout = owner.emptyLayout) != null) {
                        layout.showLoading(false);
                    }
                    ArrayList<SingleCategoryThemeThumb> thumbs = new ArrayList<>();
                    int size = themeList.themeList.size();
                    int i = 0;
                    // Installed or already known themes are dropped while more than 8 remain
                    while (i < size) {
                        Theme theme = themeList.themeList.get(i);
                        // A removal shrinks `size` and leaves `i` in place, so the next theme
                        // slides into index `i`. For example, with 10 themes whose first three are
                        // installed, two are removed (size 10, then 9, then 8) and the third is
                        // kept because size is no longer above 8. The response's list is changed
                        // in place.
                        if (size > 8 && (PackageUtil.isInstalled(AppContextHolder.getInstance().getContext(), theme.pkg_name) || ThemeProvider.Companion.instance.hasTheme(theme.pkg_name))) {
                            themeList.themeList.remove(i);
                            --size;
                            continue;
                        }
                        // The compressed preview is used when it is non-empty; otherwise the full
                        // preview URL is used.
                        String preview = theme.preview;
                        if (!TextUtils.isEmpty(theme.previewCompress)) {
                            preview = theme.previewCompress;
                        }
                        // The last argument alternates true, false, true by position among the
                        // kept themes, since `i` only advances for themes that stay.
                        SingleCategoryThemeThumb thumb = new SingleCategoryThemeThumb(preview, "GET", theme.pkg_name, theme.download_url, theme.key, theme.name, i % 2 == 0);
                        thumbs.add(thumb);
                        ++i;
                    }
                    ThemeThumbAdapter adapter = owner.adapter;
                    // Without an adapter the content state is already showing, but no items are
                    // set.
                    if (adapter == null) {
                        return;
                    }
                    // The items are replaced rather than appended, so reloading each time the
                    // fragment becomes visible does not duplicate thumbnails.
                    adapter.items.clear();
                    adapter.items.addAll(thumbs);
                    adapter.notifyDataSetChanged();
                }
                return;
            }
        }
        ThemeListFragment owner = this.fragment;
        ThemeListFragment.showError(owner, owner.getString(R.string.empty_data));
    }
}
