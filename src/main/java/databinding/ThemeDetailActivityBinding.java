/*
 * Holds the theme detail page's views: name, description, icon and promotion images, a close
 * button, an ad container, and the download controls (tvDownload, the percent bar and label, the
 * loading bar, the completion image and the action label). The constructor stores references only,
 * and getRoot returns the ConstraintLayout as its own type.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of theme_detail_activity.
 */
public final class ThemeDetailActivityBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout adContainer;
    public final AppCompatImageView closeIV;
    public final AppCompatTextView descTV;
    public final AppCompatImageView iconIV;
    /**
     * The download controls carry the same names as in FragmentDownloadBinding.
     */
    public final AppCompatImageView ivDownloadComplete;
    public final ProgressBar loadingBar;
    public final AppCompatTextView nameTV;
    public final ProgressBar pbDownloadPercent;
    public final AppCompatImageView promotionIV;
    public final AppCompatTextView tvAction;
    /**
     * An AppCompatImageView, not a text view like tvAction and tvDownloadPercent.
     */
    public final AppCompatImageView tvDownload;
    public final AppCompatTextView tvDownloadPercent;

    /**
     * Many parameters share a type; closeIV, iconIV, ivDownloadComplete, promotionIV and
     * tvDownload are all AppCompatImageView, so a swapped argument compiles and silently stores
     * the wrong view.
     */
    public ThemeDetailActivityBinding(ConstraintLayout rootView, FrameLayout adContainer, AppCompatImageView closeIV,
            AppCompatTextView descTV, AppCompatImageView iconIV, AppCompatImageView
            ivDownloadComplete, ProgressBar loadingBar, AppCompatTextView nameTV, ProgressBar
            pbDownloadPercent, AppCompatImageView promotionIV, AppCompatTextView tvAction,
            AppCompatImageView tvDownload, AppCompatTextView tvDownloadPercent) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.closeIV = closeIV;
        this.descTV = descTV;
        this.iconIV = iconIV;
        this.ivDownloadComplete = ivDownloadComplete;
        this.loadingBar = loadingBar;
        this.nameTV = nameTV;
        this.pbDownloadPercent = pbDownloadPercent;
        this.promotionIV = promotionIV;
        this.tvAction = tvAction;
        this.tvDownload = tvDownload;
        this.tvDownloadPercent = tvDownloadPercent;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
