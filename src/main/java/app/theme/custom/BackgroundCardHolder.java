/*
 * Holds the views of one background card in a recycler list: the root card fixed to a 1.35 ratio,
 * plus its content and icon images.
 */
package app.theme.custom;

import android.view.View;
import android.widget.ImageView;

import app.recycler.BaseViewHolder;

import com.ikeyboard.theme.best.friend.forever.R;
import com.bralerix.widget.RatioCardView;

public final class BackgroundCardHolder extends BaseViewHolder {
    public RatioCardView cardView;

    public ImageView contentImage, iconImage;

    public BackgroundCardHolder(View view) {
        super(view);
        // The item layout's root must be a RatioCardView, or this cast throws ClassCastException.
        this.cardView = (RatioCardView) view;
        this.contentImage = view.findViewById(R.id.iv_content);
        this.iconImage = view.findViewById(R.id.iv_icon);
        cardView.setRatio(1.35F);
    }
}
