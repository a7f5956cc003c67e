/*
 * Holds a row inflated from ad_placeholder_item and binds nothing to it. Companion.create is how a
 * RecyclerView adapter makes one.
 */
package common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.best.friend.forever.R;

/**
 * The row kept for an ad that is not there.
 */
public final class AdPlaceholderViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();

    public AdPlaceholderViewHolder(View itemView) {
        super(itemView);
    }

    public static final class Companion {
        public AdPlaceholderViewHolder create(ViewGroup parent) {
            // With attachToRoot false, the parent only supplies layout params, because
            // RecyclerView adds the row itself.
            return new AdPlaceholderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_placeholder_item, parent, false));
        }
    }
}
