/*
 * Toolbar entry that switches input mode on click and is shown only while KeyboardSession reports
 * mode switching as available. Visibility is set at bind time and recomputed on each type-7
 * keyboard event received through EventBus between bind and unbind.
 */
package toolbar;

import android.view.View;

import com.bralerix.inputmethod.keyboard.ui.model.EntryModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import entry.ToolbarEntry;
import widget.VisibilityView;
import session.KeyboardSession;
import events.KeyboardEvent;

public final class InputModeEntry extends ToolbarEntry {
    public InputModeClickListener clickListener = new InputModeClickListener();

    public InputModeEntry() {
        super(1);
    }

    /**
     * Delivered on the main thread. Other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KeyboardEvent event) {
        if (event.type == 7) {
            int i;
            VisibilityView visibilityView = this.entryView;
            if (KeyboardSession.isModeSwitchAvailable()) {
                i = View.VISIBLE;
            } else {
                i = View.GONE;
            }
            visibilityView.setVisibility(i);
        }
    }

    @Override
    public final void bindEntry(EntryModel entryModel) {
        int i;
        this.entryView.setClickListener(this.clickListener);
        VisibilityView visibilityView = this.entryView;
        if (KeyboardSession.isModeSwitchAvailable()) {
            i = View.VISIBLE;
        } else {
            i = View.GONE;
        }
        visibilityView.setVisibility(i);
        // Registration is paired with unbind. greenrobot EventBus throws if the same object
        // registers again without unregistering first.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void unbind() {
        EventBus.getDefault().unregister(this);
    }
}
