/*
 * Holds the views of one theme image cell in a recycler list. These are a content image fixed to a
 * 1.35 ratio, a circular progress bar with its background, a selected icon and background, and a
 * new tag.
 */
package app.theme.custom;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.recycler.BaseViewHolder;

import com.ikeyboard.theme.best.friend.forever.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.bralerix.widget.RatioImageView;

public final class ThemeImageHolder extends BaseViewHolder {
    public RatioImageView contentImage;

    public CircularProgressBar progressBar;

    public AppCompatImageView selectedIcon;

    public View progressBackground, selectedBackground, newTagView;

    public ThemeImageHolder(View view) {
        super(view);
        contentImage = view.findViewById(R.id.iv_content);
        progressBar = view.findViewById(R.id.pb_Loading);
        progressBackground = view.findViewById(R.id.v_pb_background);
        // This is the same 1.35 ratio as BackgroundCardHolder's card, so both cell kinds share
        // proportions.
        contentImage.setRatio(1.35F);
        this.newTagView = view.findViewById(R.id.v_tag_new);
        this.selectedIcon = view.findViewById(R.id.selected);
        this.selectedBackground = view.findViewById(R.id.view_selected_background);
    }
}
