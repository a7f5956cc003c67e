/*
 * Holds a row inflated from loading_item with nothing to bind. Companion.create makes one for a
 * RecyclerView adapter.
 */
package common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.best.friend.forever.R;

/**
 * The row shown while a list loads.
 */
public final class LoadingViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();

    public LoadingViewHolder(View itemView) {
        super(itemView);
    }

    public static final class Companion {
        public LoadingViewHolder create(ViewGroup parent) {
            // With attachToRoot false, the parent only supplies layout params; RecyclerView
            // attaches the row itself.
            return new LoadingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_item, parent, false));
        }
    }
}
