/*
 * Grid adapter for a category's theme thumbnails. Callers fill the public items list. Each bound
 * row loads the thumb's preview image with Glide. A tap starts ThemeDetailActivity with the source
 * "category" and the thumb's key and package name as extras.
 */
package theme.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.ui.store.singlecategory.model.SingleCategoryThemeThumb;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.bumptech.glide.Glide;
import com.ikeyboard.theme.best.friend.forever.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The thumbs of a category grid; a tapped thumb opens the theme's detail page by key and package.
 */
public class ThemeThumbAdapter extends RecyclerView.Adapter<ThemeThumbAdapter.Holder> {
    /**
     * Callers change this list directly, so they must also call a notify method themselves; the
     * adapter never notifies on its own.
     */
    public final List<SingleCategoryThemeThumb> items = new ArrayList<>();
    private final Context context;

    public ThemeThumbAdapter(Context context) {
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attach lets the parent supply layout params while RecyclerView
        // attaches the row itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.more_apps_item_no_title, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        SingleCategoryThemeThumb thumb = items.get(position);
        // The cast requires the root of the inflated layout to be an ImageView; any other root
        // throws ClassCastException here.
        Glide.with(holder.itemView.getContext()).load(thumb.preview)
                .placeholder(R.drawable.promotion_theme_placeholder).into((ImageView) holder.itemView);
        // The listener is set again on every bind because holders are recycled, and it captures
        // the thumb for this position.
        holder.itemView.setOnClickListener(view -> view.getContext().startActivity(ThemeDetailActivity.intentBuilder
                .createBaseIntent(view.getContext(), "category").putExtra("key", thumb.key)
                .putExtra("package_name", thumb.pkgName)));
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
