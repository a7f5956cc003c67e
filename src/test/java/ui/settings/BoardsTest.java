package ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.inputmethod.latin.KeyboardRunner;
import com.bralerix.model.app.ClipBoardItem;
import com.bralerix.plugin.manager.App;
import com.ikeyboard.theme.best.friend.forever.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import board.BoardType;
import clipboard.ClipboardManager2;
import input.InputBoard;
import manager.KeyboardManager;
import session.KeyboardSession;
import setting.SettingService;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class BoardsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private KeyboardRunner keyboard;

    @Before
    public void start() throws Exception {
        keyboard = new KeyboardRunner(InputType.TYPE_CLASS_TEXT);
    }

    @After
    public void stop() {
        keyboard.stop();
    }

    private ClipboardHolder openClipboard() {
        keyboard.entry("clipboard").performClick();
        return (ClipboardHolder) KeyboardManager.getBoard(BoardType.BOARD_CLIPBOARD);
    }

    private View row(int position, int id) {
        RecyclerView list = keyboard.root().findViewById(R.id.coverflow);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 600);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private List<String> texts(ClipboardHolder holder) {
        List<String> texts = new ArrayList<>();
        for (Object item : holder.items) {
            texts.add(((ClipBoardItem) item).getContent() + (((ClipBoardItem) item).isTop() ? "*" : ""));
        }
        return texts;
    }

    @Test
    public void clipboardBoardListsCopiesAndRowsAct() {
        assertEquals(View.VISIBLE, openClipboard().emptyView.getVisibility());
        ClipboardManager phone = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        for (String text : new String[] {"one", "two", "three"}) {
            phone.setPrimaryClip(ClipData.newPlainText("t", text));
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        }
        ClipboardHolder holder = openClipboard();
        assertEquals(View.GONE, holder.emptyView.getVisibility());
        assertEquals(List.of("three", "two", "one"), texts(holder));
        row(0, R.id.tv1).performClick();
        assertEquals("three", keyboard.field.getText().toString());
        assertTrue(ShadowLog.getLogsForTag("Analytics").toString().contains("copy_paste_tip click"));
        row(2, R.id.button_top).performClick();
        assertEquals(List.of("one*", "three", "two"), texts(holder));
        row(0, R.id.button_top).performClick();
        assertEquals(List.of("one", "three", "two"), texts(holder));
        row(1, R.id.button_share).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals("three", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        row(1, R.id.button_remove).performClick();
        assertEquals(List.of("one", "two"), texts(holder));
        ClipboardManager2.release();
        assertEquals(2, ClipboardManager2.getInstance().getItems().size());
    }

    @Test
    public void atMostFivePinned() {
        ClipboardManager phone = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        for (int i = 0; i < 6; i++) {
            phone.setPrimaryClip(ClipData.newPlainText("t", "text" + i));
        }
        ClipboardHolder holder = openClipboard();
        for (int i = 0; i < 6; i++) {
            new PinClickListener(holder.adapter, (ClipBoardItem) holder.items.get(5), 5).onClick(null);
        }
        assertEquals(5, texts(holder).stream().filter(t -> t.endsWith("*")).count());
        assertEquals(app.getString(R.string.clipboard_top_limited), ShadowToast.getTextOfLatestToast());
    }

    private void choose(int option) {
        KeyboardManager.showBoard(BoardType.BOARD_LAYOUT, null);
        keyboard.root().findViewById(option).performClick();
    }

    private int keysWidth() {
        return ((InputBoard) KeyboardManager.getInputContainer()).keyboardView.getLayoutParams().width;
    }

    @Test
    public void layoutMenuSwitchesModes() {
        KeyboardManager.showBoard(BoardType.BOARD_LAYOUT, null);
        assertEquals(View.GONE, keyboard.root().findViewById(R.id.split).getVisibility());
        assertEquals(View.VISIBLE, keyboard.root().findViewById(R.id.normal_selected).getVisibility());
        choose(R.id.one_hand);
        assertTrue(SettingService.isOneHandMode());
        assertEquals((int) (app.getResources().getDisplayMetrics().widthPixels * 0.8f), keysWidth());
        assertEquals(BoardType.BOARD_INPUT, KeyboardManager.current);
        assertTrue(ShadowLog.getLogsForTag("Analytics").toString().contains("keyboard_menu_layout one_hand {operate_type=item}"));
        choose(R.id.one_hand);
        assertEquals(BoardType.BOARD_LAYOUT, KeyboardManager.current);
        choose(R.id.fl_float);
        assertFalse(SettingService.isOneHandMode());
        assertTrue(KeyboardSession.isFloatShowing());
        assertEquals(BoardType.BOARD_INPUT, KeyboardManager.current);
        choose(R.id.normal);
        assertFalse(SettingService.isFloatMode());
        assertEquals(BoardType.BOARD_LAYOUT, KeyboardManager.current);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, keysWidth());
    }

    @Test
    @Config(qualifiers = "land")
    public void splitLeavesOneHandAndReloads() {
        choose(R.id.one_hand);
        choose(R.id.split);
        assertFalse(SettingService.isOneHandMode());
        assertTrue(((InputBoard) KeyboardManager.getInputContainer()).split);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, keysWidth());
        choose(R.id.normal);
        assertFalse(((InputBoard) KeyboardManager.getInputContainer()).split);
        assertEquals(BoardType.BOARD_INPUT, KeyboardManager.current);
    }
}
