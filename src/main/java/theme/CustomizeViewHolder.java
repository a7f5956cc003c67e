/*
 * Row holder that builds a CustomizeAdapter around the given onClick and attaches it to the
 * binding's inner list, so a tap on any theme in that list reaches onClick with its ThemeItem. The
 * adapter stays reachable through the public field, and Companion is empty.
 */
package theme;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.ThemeItem;

import customize.CustomizeAdapter;

import databinding.CustomizeBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The row with a horizontal list of themes.
 */
public final class CustomizeViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();
    public final CustomizeAdapter adapter;

    public CustomizeViewHolder(CustomizeBinding binding, Function1<? super ThemeItem, Unit> onClick) {
        super(binding.getRoot());
        adapter = new CustomizeAdapter(onClick);
        binding.recyclerView.setAdapter(adapter);
    }

    public static final class Companion {
    }
}
