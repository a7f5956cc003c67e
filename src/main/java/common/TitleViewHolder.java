/*
 * Inflates title_item, whose root must be a TextView, and on each bind puts the item's title into
 * it.
 */
package common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralerix.data.model.TitleItem;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.best.friend.forever.R;

/**
 * A section title row.
 */
public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();

    public TitleViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The root view itself is cast to TextView, so a layout whose root is a container would fail
     * on the first bind. Each bind replaces the text, which suits reused rows.
     */
    public void bind(TitleItem item) {
        ((TextView) itemView).setText(item.getTitle());
    }

    public static final class Companion {
        public TitleViewHolder create(ViewGroup parent) {
            return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.title_item, parent, false));
        }
    }
}
