/*
 * On create it registers for KeyboardEvent posts and starts the clipboard history. Each new input
 * view wires the board area into KeyboardManager, builds the toolbar, starts a gravity effect if
 * the current theme has gravity circles, and shows the input board. Starting input resets the
 * typed word and pipeline, posts events and broadcasts the shown action. onDestroy undoes this
 * setup.
 */
package com.android.inputmethod.latin;

import android.content.Intent;
import android.inputmethodservice.InputMethodService;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ikeyboard.theme.best.friend.forever.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import board.BoardType;
import toolbar.GravityController;
import clipboard.ClipboardHistory;
import controller.ToolbarController;
import events.KeyboardEvent;
import ime.InputPipeline;
import manager.KeyboardManager;
import suggestion.SuggestionEngine;
import theme.ThemeInfo;
import theme.ThemeProvider;

/**
 * The keyboard, an input method: its view holds the toolbar and the board area under it.
 */
public class LatinIME extends InputMethodService {
    /**
     * Sent through LocalBroadcastManager, so only receivers in this process hear them.
     */
    public static final String ACTION_SHOWN = "com.ikeyboard.theme.best.friend.forever.KEYBOARD_SHOWN";
    public static final String ACTION_HIDDEN = "com.ikeyboard.theme.best.friend.forever.KEYBOARD_HIDDEN";
    /** The running keyboard, or null. */
    public static LatinIME instance;

    /** The keyboard's toolbar. */
    public final ToolbarController toolbar = ToolbarController.getInstance();
    /** The current theme's gravity effect, or null. */
    public GravityController gravity;

    @Override
    public void onCreate() {
        super.onCreate();
        // Cleared in onDestroy only if no newer instance has taken its place.
        instance = this;
        EventBus.getDefault().register(this);
        // Made here so copies are recorded even before any input view is shown.
        ClipboardHistory.getInstance();
    }

    @Override
    public View onCreateInputView() {
        View root = getLayoutInflater().inflate(R.layout.keyboard_input_view, null);
        KeyboardManager.attach(root.findViewById(R.id.board_area),
                root.findViewById(R.id.keyboard_overlay));
        toolbar.create(root);
        // Any effect from an earlier input view is stopped first, so only one controller and one
        // receiver registration live at a time.
        stopGravity();
        ThemeInfo current = ThemeProvider.Companion.instance.getCurrentTheme(this);
        if (!current.getGravityCircles().isEmpty()) {
            gravity = new GravityController();
            gravity.setup(this, current, root.findViewById(R.id.keyboard_gravity));
        }
        KeyboardManager.showBoard(BoardType.BOARD_INPUT, null);
        return root;
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        SuggestionEngine engine = SuggestionEngine.instance;
        // Clearing the typed word keeps a word composed in the last field out of the new one.
        engine.composer.typedWord.setLength(0);
        InputConnection ic = getCurrentInputConnection();
        // Null when there is no connection, so users of the pipeline must check for it.
        engine.pipeline = ic == null ? null : new InputPipeline(ic);
        // Event 13 carries the field's EditorInfo; both posts go out before the toolbar refreshes.
        EventBus.getDefault().post(new KeyboardEvent(13, info));
        EventBus.getDefault().post(new KeyboardEvent(7, null));
        toolbar.refresh();
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_SHOWN));
    }

    @Override
    public void onFinishInputView(boolean finishingInput) {
        super.onFinishInputView(finishingInput);
        // Popups are closed so none stays open over a hidden keyboard.
        toolbar.closePopups();
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_HIDDEN));
    }

    @Override
    public void onDestroy() {
        toolbar.unbind();
        stopGravity();
        EventBus.getDefault().unregister(this);
        // Drops the views from KeyboardManager so it keeps none of this service's.
        KeyboardManager.attach(null, null);
        ClipboardHistory.release();
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void stopGravity() {
        if (gravity != null) {
            gravity.stop();
            LocalBroadcastManager.getInstance(this).unregisterReceiver(gravity.keyboardVisibilityReceiver);
            gravity = null;
        }
    }

    /** Event 17 types its text into the field. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KeyboardEvent event) {
        InputConnection ic = getCurrentInputConnection();
        // Other events, non-text data or no connection do nothing; cursor position 1 leaves the
        // cursor after the typed text.
        if (event.type == 17 && event.data instanceof String && ic != null) {
            ic.commitText((String) event.data, 1);
        }
    }
}
