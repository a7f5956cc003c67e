/*
 * bind is final and casts its argument to EntryModel before handing it to bindEntry, which
 * subclasses override. Any other argument type throws ClassCastException, and the default
 * bindEntry does nothing.
 */
package entry;

import com.bralerix.inputmethod.keyboard.ui.model.EntryModel;

import presenter.ItemPresenter;

/**
 * A toolbar entry: an icon button bound to its EntryModel.
 */
public abstract class ToolbarEntry extends ItemPresenter {
    public final int type;

    public ToolbarEntry(int type) {
        this.type = type;
    }

    @Override
    public final void bind(Object obj) {
        bindEntry((EntryModel) obj);
    }

    public void bindEntry(EntryModel entryModel) {
    }
}
