/*
 * Robolectric tests drive the tryout keyboard page through its intent factory, its lifecycle and
 * its theme lookup. resetThemes runs both before and after every test, because the ThemeProvider
 * singleton and the files directory outlive a single test. install registers a fake theme app with
 * the shadow package manager, open builds a page through setup, and assertAppliedWithKeyboard
 * checks focus, the declared soft-input mode and that the theme was persisted. Tests that need the
 * keyboard enabled and current call HomeActivityTest.setUpKeyboard before opening the page.
 */
package com.bralerix.ui.tryout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.ResultReceiver;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import org.robolectric.RuntimeEnvironment;

import com.bralerix.data.model.keyboard.TryoutKeyboardTitle;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import bundledtheme.BundledThemeInfo;
import customtheme.CustomThemeInfo;
import externaltheme.ExternalThemeInfo;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowLog;
import state.KeyboardState;
import theme.ThemeProvider;
import themeitem.SavedCustomTheme;

@RunWith(RobolectricTestRunner.class)
public class TryoutKeyboardActivityTest {
    /**
     * One key serves both as a saved custom theme and as a fake installed app, so a test can see
     * which of the two the lookup prefers.
     */
    private static final String KEY = "com.other.theme";
    /**
     * The same application whose files directory and package manager the activity under test uses,
     * so what a test writes here is what the page sees.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A process-wide singleton: whatever a test applies here stays applied for the next test
     * unless resetThemes clears it.
     */
    private final ThemeProvider provider = ThemeProvider.Companion.instance;

    /** The theme manager as a fresh start finds it: nothing applied, no saved theme. */
    @Before
    @After
    public void resetThemes() {
        // Deletes the data file of the custom theme saved under KEY; delete just returns false
        // when the file is absent, so running this on a clean start is harmless.
        new File(context.getFilesDir(), ThemeProvider.CUSTOM + "/" + KEY + "/data").delete();
        // Cleared before refresh so the provider starts the next test with no theme applied.
        provider.currentTheme = null;
        provider.refresh();
    }

    /** A theme app of that package and label installed on the phone. */
    private void install(String packageName, String label) {
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        // The label is set as nonLocalizedLabel, so looking up the app's name yields "Ext" or
        // "Other" without any resources.
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = packageName;
        app.applicationInfo.nonLocalizedLabel = label;
        // After this call the package is visible to package queries made by the activity and the
        // toolbar.
        org.robolectric.Shadows.shadowOf(context.getPackageManager()).installPackage(app);
    }

    @Test
    public void intentFactoryPicksTheTypeByThemeKind() {
        // The factory picks key_tryout_type from the theme's class: saved custom 4, bundled 1,
        // external 3, custom info 5; the "s", "k" and "t" arguments are arbitrary.
        TryoutKeyboardActivity.IntentFactory factory = TryoutKeyboardActivity.factory;
        assertEquals(4, factory.create(context, "s", new SavedCustomTheme("k", "t")).getIntExtra("key_tryout_type", 0));
        assertEquals(1, factory.create(context, "s", new BundledThemeInfo("p", "t")).getIntExtra("key_tryout_type", 0));
        assertEquals(3, factory.create(context, "s", new ExternalThemeInfo("p", "t")).getIntExtra("key_tryout_type", 0));
        assertEquals(5, factory.create(context, "s", new CustomThemeInfo("k", "t")).getIntExtra("key_tryout_type", 0));
        // createIntent with no theme gives type 15 and an empty, non-null package name; the
        // default of 0 passed to getIntExtra makes a missing extra fail.
        Intent other = TryoutKeyboardActivity.createIntent(context);
        assertEquals(15, other.getIntExtra("key_tryout_type", 0));
        assertEquals("", other.getStringExtra("key_package_name"));
    }

    @Test
    public void pageShowsToolbarChatAndReportsItsShow() {
        // Cleared so that entry 0 of the Analytics log is this page's show event.
        ShadowLog.clear();
        Intent intent = TryoutKeyboardActivity.factory.createForPackage(context, context.getPackageName(), "keyboard");
        ActivityController<TryoutKeyboardActivity> controller =
                Robolectric.buildActivity(TryoutKeyboardActivity.class, intent).setup();
        TryoutKeyboardActivity activity = controller.get();

        // Opened for the app's own package, the toolbar shows the default "Keyboard Themes" title.
        assertEquals("Keyboard Themes", activity.getBinding().toolBar.getThemeName());
        // KeyboardState.active is a static flag that is true while the page is started; stop
        // clears it again below.
        assertTrue(KeyboardState.active);
        // The first list item is a title stamped with the current time in HH:mm form.
        TryoutKeyboardTitle title = (TryoutKeyboardTitle) activity.getViewModel().itemList.getValue().get(0);
        assertEquals(new SimpleDateFormat("HH:mm").format(new Date()), title.time);
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals(context.getPackageName(), activity.getBinding().keyboardContainer.packageName);
        // The show event carries a country field and the source passed as the third argument of
        // createForPackage, here "keyboard".
        assertTrue(ShadowLog.getLogsForTag("Analytics").get(0).msg
                .startsWith("theme_apply_page show {country="));
        assertTrue(ShadowLog.getLogsForTag("Analytics").get(0).msg.contains("key=keyboard"));

        // Pausing and resuming the activity are passed on to the keyboard container's paused flag.
        controller.pause();
        assertTrue(activity.getBinding().keyboardContainer.paused);
        controller.resume();
        assertFalse(activity.getBinding().keyboardContainer.paused);

        // The back button finishes the page; only the later stop clears the active flag.
        activity.getBinding().toolBar.backButton.performClick();
        assertTrue(activity.isFinishing());
        controller.stop();
        assertFalse(KeyboardState.active);
    }

    @Test
    public void unknownThemeIsLookedUpInstalledBeforeCustomAndAppliedWhenFound() {
        // "com.unknown" matches neither an installed app nor a saved theme, so themeFound is false
        // once setup ends.
        TryoutKeyboardActivity activity = Robolectric.buildActivity(TryoutKeyboardActivity.class,
                TryoutKeyboardActivity.factory.createForTheme(context, "com.unknown", "dialog")).setup().get();
        assertFalse(activity.getViewModel().themeFound.getValue());

        // After a custom theme is saved under KEY and the page is pointed at KEY, a new check
        // finds it and applies it as a SavedCustomTheme.
        provider.saveTheme(new CustomThemeInfo(KEY, "Mine"));
        activity.packageName = KEY;
        activity.checkThemeInstalled();
        assertTrue(activity.getViewModel().themeFound.getValue());
        assertTrue(provider.currentTheme instanceof SavedCustomTheme);

        // An installed theme app of the same key comes first.
        install(KEY, "Other");
        // Once an app with the same key is installed, the check applies that app instead, titled
        // by its label, which shows installed apps are looked up first.
        activity.checkThemeInstalled();
        assertTrue(provider.currentTheme instanceof ExternalThemeInfo);
        assertEquals("Other", provider.currentTheme.title);
    }

    private static TryoutKeyboardActivity open(Intent intent) {
        // setup runs create, start and resume, so the returned page is already showing.
        return Robolectric.buildActivity(TryoutKeyboardActivity.class, intent).setup().get();
    }

    /** The theme is the keyboard's (kept across starts) and the field has focus, the soft input asked for. */
    private void assertAppliedWithKeyboard(TryoutKeyboardActivity page, String key) throws Exception {
        assertTrue(page.getBinding().etKeyboardTry.hasFocus());
        // SOFT_INPUT_MASK_STATE keeps only the state bits of the manifest's softInputMode, so any
        // adjust flags declared with it do not affect the comparison.
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE, WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE
                & page.getPackageManager().getActivityInfo(page.getComponentName(), 0).softInputMode);
        // Dropping the in-memory theme makes getCurrentTheme reload it, proving the theme was
        // stored and not only held in memory.
        provider.currentTheme = null;
        assertEquals(key, provider.getCurrentTheme(context).packageName);
    }

    @Test
    public void withKeyboardSetUpAnInstalledThemeAppIsApplied() throws Exception {
        // With the keyboard enabled and current, the page applies the installed theme app at once.
        home.HomeActivityTest.setUpKeyboard();
        install("com.ext.theme", "Ext");
        assertAppliedWithKeyboard(open(TryoutKeyboardActivity.factory.createForTheme(context, "com.ext.theme", "dialog")),
                "com.ext.theme");
    }

    @Test
    public void aThemeTheKeyboardWearsGoesStraightToTheKeyboard() {
        home.HomeActivityTest.setUpKeyboard();
        TryoutKeyboardActivity page = open(TryoutKeyboardActivity.factory.createForPackage(context, context.getPackageName(), "keyboard"));
        // For the app's own package no lookup runs, so themeFound is never set and stays null.
        assertEquals(null, page.getViewModel().themeFound.getValue());
        // The real soft keyboard is shown, so the static preview is hidden.
        assertTrue(org.robolectric.Shadows.shadowOf((InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
        assertEquals(View.GONE, page.getBinding().flPreview.getVisibility());
    }

    @Test
    @Config(shadows = NoSoftInput.class)
    public void notSetUpShowsThePreviewAndActivationShowsTheAppliedTheme() throws Exception {
        // The saved theme is taken back from getCustomThemes, so the intent is built from the
        // object the provider itself returns.
        provider.saveTheme(new CustomThemeInfo(KEY, "Mine"));
        TryoutKeyboardActivity page = open(TryoutKeyboardActivity.factory.create(context, "diy", provider.getCustomThemes().get(0)));
        // With no keyboard set up, the page shows its preview and the activate button.
        assertEquals(View.VISIBLE, page.getBinding().flPreview.getVisibility());
        assertEquals(View.VISIBLE, page.getBinding().tvActivate.getVisibility());
        // Activate starts the keyboard setup screen for a result.
        page.getBinding().tvActivate.performClick();
        Intent setup = org.robolectric.Shadows.shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(com.android.inputmethod.latin.setup.SetupKeyboardActivity.class.getName(),
                setup.getComponent().getClassName());
        // The keyboard is set up before RESULT_OK is delivered, as when the user completes setup;
        // the page then hides the preview and applies the theme.
        home.HomeActivityTest.setUpKeyboard();
        org.robolectric.Shadows.shadowOf(page).receiveResult(setup, Activity.RESULT_OK, null);
        assertEquals(View.GONE, page.getBinding().flPreview.getVisibility());
        assertAppliedWithKeyboard(page, KEY);
    }

    /** An input method manager that cannot show the soft input. */
    @Implements(InputMethodManager.class)
    public static class NoSoftInput extends ShadowInputMethodManager {
        @Implementation
        @Override
        protected boolean showSoftInput(View view, int flags, ResultReceiver receiver) {
            // Reports for every call that the soft input was not shown, whatever the view or
            // flags, and never calls the receiver.
            return false;
        }
    }

    @Test
    public void otherKindsReportCheckOutAndFinishShowsTheApplyAdAndDestroyPostsEvent23() {
        // Cleared so that entry 0 of the Analytics log belongs to this page.
        ShadowLog.clear();
        EventRecorder subscriber = new EventRecorder();
        // Registered before the activity is built so that events from its whole lifecycle are
        // recorded.
        org.greenrobot.eventbus.EventBus.getDefault().register(subscriber);
        ActivityController<TryoutKeyboardActivity> controller = Robolectric.buildActivity(
                TryoutKeyboardActivity.class, TryoutKeyboardActivity.createIntent(context)).setup();
        // For the generic intent of type 15 the first event is the check-out layout event with
        // kb_open.
        assertTrue(ShadowLog.getLogsForTag("Analytics").get(0).msg
                .startsWith("check_out_activity_layout check_out_activity_layout_kb_open"));
        // Setup leaves the "apply" ad loaded, and finish releases it.
        assertTrue(ads.NativeAdManager.INSTANCE.getAd("apply").isLoaded(null));
        controller.get().finish();
        assertFalse(ads.NativeAdManager.INSTANCE.getAd("apply").isLoaded(null));
        // Destroy posts a KeyboardEvent of type 23 and removes the page's listener from the
        // "native4" ad.
        controller.pause().stop().destroy();
        // Unregistered before the asserts so the bus holds no recorder from this test afterwards.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber);
        assertTrue(subscriber.types.contains(23));
        assertFalse(ads.NativeAdManager.INSTANCE.getAd("native4").listeners.contains(controller.get().listener));
    }

    @Test
    public void toolbarLooksTheThemeUpAndKeepsWhatItShowedWhenNoneIsFound() {
        TryToolBarLayout bar = Robolectric.buildActivity(TryoutKeyboardActivity.class,
                TryoutKeyboardActivity.createIntent(context)).setup().get().getBinding().toolBar;
        install("com.ext.theme", "Ext");
        // A known package shows its app label.
        bar.bindThemePackage("com.ext.theme");
        assertEquals("Ext", bar.getThemeName());
        // An unknown package leaves the previous name in place rather than blanking it.
        bar.bindThemePackage("com.no.such.theme");
        assertEquals("Ext", bar.getThemeName());
        // An empty package goes back to the default title.
        bar.bindThemePackage("");
        assertEquals("Keyboard Themes", bar.getThemeName());
    }

    public static final class EventRecorder {
        /**
         * Type of every event received, in order of arrival and with duplicates kept.
         */
        final java.util.List<Integer> types = new java.util.ArrayList<>();

        @org.greenrobot.eventbus.Subscribe
        public void onEvent(events.KeyboardEvent event) {
            types.add(event.type);
        }
    }
}
