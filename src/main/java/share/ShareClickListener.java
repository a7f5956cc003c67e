/*
 * Click listener built for each clipboard row with the row's text and a kind code. Only kind 1
 * acts here: it opens the system share chooser for the text, then notifies the app context holder
 * and logs a share click. A tap on a row of any other kind does nothing.
 */
package share;

import android.content.Intent;
import android.view.View;

import com.bralerix.event.app.AppEventLogger;

import app.AppContextHolder;
import ui.settings.ClipboardHolder;

/**
 * Row listeners of the clipboard board, chosen by kind. Kind 1: sends the row's text to another
 * app through the phone's share sheet.
 */
public final class ShareClickListener implements View.OnClickListener {
    private final ClipboardHolder.ClipboardAdapter owner;
    private final String content;
    private final int kind;

    public ShareClickListener(ClipboardHolder.ClipboardAdapter owner, String content, int kind) {
        this.owner = owner;
        this.content = content;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 1) {
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, content);
            // NEW_TASK is added because the view's context may not be an activity, and starting an
            // activity from a non-activity context needs it.
            v.getContext().startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            AppContextHolder.getInstance().notifyAction();
            AppEventLogger.reportEvent("copy_paste_tip", "share", "click", null, null);
        }
    }
}
