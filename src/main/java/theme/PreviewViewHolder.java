/*
 * Keeps the preview row's binding so the code that binds rows can reach the preview's views;
 * Companion is empty.
 */
package theme;

import androidx.recyclerview.widget.RecyclerView;

import databinding.PreviewKeyboardBinding;

/**
 * The keyboard preview row.
 */
public final class PreviewViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();
    public final PreviewKeyboardBinding binding;

    public PreviewViewHolder(PreviewKeyboardBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public static final class Companion {
    }
}
