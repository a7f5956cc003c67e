/*
 * A static registry of the keyboard's boards for one board area. attach binds the area, showBoard
 * builds or reuses a board's view and leaves only that one visible, and closeBoard falls back to
 * the keys board. The keys board is built once per attach, while every other board is rebuilt each
 * time it is shown. All state is static and shared by every caller.
 */
package manager;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.plugin.keyboard.KeyboardView;

import java.util.EnumMap;
import java.util.Map;

import app.AppContextHolder;
import board.BoardType;
import com.bralerix.ikeyboarduirestruct.pageddragdropgrid.SettingsLinearLayout;
import com.ikeyboard.theme.best.friend.forever.R;
import setting.SettingService;
import ui.settings.ClipboardHolder;
import ui.settings.LayoutMenuHolder;
import utils.CountryHelper;
import events.KeyboardEvent;
import input.InputBoard;

import org.greenrobot.eventbus.EventBus;
import helpers.ScreenHelper;

/**
 * The keyboard's boards: shows one board at a time in the board area, switches and closes them,
 * and gives the keys board and its keyboard view.
 */
public final class KeyboardManager {
    /**
     * Holder objects per board type: an InputBoard, ClipboardHolder or LayoutMenuHolder. The menu
     * and emoji boards register none, so getBoard returns null for them.
     */
    private static final Map<BoardType, Object> boards = new EnumMap<>(BoardType.class);
    /**
     * The root view of each board built since the last attach, all children of boardArea.
     */
    private static final Map<BoardType, View> views = new EnumMap<>(BoardType.class);
    private static FrameLayout boardArea;
    private static FrameLayout overlay;
    /** The board shown now, or null before the keyboard has a view. */
    public static BoardType current;
    /** What the current board was opened with (extras such as its source), or null. */
    public static Intent currentIntent;

    private KeyboardManager() {
    }

    /** Takes the board area and the overlay of a new keyboard view; earlier boards go. */
    public static void attach(FrameLayout area, FrameLayout previewOverlay) {
        boards.clear();
        views.clear();
        boardArea = area;
        overlay = previewOverlay;
        current = null;
        currentIntent = null;
    }

    public static Context getContext() {
        // The running LatinIME service when there is one, else the application context.
        return LatinIME.instance != null ? LatinIME.instance : AppContextHolder.getInstance().getContext();
    }

    public static void showBoard(BoardType type, Intent intent) {
        // Before attach there is nowhere to show a board, so the call is ignored.
        if (boardArea == null) {
            return;
        }
        View view = views.get(type);
        // Only the keys board is reused; any other board's old view is removed and a fresh one
        // built, so it reopens in its first state.
        if (view == null || type != BoardType.BOARD_INPUT) {
            if (view != null) {
                boardArea.removeView(view);
            }
            view = create(type, boardArea.getContext());
            views.put(type, view);
            boardArea.addView(view);
        }
        // Example: with the keys shown, showing the menu makes the menu view, sets the keys view
        // to GONE and makes BOARD_MENU current.
        for (View each : views.values()) {
            each.setVisibility(each == view ? View.VISIBLE : View.GONE);
        }
        current = type;
        currentIntent = intent;
    }

    /** Closes that board if it is shown; the keys come back. */
    public static void closeBoard(BoardType type) {
        // Closing a board that is not shown, or closing the keys board itself, changes nothing.
        if (type == current && type != BoardType.BOARD_INPUT) {
            showBoard(BoardType.BOARD_INPUT, null);
        }
    }

    public static Object getBoard(BoardType type) {
        return boards.get(type);
    }

    public static KeyboardView getKeyboardView() {
        InputBoard input = (InputBoard) boards.get(BoardType.BOARD_INPUT);
        return input == null ? null : input.keyboardView;
    }

    /** The phone is locked: the keyboard serves its lock screen, where nothing may open. */
    public static boolean isBlocked() {
        KeyguardManager keyguard = (KeyguardManager) getContext().getSystemService(Context.KEYGUARD_SERVICE);
        return keyguard != null && keyguard.isKeyguardLocked();
    }

    /** The keys board, whose refresh lays the keys out anew; null before the keyboard has a view. */
    public static InputBoard getInputContainer() {
        return (InputBoard) boards.get(BoardType.BOARD_INPUT);
    }

    /** Split keys fit a landscape or tablet-wide screen. */
    public static boolean isSplitSupported() {
        // True in landscape, and in portrait only when the wide-layout setting holds.
        return !CountryHelper.isPortrait() || SettingService.isWideLayout();
    }

    public static void showToast(int resId) {
        Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    private static View create(BoardType type, Context context) {
        switch (type) {
            // Each case that has a holder stores it in boards before returning the view, so
            // getBoard works as soon as showBoard returns.
            case BOARD_INPUT: {
                InputBoard input = new InputBoard(context, overlay);
                boards.put(type, input);
                return input.view;
            }
            case BOARD_MENU: {
                LinearLayout menu = new LinearLayout(context);
                menu.setGravity(Gravity.CENTER);
                menu.addView(item(context, "Layout", v -> showBoard(BoardType.BOARD_LAYOUT, null)));
                menu.addView(item(context, "Clipboard", v -> showBoard(BoardType.BOARD_CLIPBOARD, null)));
                return menu;
            }
            case BOARD_EMOJI: {
                LinearLayout emoji = new LinearLayout(context);
                // Each of four fixed strings becomes an item whose click posts a KeyboardEvent
                // carrying that string; the lambda captures the loop variable.
                for (String each : new String[] {"\uD83D\uDE00", "\uD83D\uDE02", "\u2764\uFE0F", "\uD83D\uDC4D"}) {
                    emoji.addView(item(context, each, v -> EventBus.getDefault().post(new KeyboardEvent(17, each))));
                }
                return emoji;
            }
            case BOARD_CLIPBOARD: {
                // Inflated against boardArea for its layout params but not attached, since
                // showBoard adds it itself.
                View view = LayoutInflater.from(context).inflate(R.layout.board_clipboard, boardArea, false);
                boards.put(type, new ClipboardHolder(context, view));
                return view;
            }
            // Every type not listed above, the layout board included, gets the layout menu.
            default: {
                View view = LayoutInflater.from(context).inflate(R.layout.board_layout_menu, boardArea, false);
                boards.put(type, new LayoutMenuHolder(context, (SettingsLinearLayout) view));
                return view;
            }
        }
    }

    /**
     * Plain clickable text with 12 dp of padding on each side, used by the menu and emoji boards.
     */
    private static TextView item(Context context, String text, View.OnClickListener listener) {
        TextView item = new TextView(context);
        item.setText(text);
        int pad = ScreenHelper.dpToPx(context, 12f);
        item.setPadding(pad, pad, pad, pad);
        item.setOnClickListener(listener);
        return item;
    }
}
