/*
 * Same visibility scheme as the input-mode entry, but its click listener skips the lock check and
 * popup closing. The entry is visible only while mode switching is available, checked at bind and
 * again on every type-7 event while subscribed.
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

public final class InputModeToggleEntry extends ToolbarEntry {
    public InputModeToggleClickListener clickListener = new InputModeToggleClickListener();

    public InputModeToggleEntry() {
        super(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KeyboardEvent event) {
        // Other event types leave the visibility untouched. GONE also frees the entry's toolbar
        // space.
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
        // The subscription lasts until unbind. Binding again before that makes EventBus throw for
        // a duplicate registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void unbind() {
        EventBus.getDefault().unregister(this);
    }
}
