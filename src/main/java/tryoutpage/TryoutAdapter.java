/*
 * Adapter for the tryout chat list. Every row is a centred TextView created in code. Only
 * TryoutKeyboardTitle items show text, their time; every other item shows an empty row. setData
 * replaces the whole list.
 */
package tryoutpage;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.Multiple;
import com.bralerix.data.model.keyboard.TryoutKeyboardTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * The tryout chat: one text row per item; a title row shows its time, centred.
 */
public final class TryoutAdapter extends RecyclerView.Adapter<TryoutAdapter.Holder> {
    private final List<Multiple> items = new ArrayList<>();

    public void setData(List<Multiple> data) {
        items.clear();
        // The rows are copied, so later changes to the caller's list do not reach the adapter. The
        // data passed in must not be null.
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        text.setGravity(Gravity.CENTER);
        // White text at 0xCC alpha, so it is slightly transparent.
        text.setTextColor(0xCCFFFFFF);
        text.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(text);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Rows that are not titles are set to an empty string, which also clears text left by a
        // recycled holder.
        Multiple item = items.get(position);
        ((TextView) holder.itemView).setText(
                item instanceof TryoutKeyboardTitle ? ((TryoutKeyboardTitle) item).time : "");
    }

    @Override
    public int getItemViewType(int position) {
        // Each type shares the same holder and layout, but RecyclerView keeps a separate recycled
        // pool for each type.
        return items.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        Holder(TextView view) {
            super(view);
        }
    }
}
