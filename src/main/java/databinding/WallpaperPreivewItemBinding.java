/*
 * Holds a wallpaper preview item's views: a horizontal list of previews, an action label and an
 * author name label. The constructor stores them as given. getRoot returns a plain View, so the
 * ConstraintLayout type is reached through rootView.
 */
package databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.widgets.HorizontalRecyclerView;

/**
 * Views of wallpaper_preivew_item.
 */
public final class WallpaperPreivewItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final HorizontalRecyclerView previewRV;
    public final AppCompatTextView tvAction;
    public final AppCompatTextView tvAuthorName;

    public WallpaperPreivewItemBinding(ConstraintLayout rootView, HorizontalRecyclerView previewRV,
            AppCompatTextView tvAction, AppCompatTextView tvAuthorName) {
        this.rootView = rootView;
        this.previewRV = previewRV;
        this.tvAction = tvAction;
        this.tvAuthorName = tvAuthorName;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
