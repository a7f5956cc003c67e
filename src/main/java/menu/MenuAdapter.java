/*
 * Binds a list of settings rows to plain one-line text views and passes taps on through a callback
 * that can be set. setItems replaces the adapter's own list and redraws every row.
 * onBindViewHolder reads that list by position and attaches a new click listener each time a row
 * is bound.
 */
package menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Shows the settings menu's rows; a tap on a row hands its item to onItemClick.
 */
public final class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.Holder> {
    public Function1 onItemClick;
    public final List<SettingsMenuItem> items = new ArrayList<>();

    public void setItems(List<SettingsMenuItem> list) {
        // Copies the rows into the adapter's own list, so later changes to the caller's list are
        // not seen until setItems is called again.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        SettingsMenuItem item = items.get(position);
        ((TextView) holder.itemView).setText(item.title);
        // The listener captures the item bound now and is replaced when the holder is rebound to
        // another position; while onItemClick is null, taps do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.invoke(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
