/*
 * Toolbar entry that opens the emoji board on click and can show a downloaded sticker icon over
 * its own image. Each type-21 event posts a StickerIconLoader to the root view, and lastIconUrl
 * records the URL last shown or skipped. When the sticker_icon_time preference is "1", a click
 * records the current URL as ignored and removes the overlay.
 */
package toolbar;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.ikeyboard.theme.best.friend.forever.R;
import com.bralerix.inputmethod.keyboard.ui.model.EntryModel;

import java.util.concurrent.ExecutorService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import prefs.PreferenceStore;
import entry.ToolbarEntry;
import controller.ToolbarController;
import env.AppEnv;
import manager.KeyboardManager;
import board.BoardType;
import app.AppContextHolder;
import events.KeyboardEvent;

public final class StickerIconEntry extends ToolbarEntry {
    /**
     * Set by bindEntry. The click listener and the loader both read it, so neither may run before
     * the first bind.
     */
    public EntryModel entryModel;
    public String lastIconUrl = null;
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            ToolbarController.getInstance().closePopups();
            Intent intent = new Intent();
            // The red-dot state and a fixed source tag travel to the emoji board in the intent.
            intent.putExtra("red_dot", entryModel.isRedDot());
            intent.putExtra("source", "toolbar_sticker");
            KeyboardManager.showBoard(BoardType.BOARD_EMOJI, intent);
            ToolbarActions.postEvent(3, null, EventBus.getDefault());
            if (StickerIconEntry.isStickerIconTimeEnabled(StickerIconEntry.this)) {
                String stickerIconThemeUrl = lastIconUrl;
                Context applicationContext = AppContextHolder.getInstance().getContext().getApplicationContext();
                // Storing the URL makes the loader skip it later, for as long as the preference
                // stays "1".
                PreferenceStore.putString(applicationContext, "ignore_sticker_icon_theme_url", stickerIconThemeUrl);
                ImageView stickerIconMaskImageView = (ImageView) entryView.find(R.id.entry_image_mask).view;
                if (stickerIconMaskImageView != null) {
                    View containerView = entryView.view;
                    if (containerView instanceof ViewGroup) {
                        ((ViewGroup) containerView).removeView(stickerIconMaskImageView);
                    }
                }
            }
        }
    };
    public RequestOptions requestOptions;

    /**
     * Ignores its argument. Returns true only when the stored value is "1"; the default "2" makes
     * an unset preference false.
     */
    public static boolean isStickerIconTimeEnabled(StickerIconEntry entry) {
        ExecutorService executorService = AppEnv.executor;
        return AppEnv.PreferenceHolder.instance.getString("sticker_icon_time", "2").equals("1");
    }

    public StickerIconEntry() {
        super(1);
    }

    @Override
    public final void unbind() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void bindEntry(EntryModel entryModel) {
        this.entryModel = entryModel;
        this.entryView.setClickListener(this.clickListener);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KeyboardEvent event) {
        if (event.type == 21) {
            // Posting defers the load to the root view's message queue instead of running it
            // inside the event callback.
            this.rootView.post(new StickerIconLoader(this));
        }
    }
}
