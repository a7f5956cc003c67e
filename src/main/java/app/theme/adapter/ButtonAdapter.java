/*
 * Positions 0 and 1 hold the two built-in styles, and after them come the server's styles. Two
 * placeholders fill the grid until setServerItems swaps them out. Binding draws each row from its
 * item: its icon through Glide, or else a colour and the flat drawable, plus overlays for applied,
 * downloading (status 1) and failed (status 3). The adapter fills three of its rows' callback
 * roles, so download progress comes back through onItemUpdated and redraws one row.
 */
package app.theme.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bralerix.tortaren.model.ButtonInfo;
import com.bralerix.tortaren.model.ButtonItem;
import com.ikeyboard.theme.best.friend.forever.R;

import java.util.ArrayList;
import java.util.List;

import app.theme.custom.CustomButtonHolder;
import app.theme.fragment.ButtonFragment;

/**
 * The DIY creator's button styles: the built-in flat and normal ones, then those the content
 * server offers. An applied style is marked and handed to the creator.
 */
public class ButtonAdapter extends RecyclerView.Adapter<CustomButtonHolder>
        implements CustomButtonHolder.ThemeActionHost, CustomButtonHolder.ThemeEditorHost, CustomButtonHolder.ButtonItemCallback {
    /**
     * Positions 0 and 1 are always the built-in styles, and setServerItems relies on that.
     */
    public final List<ButtonItem> items = new ArrayList<>();
    public final ButtonFragment fragment;
    /** The row whose tap waits for the storage permission. */
    public CustomButtonHolder pendingHolder;
    /**
     * Compared by reference when binding, so only this exact item object shows the selected
     * circle.
     */
    public ButtonItem applied;

    public ButtonAdapter(ButtonFragment fragment) {
        this.fragment = fragment;
        items.add(new ButtonItem(ButtonInfo.getFlat()));
        items.add(new ButtonItem(ButtonInfo.getNormal()));
        for (int i = 0; i < 2; i++) {
            items.add(new ButtonItem(ButtonInfo.PLACEHOLDER_ID, null, null, null));
        }
    }

    /** The server's styles take the placeholders' places. */
    public void setServerItems(List<ButtonItem> styles) {
        // Clears everything from index 2 on, whether placeholders or an earlier server list, so a
        // second call replaces the list rather than appending to it.
        items.subList(2, items.size()).clear();
        items.addAll(styles);
        notifyDataSetChanged();
    }

    public void applyButton(ButtonItem item) {
        applied = item;
        // Rebinding all rows moves the circle off the item applied before.
        notifyDataSetChanged();
        fragment.onButtonChosen(item.style);
    }

    @Override
    public void onItemUpdated(int progress, ButtonItem item) {
        // The row is found by the item's place in items, so only that row rebinds.
        notifyItemChanged(items.indexOf(item));
    }

    @Override
    public CustomButtonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.diy_button_item, parent, false);
        // The adapter itself fills three of the holder's callback roles, next to the fragment.
        return new CustomButtonHolder(view, this, this, fragment, this);
    }

    @Override
    public void onBindViewHolder(CustomButtonHolder holder, int position) {
        ButtonItem item = items.get(position);
        holder.buttonItem = item;
        // A server item with an icon URL is drawn by Glide. Built-in styles and placeholders take
        // the else branch.
        if (item.icon != null && !item.icon.isEmpty()) {
            Glide.with(holder.actionButton).load(item.icon).into(holder.actionButton);
        } else {
            // keyNormal must be a colour string that Color.parseColor accepts, such as "#RRGGBB".
            // An item with no style gets a transparent background.
            holder.actionButton.setBackgroundColor(item.style == null ? Color.TRANSPARENT : Color.parseColor(item.style.keyNormal));
            // Resource id 0 clears the image, so only the flat style shows the flat drawable.
            holder.actionButton.setImageResource(item.isFlat() ? R.drawable.diy_button_flat : 0);
        }
        holder.selectedCircle.setVisibility(item == applied ? View.VISIBLE : View.GONE);
        // Statuses 1 and 3 are set by ButtonDownloadManager. Status 2, ready, shows neither the
        // progress nor the retry overlay.
        holder.progressLayout.setVisibility(item.getStatus() == 1 ? View.VISIBLE : View.GONE);
        holder.retryLayout.setVisibility(item.getStatus() == 3 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
