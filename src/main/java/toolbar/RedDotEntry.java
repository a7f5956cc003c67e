package toolbar;

import com.ikeyboard.theme.best.friend.forever.R;
import com.bralerix.inputmethod.keyboard.ui.model.EntryModel;

import entry.ToolbarEntry;

public final class RedDotEntry extends ToolbarEntry {
    /**
     * Red dot is INVISIBLE rather than GONE, so the entry keeps its layout space.
     */
    public final com.google.android.exoplayer2.ui.j_2 redDotListener = new com.google.android.exoplayer2.ui.j_2(this, 3);

    public RedDotEntry() {
        super(1);
    }

    @Override
    public final void bindEntry(EntryModel entryModel) {
        entryView.setClickListener(this.redDotListener);
        entryView.find(R.id.entry_red_dot).setVisibility(4);
    }
}
