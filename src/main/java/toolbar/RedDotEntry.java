/*
 * Toolbar entry whose clicks go to an OwnerClickListener built with this entry and the value 3.
 */
package toolbar;

import android.view.View;

import com.ikeyboard.theme.best.friend.forever.R;
import com.bralerix.inputmethod.keyboard.ui.model.EntryModel;

import entry.ToolbarEntry;
import listeners.OwnerClickListener;

public final class RedDotEntry extends ToolbarEntry {
    public final OwnerClickListener redDotListener = new OwnerClickListener(this, 3);

    public RedDotEntry() {
        super(1);
    }

    @Override
    public final void bindEntry(EntryModel entryModel) {
        entryView.setClickListener(this.redDotListener);
        // INVISIBLE hides the red dot on every bind but keeps its layout space.
        entryView.find(R.id.entry_red_dot).setVisibility(View.INVISIBLE);
    }
}
