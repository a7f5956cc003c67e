/*
 * Puts the LatinIME keyboard under a plain text field and checks its toolbar entries, the boards
 * they open, suggestions, the clipboard board, layout modes and the physics of the gravity theme.
 * Before each test an accelerometer is registered, the current theme's colorSuggested is set to
 * GREEN and a new runner is started. After each test KeyboardState.locked and the current theme
 * are cleared and the runner is stopped, because these are static values that would leak into the
 * next test. Analytics events are read back from ShadowLog under the "Analytics" tag.
 */
package com.android.inputmethod.latin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.bralerix.plugin.keyboard.KeyboardView;
import java.io.File;
import java.nio.file.Files;
import org.jbox2d.dynamics.Body;
import board.BoardType;
import clipboard.ClipboardHistory;
import com.android.inputmethod.latin.LatinIME;
import com.bralerix.gravity.GravityView;
import com.bralerix.inputmethod.keyboard.ui.model.EntryModel;
import com.bralerix.model.app.ClipBoardItem;
import com.ikeyboard.theme.best.friend.forever.R;
import controller.ToolbarController;
import events.KeyboardEvent;
import input.InputBoard;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import manager.KeyboardManager;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowKeyguardManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import session.KeyboardSession;
import setting.SettingService;
import state.KeyboardState;
import suggestion.SuggestionEngine;
import theme.ThemeProvider;
import toolbar.StickerIconEntry;
import ui.settings.ClipboardHolder;
import ui.settings.PinClickListener;

/** The keyboard in a text field: its toolbar entries, boards and theme effect. */
@RunWith(RobolectricTestRunner.class)
public class LatinIMETest {
    /**
     * Put into the theme as colorSuggested in start. The tests then expect it as the clipboard
     * icon's tint, as the search box background and as the first suggestion's text colour.
     */
    private static final int GREEN = 0xFF00C853;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Added to the shadow sensor manager in start, so that tilt can send readings to whatever
     * listeners the keyboard registers for it.
     */
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    /**
     * An offscreen canvas the same 480 by 300 size as the gravity view's layout. frames draws the
     * view onto it, and the gravity tests expect bodies to move only between these draws.
     */
    private final Canvas canvas = new Canvas(Bitmap.createBitmap(480, 300, Bitmap.Config.ARGB_8888));
    private ShadowSensorManager sensors;
    private KeyboardRunner keyboard;
    private GravityView view;

    @Before
    public void start() throws Exception {
        sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(accelerometer);
        // Set before the runner is built, since the keyboard's views take their colours when they
        // are created.
        ThemeProvider.Companion.instance.getCurrentTheme(app).colors.put("colorSuggested", GREEN);
        keyboard = new KeyboardRunner(InputType.TYPE_CLASS_TEXT);
    }

    @After
    public void stop() {
        KeyboardState.locked = false;
        ThemeProvider.Companion.instance.currentTheme = null;
        keyboard.stop();
    }

    private void startGravity() throws Exception {
        File dir = new File(app.getFilesDir(), ThemeProvider.PACKS + "/pack.bubbles");
        dir.mkdirs();
        // Files.copy without options fails if the target file already exists. The pack is
        // therefore copied once into the app's packs directory, where refresh can find it as a
        // downloaded theme.
        for (File file : new File("stubs/server/packs/bubbles").listFiles()) {
            Files.copy(file.toPath(), new File(dir, file.getName()).toPath());
        }
        ThemeProvider.Companion.instance.refresh();
        ThemeProvider.Companion.instance.currentTheme = ThemeProvider.Companion.instance.findDownloadedTheme("pack.bubbles");
        // The old runner is stopped and a new one built so the keyboard starts under the newly
        // chosen theme. Its gravity view is then measured and laid out by hand at the canvas size
        // before any frame is drawn.
        keyboard.stop();
        keyboard = new KeyboardRunner(InputType.TYPE_CLASS_TEXT);
        view = keyboard.root().findViewById(R.id.keyboard_gravity);
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 300);
    }

    private String log() {
        // All Analytics log entries become one string, so tests can check for a formatted event
        // with contains.
        return ShadowLog.getLogsForTag("Analytics").toString();
    }

    @Test
    public void keyboardInTextFieldShowsToolbar() {
        // describe prints each visible view's class and tag. Each entry id must therefore appear
        // as a visible RelativeLayout carrying that tag.
        String shown = KeyboardRunner.describe(keyboard.root(), "");
        System.out.println(shown);
        for (String entry : new String[] {"theme", "sticker", "clipboard", "search", "menu", "keyboard"}) {
            assertTrue(entry, shown.contains("RelativeLayout " + entry));
        }
    }

    @Test
    public void clipboardEntryIsTintedAndOpensClipboardUnlessLocked() {
        View clipboard = keyboard.entry("clipboard");
        assertEquals(GREEN, ImageViewCompat.getImageTintList(clipboard.findViewById(R.id.entryIV)).getDefaultColor());
        // While locked, a click keeps the input board and logs nothing. After unlocking, the same
        // click opens the clipboard board and logs the click.
        KeyboardState.locked = true;
        clipboard.performClick();
        assertEquals(BoardType.BOARD_INPUT, KeyboardManager.current);
        assertFalse(log().contains("toolbar clipboard"));
        KeyboardState.locked = false;
        clipboard.performClick();
        assertEquals(BoardType.BOARD_CLIPBOARD, KeyboardManager.current);
        assertTrue(log().contains("toolbar clipboard {type=click}"));
    }

    @Test
    public void defaultMenuAndRedDotEntries() {
        // A launcher activity is registered so the theme entry's click has something to start, and
        // the test expects exactly this component to be started.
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
        // The red dot stays INVISIBLE, and the click starts the launcher activity rather than
        // opening a board.
        theme.performClick();
        assertEquals(home, shadowOf((android.app.Application) app).getNextStartedActivity().getComponent());
    }

    @Test
    public void inputModeEntriesFollowEnabledInputMethods() {
        View mode = keyboard.entry("input_mode");
        View toggle = keyboard.root().findViewById(R.id.suggestion_input_mode);
        // The entry is hidden at first. Once two methods are enabled and event type 7 is posted,
        // both the entry and the suggestion-bar toggle show.
        assertEquals(View.GONE, mode.getVisibility());
        InputMethodInfo own = new InputMethodInfo(app.getPackageName(), LatinIME.class.getName(), "own", null);
        InputMethodInfo other = new InputMethodInfo("other.ime", "other.ime.Ime", "other", null);
        shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE))
                .setEnabledInputMethodInfoList(Arrays.asList(own, other));
        EventBus.getDefault().post(new KeyboardEvent(7, null));
        assertEquals(View.VISIBLE, mode.getVisibility());
        assertEquals(View.VISIBLE, toggle.getVisibility());
        KeyboardManager.showBoard(BoardType.BOARD_MENU, null);
        KeyboardState.locked = true;
        // While locked, the mode entry switches nothing, yet the toggle still switches, and it
        // picks the other method rather than this keyboard's own.
        mode.performClick();
        assertTrue(keyboard.switchedTo.isEmpty());
        toggle.performClick();
        assertEquals(Arrays.asList(other.getId()), keyboard.switchedTo);
        KeyboardState.locked = false;
        // Once unlocked, the mode entry takes the keyboard from the menu board back to the input
        // board.
        mode.performClick();
        assertEquals(BoardType.BOARD_INPUT, KeyboardManager.current);
    }

    @Test
    public void searchBoxHidesForNumberPasswordAndReportsUnlessBlocked() {
        View search = keyboard.entry("search");
        assertEquals(GREEN, ((GradientDrawable) ((ViewGroup) search).getChildAt(0).getBackground()).getColor().getDefaultColor());
        // A numeric password field hides the search entry, and plain text shows it again. Each
        // change needs startInput, because the keyboard reads the type when input starts.
        keyboard.field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        keyboard.startInput();
        assertEquals(View.GONE, search.getVisibility());
        keyboard.field.setInputType(InputType.TYPE_CLASS_TEXT);
        keyboard.startInput();
        assertEquals(View.VISIBLE, search.getVisibility());
        View button = search.findViewById(R.id.entry_image_button);
        ShadowKeyguardManager keyguard = shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE));
        // With the keyguard locked the click posts no event type 4. Once unlocked it posts that
        // event and logs the click in both analytics forms.
        keyguard.setKeyguardLocked(true);
        button.performClick();
        assertFalse(keyboard.events.contains(4));
        keyguard.setKeyguardLocked(false);
        button.performClick();
        assertTrue(keyboard.events.contains(4));
        assertTrue(log().contains("keyboard_toolbar search_box_clk {type=click}"));
        assertTrue(log().contains("firebase search_box_clk {item=search_box_clk, layout=keyboard_toolbar, operate_type=click}"));
    }

    @Test
    public void stickerEntryOpensEmojiAndLoadsIconUnlessIgnored() throws Exception {
        startGravity(); // a pack without a toolbar_sticker image
        String ignored = "http://localhost/ignored.png";
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("sticker_icon_time", "1").commit();
        View sticker = keyboard.entry("sticker");
        StickerIconEntry entry = (StickerIconEntry) ToolbarController.getInstance().presenters.get(1);
        EventBus.getDefault().post(new KeyboardEvent(21, null));
        KeyboardRunner.idle(); // no icon URL stored yet
        assertEquals(View.VISIBLE, sticker.getVisibility());
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("sticker_icon", ignored)
                .putString("ignore_sticker_icon_theme_url", ignored).commit();
        EventBus.getDefault().post(new KeyboardEvent(21, null));
        KeyboardRunner.idle();
        assertEquals(ignored, entry.lastIconUrl);
        assertEquals(null, sticker.findViewById(R.id.entry_image_mask));
        String png = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("sticker_icon", png).commit();
        EventBus.getDefault().post(new KeyboardEvent(21, null));
        // The new icon loads asynchronously, so the loop polls up to 50 times, 50 ms apart,
        // draining the looper each time, for at most about 2.5 seconds of waiting.
        for (int i = 0; i < 50 && !png.equals(entry.lastIconUrl); i++) {
            Thread.sleep(50);
            KeyboardRunner.idle();
        }
        assertEquals(png, entry.lastIconUrl);
        assertNotNull(sticker.findViewById(R.id.entry_image_mask));
        // The click opens the emoji intent with source toolbar_sticker and posts event type 3. It
        // also stores the shown URL as the ignored one and removes the mask.
        sticker.performClick();
        assertEquals("toolbar_sticker", KeyboardManager.currentIntent.getStringExtra("source"));
        assertTrue(keyboard.events.contains(3));
        assertEquals(png, PreferenceManager.getDefaultSharedPreferences(app).getString("ignore_sticker_icon_theme_url", null));
        assertEquals(null, sticker.findViewById(R.id.entry_image_mask));
    }

    private int entryImages() {
        Set<Object> images = new HashSet<>();
        for (EntryModel model : ToolbarController.ENTRIES) {
            // Drawables are compared by constant state, so two entries showing the same image
            // count once.
            images.add(((ImageView) keyboard.entry(model.id).findViewById(R.id.entryIV)).getDrawable().getConstantState());
        }
        return images.size();
    }

    @Test
    public void ownThemeSuggestionColourShowsAndEachEntryItsImage() throws Exception {
        // The unsigned shift moves the alpha byte down to 0 to 255, so an opaque colour gives 255
        // rather than a negative number. Above 0 means the colour is not fully transparent.
        assertTrue(ThemeProvider.Companion.instance.ownTheme(app).getColor("colorSuggested", 0) >>> 24 > 0);
        // Seven distinct images, one per entry in ENTRIES, both under the default theme and after
        // switching to the bubbles pack.
        assertEquals(7, entryImages());
        startGravity();
        assertEquals(7, entryImages());
    }

    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps the letters' keys on a 480 x 300 keyboard. */
    private static void type(String letters) {
        KeyboardView keys = KeyboardManager.getKeyboardView();
        keys.layout(0, 0, 480, 300);
        for (char letter : letters.toCharArray()) {
            for (int row = 0; row < 3; row++) {
                int i = KeyboardView.ROWS[row].indexOf(letter);
                if (i >= 0) {
                    // Rows are centred in 480 pixels, with keys 48 wide and rows 100 tall, and
                    // each tap lands at a key's centre. For example, index 0 in a 10-key row gives
                    // x = 240 + 48 * (0 - 5) + 24 = 24, and row 0 gives y = 50. A letter found in
                    // no row is not tapped.
                    touch(keys, 240 + 48 * (i - KeyboardView.ROWS[row].length() / 2f) + 24, 100 * row + 50);
                }
            }
        }
    }

    @Test
    public void suggestionsPreviewPickAndClose() {
        SuggestionEngine engine = SuggestionEngine.instance;
        type("a");
        TextView suggestion = keyboard.root().findViewById(R.id.suggestion_0);
        assertEquals(GREEN, suggestion.getCurrentTextColor());
        // Laid out by hand so that the touch at (5, 5) falls inside the suggestion view.
        suggestion.layout(0, 0, 100, 40);
        long now = SystemClock.uptimeMillis();
        suggestion.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        TextView preview = KeyboardManager.getKeyboardView().previewHolder.previewView;
        assertEquals(View.VISIBLE, preview.getVisibility());
        // Holding the suggestion shows a preview 48 pixels tall and posts event type 18.
        assertEquals(48, preview.getLayoutParams().height);
        assertTrue(keyboard.events.contains(18));
        suggestion.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        // After the release the preview is still visible at 60 ms and gone by 70 ms, so hiding
        // waits a delay that ends in that window.
        ShadowLooper.idleMainLooper(60, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, preview.getVisibility());
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, preview.getVisibility());
        assertEquals("a", keyboard.field.getText().toString());

        type("helo");
        assertEquals("ahelo", keyboard.field.getText().toString());
        // Closing keeps the typed text, empties the composer's word and shows the toolbar entries
        // again, and the click is logged.
        keyboard.root().findViewById(R.id.suggestion_close).performClick();
        assertEquals("ahelo", keyboard.field.getText().toString());
        assertEquals(0, engine.composer.typedWord.length());
        assertEquals(View.VISIBLE, keyboard.root().findViewById(R.id.toolbar_entries).getVisibility());
        assertTrue(log().contains("suggestion_close click {type=click}"));
    }

    private ClipboardHolder openClipboard() {
        keyboard.entry("clipboard").performClick();
        return (ClipboardHolder) KeyboardManager.getBoard(BoardType.BOARD_CLIPBOARD);
    }

    private View row(int position, int id) {
        RecyclerView list = keyboard.root().findViewById(R.id.coverflow);
        // Measured 600 tall so that enough rows are bound. findViewHolderForAdapterPosition
        // returns null for a row that is not laid out, and this line would then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 600);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private void copy(String text) {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("t", text));
    }

    private List<String> texts(ClipboardHolder holder) {
        List<String> texts = new ArrayList<>();
        for (Object item : holder.items) {
            // A pinned item gets a trailing "*", so one list of strings shows both the order and
            // which items are pinned.
            texts.add(((ClipBoardItem) item).getContent() + (((ClipBoardItem) item).isTop() ? "*" : ""));
        }
        return texts;
    }

    @Test
    public void clipboardBoardListsCopiesAndRowsAct() {
        assertEquals(View.VISIBLE, openClipboard().emptyView.getVisibility());
        for (String text : new String[] {"one", "two", "three"}) {
            copy(text);
            // The clock moves one second between copies, giving each a later time. The board lists
            // them newest first, as three, two, one.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        }
        ClipboardHolder holder = openClipboard();
        assertEquals(List.of("three", "two", "one"), texts(holder));
        row(0, R.id.tv1).performClick();
        assertEquals("three", keyboard.field.getText().toString());
        View slid = row(0, R.id.rl_clipboard_item);
        RecyclerView list = keyboard.root().findViewById(R.id.coverflow);
        long now = SystemClock.uptimeMillis();
        // Down, a drag to the left past half the row's slide distance, up: the row stays open.
        int[] xs = {400, 350, 100, 100};
        for (int i = 0; i < 4; i++) {
            // Codes 0, 2 and 1 are MotionEvent's ACTION_DOWN, ACTION_MOVE and ACTION_UP, so the
            // sequence is down, two moves, then up at x = 100.
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, i == 0 ? 0 : i == 3 ? 1 : 2, xs[i], 5, 0));
        }
        // The 300-pixel leftward drag leaves the row open at -144 pixels.
        assertEquals(-144f, slid.getTranslationX(), 0f);
        // Rebinding the rows after a data change, then draining the looper, closes the open row
        // back to 0.
        holder.adapter.notifyDataSetChanged();
        row(0, R.id.tv1);
        KeyboardRunner.idle();
        assertEquals(0f, slid.getTranslationX(), 0f);
        // Pinning the oldest item moves it to the top and marks it. Unpinning keeps it first and
        // leaves the others in their order. Share on row 1 starts a chooser that wraps that row's
        // text.
        row(2, R.id.button_top).performClick();
        assertEquals(List.of("one*", "three", "two"), texts(holder));
        row(0, R.id.button_top).performClick();
        assertEquals(List.of("one", "three", "two"), texts(holder));
        row(1, R.id.button_share).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals("three", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        row(1, R.id.button_remove).performClick();
        assertEquals(List.of("one", "two"), texts(holder));
        // After release, a new getInstance call still reports two items, so the removal outlasts
        // the released instance.
        ClipboardHistory.release();
        assertEquals(2, ClipboardHistory.getInstance().getItems().size());
    }

    @Test
    public void atMostFivePinned() {
        for (int i = 0; i < 6; i++) {
            copy("text" + i);
        }
        ClipboardHolder holder = openClipboard();
        for (int i = 0; i < 6; i++) {
            // A pinned item moves to the top, so position 5 holds a different unpinned item on
            // each pass. Six tries leave exactly five pinned and show the limit toast.
            new PinClickListener(holder.adapter, (ClipBoardItem) holder.items.get(5), 5).onClick(null);
        }
        assertEquals(5, texts(holder).stream().filter(t -> t.endsWith("*")).count());
        assertEquals(app.getString(R.string.clipboard_top_limited), ShadowToast.getTextOfLatestToast());
    }

    private void choose(int option) {
        // Option views are reached through the layout board, so choose opens that board before
        // every click.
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
        // One-hand mode makes the keys 0.8 of the screen width; a 480-pixel screen, for example,
        // gives (int) 384.0 = 384.
        assertEquals((int) (app.getResources().getDisplayMetrics().widthPixels * 0.8f), keysWidth());
        assertTrue(ShadowLog.getLogsForTag("Analytics").toString().contains("keyboard_menu_layout one_hand {type=item}"));
        choose(R.id.one_hand);
        // Choosing one hand a second time leaves the layout board open.
        assertEquals(BoardType.BOARD_LAYOUT, KeyboardManager.current);
        choose(R.id.fl_float);
        assertFalse(SettingService.isOneHandMode());
        assertTrue(KeyboardSession.isFloatShowing());
        // Normal mode turns float off, stays on the layout board and gives the keys MATCH_PARENT
        // width again.
        choose(R.id.normal);
        assertFalse(SettingService.instance.isFloatMode());
        assertEquals(BoardType.BOARD_LAYOUT, KeyboardManager.current);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, keysWidth());
    }

    /**
     * Runs in landscape. In the default configuration layoutMenuSwitchesModes finds the split
     * option GONE.
     */
    @Test
    @Config(qualifiers = "land")
    public void splitLeavesOneHandAndReloads() {
        choose(R.id.one_hand);
        choose(R.id.split);
        assertFalse(SettingService.isOneHandMode());
        assertTrue(((InputBoard) KeyboardManager.getInputContainer()).split);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, keysWidth());
        KeyboardView keys = KeyboardManager.getKeyboardView();
        keys.layout(0, 0, 480, 300);
        // A tap at the keyboard's centre types nothing while split. After going back to normal,
        // tapping "g" with the regular key geometry types it.
        touch(keys, 240, 150);
        assertEquals("", keyboard.field.getText().toString());
        choose(R.id.normal);
        assertFalse(((InputBoard) KeyboardManager.getInputContainer()).split);
        type("g");
        assertEquals("g", keyboard.field.getText().toString());
        assertEquals(BoardType.BOARD_INPUT, KeyboardManager.current);
    }

    private void tilt(float x, float y) {
        // Sends a reading of x, y and 0 at high accuracy to every listener registered for the
        // accelerometer.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[] {x, y, 0f}).setAccuracy(SensorManager.SENSOR_STATUS_ACCURACY_HIGH).build());
    }

    private void frames(int count) {
        for (int i = 0; i < count; i++) {
            view.draw(canvas);
        }
    }

    @Test
    public void bodiesFallWithTiltUntilKeyboardHides() throws Exception {
        startGravity();
        frames(1);
        // A reading of -6 in x carries the ball more than 100 pixels right. A reading of 6 later
        // carries it more than 100 pixels left and leaves the world's x gravity at -10.
        tilt(-6f, 8f);
        frames(60);
        View ball = view.getChildAt(0);
        assertTrue(ball.getTranslationX() > 100f);
        assertTrue(ball.getTranslationY() > 50f);
        tilt(6f, 8f);
        frames(90);
        assertTrue(ball.getTranslationX() < -100f);
        assertEquals(-10f, view.state.world.getGravity().x, 0f);
        // Hiding the window stops the simulation and removes the tilt listener, so further frames
        // leave the ball exactly where it was.
        keyboard.ime.hideWindow();
        KeyboardRunner.idle();
        assertFalse(view.state.running);
        assertFalse(sensors.hasListener(keyboard.ime.gravity.sensorTiltListener));
        float x = ball.getTranslationX();
        frames(30);
        assertEquals(x, ball.getTranslationX(), 0f);
    }

    @Test
    public void tenStillReadingsFreezeTheTilt() throws Exception {
        startGravity();
        frames(1);
        // Eleven identical readings bring stableCountX to 10. After that, the same reading puts no
        // force on the ball.
        for (int i = 0; i < 11; i++) {
            tilt(-3f, 9f);
        }
        assertEquals(10, view.state.stableCountX);
        frames(1);
        Body ball = (Body) view.getChildAt(0).getTag(R.id.gravity_keyboard_body_tag);
        tilt(-3f, 9f);
        assertEquals(0f, ball.m_force.length(), 0f);
        // A reading of -4.5 keeps lastX at 3, the value from -3. A reading of -6 resets the count,
        // takes 6 as lastX and applies 6 as the ball's x force.
        tilt(-4.5f, 9f);
        assertEquals(3f, view.state.lastX, 0f);
        tilt(-6f, 9f);
        assertEquals(0, view.state.stableCountX);
        assertEquals(6f, view.state.lastX, 0f);
        assertEquals(6f, ball.m_force.x, 0f);
    }
}
