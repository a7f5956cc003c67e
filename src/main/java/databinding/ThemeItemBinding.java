/*
 * A binding for a layout that is a single RatioImageView. CustomizeAdapter passes that one view as
 * both rootView and image, so they are the same object there.
 */
package databinding;

import androidx.viewbinding.ViewBinding;

import com.bralerix.widget.RatioImageView;

/**
 * Views of more_apps_item_no_title: the image is the root itself.
 */
public final class ThemeItemBinding implements ViewBinding {
    public final RatioImageView rootView;
    public final RatioImageView image;

    public ThemeItemBinding(RatioImageView rootView, RatioImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    public RatioImageView getRoot() {
        return rootView;
    }
}
