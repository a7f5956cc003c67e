/*
 * The row holder for the key effect list in ThemeEditPanel. That panel's adapter sets the
 * thumbnail and the selected circle and puts the click listener on itemView.
 */
package app.theme.custom;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.best.friend.forever.R;

/**
 * Thumbnail row with selected, progress and retry overlays; views are only looked up here, with no
 * listeners attached.
 */
public final class ButtonEffectHolder extends RecyclerView.ViewHolder {
    public ImageView thumbnail;

    public View progressLayout;

    public View selectedCircle;

    public View retryLayout;

    /**
     * The ids are looked up in whatever layout is passed in. ThemeEditPanel inflates
     * diy_effect_item, and an id missing from it leaves its field null.
     */
    public ButtonEffectHolder(@NonNull View view) {
        super(view);
        this.thumbnail = view.findViewById(R.id.iv_be_item);
        this.selectedCircle = view.findViewById(R.id.iv_be_item_selected_circle);
        this.progressLayout = view.findViewById(R.id.iv_be_item_progress_layout);
        this.retryLayout = view.findViewById(R.id.iv_be_item_retry_layout);
    }
}
