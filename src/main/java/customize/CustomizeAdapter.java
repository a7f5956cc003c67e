/*
 * Shows the public items list as a row of image thumbnails. onCreateViewHolder inflates one image
 * per cell and sizes it to two fifths of the screen width. onBindViewHolder loads the item's thumb
 * with Glide and wires its tap, and getItemCount follows the list's size.
 */
package customize;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.ThemeItem;
import com.bralerix.widget.RatioImageView;
import com.bumptech.glide.Glide;
import com.ikeyboard.theme.best.friend.forever.R;

import java.util.ArrayList;
import java.util.List;

import databinding.ThemeItemBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import theme.ThemeItemClickListener;
import theme.ThemeViewHolder;

/**
 * The themes of a horizontal row, each a thumb that hands a tap to onClick.
 */
public final class CustomizeAdapter extends RecyclerView.Adapter<ThemeViewHolder> {
    /**
     * Callers fill this list directly, and RecyclerView only sees a change once the adapter is
     * notified of it.
     */
    public final List<ThemeItem> items = new ArrayList<>();
    private final Function1<? super ThemeItem, Unit> onClick;

    public CustomizeAdapter(Function1<? super ThemeItem, Unit> onClick) {
        this.onClick = onClick;
    }

    @Override
    public ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RatioImageView image = (RatioImageView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.more_apps_item_no_title, parent, false);
        // Multiplies before dividing so the integer division truncates once: on a 1080-pixel-wide
        // screen, 1080*2/5 = 432 pixels.
        image.getLayoutParams().width = parent.getResources().getDisplayMetrics().widthPixels * 2 / 5;
        // The inflated root is passed as both the binding's root and its image, so the two fields
        // name one view.
        return new ThemeViewHolder(new ThemeItemBinding(image, image), onClick);
    }

    @Override
    public void onBindViewHolder(ThemeViewHolder holder, int position) {
        ThemeItem item = items.get(position);
        Glide.with(holder.itemView.getContext()).load(item.getTheme().getThumbUrl())
                .placeholder(R.drawable.promotion_theme_placeholder).into(holder.binding.image);
        // Sets a fresh listener on every bind, so a recycled holder taps through to its current
        // item rather than an earlier one.
        holder.binding.image.setOnClickListener(new ThemeItemClickListener(holder, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
