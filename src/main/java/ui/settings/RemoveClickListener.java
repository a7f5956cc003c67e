/*
 * Deletes one clipboard row on click. It removes the row from the holder's items, drops the
 * matching entry from the history's cached list and saves. It then tells the adapter which rows
 * shifted and updates the empty-list text.
 */
package ui.settings;

import android.view.View;

import com.bralerix.event.app.AppEventLogger;
import com.bralerix.model.app.ClipBoardItem;

import clipboard.ClipboardHistory;

import java.util.LinkedList;

public final class RemoveClickListener implements android.view.View.OnClickListener {
    @Override
    public final void onClick(View view) {
        ClipboardHolder.ClipboardAdapter clipboardadapter = holder;
        if (position >= 0 && position < clipboardadapter.outer.items.size()) {
            ClipboardHistory clipboardmanager = clipboardadapter.outer.clipboardManager;
            if (clipboardmanager != null) {
                // The row leaves the displayed list even when its item is null or invalid. Only a
                // valid item is removed from cachedItems and saved.
                ClipBoardItem clipboardboarditem = (ClipBoardItem)clipboardadapter.outer.items.remove(position);
                if (clipboardmanager.cachedItems == null)
                    clipboardmanager.cachedItems = new LinkedList();
                if (clipboardboarditem != null && clipboardboarditem.isValid()) {
                    // indexOf matches by equals. When nothing matches, the history is still saved.
                    int j = clipboardmanager.cachedItems.indexOf(clipboardboarditem);
                    if (j >= 0)
                        clipboardmanager.cachedItems.remove(j);
                    clipboardmanager.save(false);
                }
                if (clipboardadapter.outer.adapter != null) {
                    clipboardadapter.outer.adapter.notifyItemRemoved(position);
                    // Rows after the removed one move up by one and hold stale positions, so they
                    // are rebound. Example: removing row 1 of 5 leaves 4 rows and rebinds rows 1
                    // through 3.
                    clipboardadapter.outer.adapter.notifyItemRangeChanged(position, clipboardadapter.outer.items.size() - position);
                }
            }
        }
        // Runs even when nothing was removed.
        clipboardadapter.outer.updateEmptyView();
        clipboardadapter.outer.getClass();
        app.AppContextHolder.getInstance().notifyAction();
        AppEventLogger.reportEvent("copy_paste_tip", "remove", "click", null, null);
    }

    public final ClipboardHolder.ClipboardAdapter holder;
    public final int position;

    public RemoveClickListener(ClipboardHolder.ClipboardAdapter adapter, int position) {
        holder = adapter;
        this.position = position;
    }
}
