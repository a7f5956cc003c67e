/*
 * Row holder for the theme list that keeps the row's view binding and a click callback taking the
 * tapped ThemeItem. The binding's root view becomes RecyclerView's item view. The nested Companion
 * has no members.
 */
package theme;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.ThemeItem;

import databinding.ThemeItemBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A theme row; onClick hears the tapped theme.
 */
public final class ThemeViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();
    public final ThemeItemBinding binding;
    public final Function1<? super ThemeItem, Unit> onClick;

    public ThemeViewHolder(ThemeItemBinding binding, Function1<? super ThemeItem, Unit> onClick) {
        super(binding.getRoot());
        this.binding = binding;
        this.onClick = onClick;
    }

    public static final class Companion {
    }
}
