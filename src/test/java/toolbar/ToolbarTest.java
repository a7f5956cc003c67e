package toolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;

import com.android.inputmethod.latin.KeyboardRunner;
import com.android.inputmethod.latin.LatinIME;
import com.bralerix.plugin.manager.App;
import com.ikeyboard.theme.best.friend.forever.R;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import board.BoardType;
import manager.KeyboardManager;
import state.KeyboardState;
import suggestion.SuggestionEngine;
import theme.ThemeProvider;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ToolbarTest {
    private static final int GREEN = 0xFF00C853;
    private final Context app = RuntimeEnvironment.getApplication();
    private KeyboardRunner keyboard;

    @Before
    public void start() throws Exception {
        ThemeProvider.Companion.instance.getCurrentTheme(app).colors.put("colorSuggested", GREEN);
        keyboard = new KeyboardRunner(InputType.TYPE_CLASS_TEXT);
    }

    @After
    public void stop() {
        KeyboardState.locked = false;
        keyboard.stop();
    }

    private String log() {
        return ShadowLog.getLogsForTag("Analytics").toString();
    }

    @Test
    public void clipboardEntryIsTintedAndOpensClipboardUnlessLocked() {
        View clipboard = keyboard.entry("clipboard");
        assertEquals(GREEN, ImageViewCompat.getImageTintList(clipboard.findViewById(R.id.entryIV)).getDefaultColor());
        KeyboardState.locked = true;
        clipboard.performClick();
        assertEquals(BoardType.BOARD_INPUT, KeyboardManager.current);
        assertFalse(log().contains("toolbar clipboard"));
        KeyboardState.locked = false;
        clipboard.performClick();
        assertEquals(BoardType.BOARD_CLIPBOARD, KeyboardManager.current);
        assertTrue(log().contains("toolbar clipboard {operate_type=click}"));
    }

    @Test
    public void defaultMenuAndRedDotEntries() {
        ComponentName home = new ComponentName(app, "home.HomeActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(home);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(home, launcher);
        keyboard.entry("menu").performClick();
        assertEquals(BoardType.BOARD_MENU, KeyboardManager.current);
        keyboard.entry("keyboard").performClick();
        assertEquals(BoardType.BOARD_INPUT, KeyboardManager.current);
        View theme = keyboard.entry("theme");
        assertEquals(View.INVISIBLE, theme.findViewById(R.id.entry_red_dot).getVisibility());
        theme.performClick();
        Intent started = shadowOf((android.app.Application) app).getNextStartedActivity();
        assertEquals(home, started.getComponent());
        assertEquals(View.INVISIBLE, theme.findViewById(R.id.entry_red_dot).getVisibility());
    }

    @Test
    public void inputModeEntriesFollowEnabledInputMethods() {
        View mode = keyboard.entry("input_mode");
        View toggle = keyboard.root().findViewById(R.id.suggestion_input_mode);
        assertEquals(View.GONE, mode.getVisibility());
        InputMethodInfo own = new InputMethodInfo(app.getPackageName(), LatinIME.class.getName(), "own", null);
        InputMethodInfo other = new InputMethodInfo("other.ime", "other.ime.Ime", "other", null);
        shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE))
                .setEnabledInputMethodInfoList(Arrays.asList(own, other));
        org.greenrobot.eventbus.EventBus.getDefault().post(new events.ClipboardEvent(7, null));
        assertEquals(View.VISIBLE, mode.getVisibility());
        assertEquals(View.VISIBLE, toggle.getVisibility());
        KeyboardManager.showBoard(BoardType.BOARD_MENU, null);
        KeyboardState.locked = true;
        mode.performClick();
        assertTrue(keyboard.switchedTo.isEmpty());
        toggle.performClick();
        assertEquals(Arrays.asList(other.getId()), keyboard.switchedTo);
        assertEquals(BoardType.BOARD_MENU, KeyboardManager.current);
        KeyboardState.locked = false;
        mode.performClick();
        assertEquals(BoardType.BOARD_INPUT, KeyboardManager.current);
        assertEquals(2, keyboard.switchedTo.size());
    }

    @Test
    public void searchBoxHidesForNumberPasswordAndReportsUnlessBlocked() {
        View search = keyboard.entry("search");
        ViewGroup entry = (ViewGroup) search;
        GradientDrawable bg = (GradientDrawable) entry.getChildAt(0).getBackground();
        assertEquals(GREEN, bg.getColor().getDefaultColor());
        keyboard.field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        keyboard.startInput();
        assertEquals(View.GONE, search.getVisibility());
        keyboard.field.setInputType(InputType.TYPE_CLASS_TEXT);
        keyboard.startInput();
        assertEquals(View.VISIBLE, search.getVisibility());
        View button = search.findViewById(R.id.entry_image_button);
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
        button.performClick();
        assertFalse(keyboard.events.contains(4));
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(false);
        button.performClick();
        assertTrue(keyboard.events.contains(4));
        assertTrue(log().contains("keyboard_toolbar search_box_clk {operate_type=click}"));
        assertTrue(log().contains("firebase search_box_clk {item=search_box_clk, layout=keyboard_toolbar, operate_type=click}"));
    }

    @Test
    public void stickerEntryOpensEmojiAndLoadsIconUnlessIgnored() throws Exception {
        String ignored = "http://localhost/ignored.png";
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("sticker_icon_time", "1")
                .putString("sticker_icon", ignored).putString("ignore_sticker_icon_theme_url", ignored).commit();
        View sticker = keyboard.entry("sticker");
        StickerIconEntry entry = (StickerIconEntry) controller.ToolbarController.getInstance().presenters.get(1);
        org.greenrobot.eventbus.EventBus.getDefault().post(new events.ClipboardEvent(21, null));
        KeyboardRunner.idle();
        assertEquals(ignored, entry.lastIconUrl);
        assertEquals(null, sticker.findViewById(R.id.entry_image_mask));
        String png = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("sticker_icon", png).commit();
        org.greenrobot.eventbus.EventBus.getDefault().post(new events.ClipboardEvent(21, null));
        for (int i = 0; i < 50 && !png.equals(entry.lastIconUrl); i++) {
            Thread.sleep(50);
            KeyboardRunner.idle();
        }
        assertEquals(png, entry.lastIconUrl);
        assertNotNull(sticker.findViewById(R.id.entry_image_mask));
        sticker.performClick();
        assertEquals(BoardType.BOARD_EMOJI, KeyboardManager.current);
        assertEquals("toolbar_sticker", KeyboardManager.currentIntent.getStringExtra("source"));
        assertTrue(keyboard.events.contains(3));
        assertEquals(png, PreferenceManager.getDefaultSharedPreferences(app).getString("ignore_sticker_icon_theme_url", null));
        assertEquals(null, sticker.findViewById(R.id.entry_image_mask));
    }

    @Test
    public void suggestionsPreviewPickAndClose() {
        SuggestionEngine engine = SuggestionEngine.instance;
        engine.composer.typedWord.append("a");
        engine.pipeline.flush();
        controller.ToolbarController.getInstance().refresh();
        TextView suggestion = keyboard.root().findViewById(R.id.suggestion_0);
        assertEquals(GREEN, suggestion.getCurrentTextColor());
        assertEquals(app.getResources().getDimensionPixelSize(R.dimen.suggestion_text_size), (int) suggestion.getTextSize());
        suggestion.layout(0, 0, 100, 40);
        long now = SystemClock.uptimeMillis();
        suggestion.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        TextView preview = KeyboardManager.getKeyboardView().previewHolder.previewView;
        assertEquals(View.VISIBLE, preview.getVisibility());
        assertEquals(48, preview.getLayoutParams().height);
        assertTrue(keyboard.events.contains(18));
        suggestion.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowLooper.idleMainLooper(60, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, preview.getVisibility());
        ShadowLooper.idleMainLooper(Duration.ofMillis(10).toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, preview.getVisibility());
        assertEquals("a", keyboard.field.getText().toString());

        engine.composer.typedWord.append("helo");
        engine.pipeline.flush();
        controller.ToolbarController.getInstance().refresh();
        keyboard.root().findViewById(R.id.suggestion_close).performClick();
        assertEquals("ahelo", keyboard.field.getText().toString());
        assertEquals(0, engine.composer.typedWord.length());
        assertEquals(ime.InputStatus.IDLE, engine.state.status);
        assertEquals(View.VISIBLE, keyboard.root().findViewById(R.id.toolbar_entries).getVisibility());
        assertTrue(log().contains("suggestion_close click {operate_type=click}"));
    }
}
