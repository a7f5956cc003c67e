/*
 * Toolbar entry whose icon is tinted with the theme's colorSuggested. Its clicks open the
 * clipboard board through the shared ClipboardClickListener.
 */
package toolbar;

import android.content.res.ColorStateList;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ImageViewCompat;

import com.ikeyboard.theme.best.friend.forever.R;
import com.bralerix.inputmethod.keyboard.ui.model.EntryModel;

import entry.ToolbarEntry;
import theme.ThemeProvider;

public final class SuggestedTintEntry extends ToolbarEntry {
    @Override
    public final void bindEntry(EntryModel entryModel) {
        int suggestedColor = ThemeProvider.Companion.instance.getColor("colorSuggested", 0);
        // The entryIV view must be an AppCompatImageView, or this cast throws.
        ImageViewCompat.setImageTintList((AppCompatImageView) entryView.find(R.id.entryIV).view, ColorStateList.valueOf(suggestedColor));
        entryView.setClickListener(ClipboardClickListener.INSTANCE);
    }

    public SuggestedTintEntry() {
        super(1);
    }
}
