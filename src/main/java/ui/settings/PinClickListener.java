/*
 * Toggles whether a clipboard row is pinned, working on the holder's items list and writing the
 * changed item back to the clipboard history. Unpinning stamps the item with the current time,
 * re-sorts the list and moves the row to its new index. Pinning puts the item at index 0, unless
 * five items are already pinned. In both cases the adapter is told about every row whose index
 * changed, because each row's listeners captured their position when the row was bound.
 */
package ui.settings;

import com.ikeyboard.theme.best.friend.forever.R;
import com.bralerix.event.app.AppEventLogger;
import com.bralerix.model.app.ClipBoardItem;

import manager.KeyboardManager;

import java.util.Collections;
import java.util.Iterator;

public final class PinClickListener implements android.view.View.OnClickListener {
    @Override
    public final void onClick(android.view.View view) {
        // The pin state is read from the item captured at bind time, but the item that gets
        // changed is the one now at the captured position.
        ClipboardHolder.ClipboardAdapter clipboardadapter = holder;
        if (item.isTop()) {
            clipboardadapter.outer.getClass();
            if (position >= 0 && clipboardadapter.outer.items != null && position < clipboardadapter.outer.items.size()) {
                ClipBoardItem clipboardboarditem = (ClipBoardItem)clipboardadapter.outer.items.get(position);
                if (clipboardboarditem != null && clipboardboarditem.isValid() && clipboardadapter.outer.clipboardManager != null) {
                    clipboardboarditem.setTimestamp(System.currentTimeMillis());
                    clipboardboarditem.setTop(false);
                    // Sorting after setTop(false) and the new timestamp decides where the row
                    // lands. j is its index after the sort.
                    Collections.sort(clipboardadapter.outer.items);
                    clipboardadapter.outer.clipboardManager.update(clipboardboarditem);
                    if (clipboardadapter.outer.adapter != null)
                        if (clipboardadapter.outer.items.size() <= 1) {
                            clipboardadapter.outer.adapter.notifyDataSetChanged();
                        } else {
                            int j = clipboardadapter.outer.items.indexOf(clipboardboarditem);
                            if (j >= 0) {
                                // Every row between the old and new index shifts by one, so the
                                // range covers both ends. Example: position 1 sorted to j = 3
                                // moves row 1 to 3 and rebinds rows 1 through 3, a count of 3.
                                // Position 4 sorted to j = 2 moves row 4 to 2 and rebinds rows 2
                                // through 4.
                                if (position > j) {
                                    clipboardadapter.outer.adapter.notifyItemMoved(position, j);
                                    clipboardadapter.outer.adapter.notifyItemRangeChanged(j, position - j + 1);
                                } else 
                                if (position == j) {
                                    clipboardadapter.outer.adapter.notifyItemRangeChanged(j, 1);
                                } else {
                                    clipboardadapter.outer.adapter.notifyItemMoved(position, j);
                                    clipboardadapter.outer.adapter.notifyItemRangeChanged(position, j - position + 1);
                                }
                            }
                        }
                }
            }
        } else {
            clipboardadapter.outer.getClass();
            boolean flag = false;
            if (clipboardadapter.outer.items != null && !clipboardadapter.outer.items.isEmpty()) {
                // Counts the pinned entries, skipping null ones.
                int i = 0;
                Iterator iterator = clipboardadapter.outer.items.iterator();
                do {
                    if (!iterator.hasNext())
                        break;
                    ClipBoardItem listedItem = (ClipBoardItem)iterator.next();
                    if (listedItem != null && listedItem.isTop())
                        i++;
                } while (true);
                // at most five items can be pinned
                flag = i >= 5;
            }
            // When the limit is reached, a toast is shown and the list stays unchanged. The click
            // is still reported below.
            if (flag) {
                KeyboardManager.showToast(R.string.clipboard_top_limited);
            } else if (position >= 0 && clipboardadapter.outer.items != null && position < clipboardadapter.outer.items.size()) {
                ClipBoardItem clipboardboarditem = (ClipBoardItem)clipboardadapter.outer.items.get(position);
                if (clipboardboarditem != null && clipboardboarditem.isValid() && clipboardadapter.outer.clipboardManager != null) {
                    clipboardboarditem.setTimestamp(System.currentTimeMillis());
                    clipboardboarditem.setTop(true);
                    // The pinned item is moved to the front directly, not by sorting. Every row is
                    // rebound because the indices up to the old position all shift. Example:
                    // pinning row 4 of 6 moves it to 0 and rebinds rows 0 through 5.
                    clipboardadapter.outer.items.remove(position);
                    clipboardadapter.outer.items.add(0, clipboardboarditem);
                    clipboardadapter.outer.clipboardManager.update(clipboardboarditem);
                    if (clipboardadapter.outer.adapter != null)
                        if (clipboardadapter.outer.items.size() <= 1) {
                            clipboardadapter.outer.adapter.notifyDataSetChanged();
                        } else {
                            clipboardadapter.outer.adapter.notifyItemMoved(position, 0);
                            clipboardadapter.outer.adapter.notifyItemRangeChanged(0, clipboardadapter.outer.items.size());
                            // Scrolls so that the newly pinned row is visible at the top.
                            if (clipboardadapter.outer.layoutManager != null)
                                clipboardadapter.outer.layoutManager.scrollToPositionWithOffset(0, 0);
                        }
                }
            }
        }
        clipboardadapter.outer.getClass();
        app.AppContextHolder.getInstance().notifyAction();
        AppEventLogger.reportEvent("copy_paste_tip", "pin", "click", null, null);
    }

    /**
     * Adapter whose outer holder owns items, clipboardManager and layoutManager.
     */
    public final ClipboardHolder.ClipboardAdapter holder;
    public final ClipBoardItem item;
    public final int position;

    public PinClickListener(ClipboardHolder.ClipboardAdapter clipboardadapter, ClipBoardItem clipboardboarditem, int i) {
        holder = clipboardadapter;
        item = clipboardboarditem;
        position = i;
    }
}
