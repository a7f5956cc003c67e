/*
 * Toolbar entry that owns one MenuEntryClickListener, created with the entry and attached to its
 * view on every bind.
 */
package toolbar;

import com.bralerix.inputmethod.keyboard.ui.model.EntryModel;

import entry.ToolbarEntry;

public final class MenuEntry extends ToolbarEntry {
    public MenuEntryClickListener clickListener = new MenuEntryClickListener();

    public MenuEntry() {
        super(1);
    }

    @Override
    public final void bindEntry(EntryModel entryModel) {
        entryView.setClickListener(this.clickListener);
    }
}
