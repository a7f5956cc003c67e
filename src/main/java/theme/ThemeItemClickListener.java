/*
 * Built for each theme row with its holder and item, so a tap passes the item bound at that time
 * to the holder's onClick function.
 */
package theme;

import android.view.View;

import com.bralerix.data.model.ThemeItem;

/**
 * Hands a tap on a theme row to the row's onClick with its theme.
 */
public final class ThemeItemClickListener implements View.OnClickListener {
    public final ThemeViewHolder holder;
    public final ThemeItem item;

    public ThemeItemClickListener(ThemeViewHolder holder, ThemeItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        holder.onClick.invoke(item);
    }
}
