/*
 * Toolbar entry whose only binding step attaches the click listener held statically by
 * DefaultEntryType to its view.
 */
package toolbar;

import com.bralerix.inputmethod.keyboard.ui.model.EntryModel;

import entry.ToolbarEntry;
import defaults.DefaultEntryType;

public final class DefaultEntry extends ToolbarEntry {
    public DefaultEntry() {
        super(1);
    }

    @Override
    public final void bindEntry(EntryModel entryModel) {
        entryView.setClickListener(DefaultEntryType.clickListener);
    }
}
