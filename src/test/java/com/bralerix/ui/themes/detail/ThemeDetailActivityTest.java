/*
 * Drives ThemeDetailActivity against the local content server. It covers loading a theme by key,
 * downloading its pack through PackThemeDownloadService, applying it through the tryout page,
 * download failures and preview mode. setUp starts the server and clears the provider's current
 * theme, stored list and cache, so nothing is downloaded when a test begins. open() keeps the
 * ActivityController in a field so runDownload can pause and stop the page and a test can resume
 * it later. Asynchronous view-model state is awaited by polling buttonState and the other LiveData
 * values.
 */
package com.bralerix.ui.themes.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.bralerix.model.app.Item;
import com.bralerix.plugin.manager.App;
import com.bralerix.service.PackThemeDownloadService;
import com.ikeyboard.theme.best.friend.forever.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ads.NativeAdManager;
import app.theme.download.ButtonState;
import app.theme.download.ThemeDetailViewModel;
import contentserver.Await;
import contentserver.ContentServer;
import customtheme.CustomThemeInfo;
import databinding.FragmentDownloadBinding;
import events.KeyboardEvent;
import databinding.ThemeDetailActivityBinding;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import theme.ThemeProvider;

@RunWith(RobolectricTestRunner.class)
public class ThemeDetailActivityTest {
    private final ThemeProvider provider = ThemeProvider.Companion.instance;
    /**
     * Collects both provider callback values and KeyboardEvent types, in the order they arrive.
     */
    private final List<Object> heard = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        ContentServer.start();
        provider.currentTheme = null;
        provider.refresh();
        provider.cache.reset();
    }

    private ActivityController<ThemeDetailActivity> controller;

    /**
     * Whatever class the intent named, it is redirected to ThemeDetailActivity. Each call replaces
     * the controller, so pausing and resuming always act on the page opened last.
     */
    private ThemeDetailActivity open(Intent intent) {
        controller = Robolectric.buildActivity(ThemeDetailActivity.class, intent.setClass(App.getContext(),
                ThemeDetailActivity.class)).setup();
        return controller.get();
    }

    private ThemeDetailActivity openLoaded(String key, ButtonState state) throws Exception {
        // The package name is always "pack." plus the key, and the page is returned only once
        // buttonState equals the expected state.
        ThemeDetailActivity page = open(new Intent().putExtra("key", key).putExtra("package_name", "pack." + key));
        Await.until(() -> page.getViewModel().buttonState.getValue() == state);
        return page;
    }

    private static ThemeDetailActivityBinding views(ThemeDetailActivity page) {
        return (ThemeDetailActivityBinding) page.getBinding();
    }

    private void runDownload(ThemeDetailActivity page) {
        runDownload(page, false);
    }

    /** Taps Download, and with leave the user leaves the page (home button) while the pack downloads. */
    private void runDownload(ThemeDetailActivity page, boolean leave) {
        // The main looper is advanced one second first, so delayed work posted while the page
        // opened has run before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        views(page).tvDownload.performClick();
        if (leave) {
            controller.pause().stop();
        }
        // The Download tap only queues a service start on the application. The test checks the URL
        // against the view model's downloadUrl, then creates the service and runs its command
        // itself.
        Intent service = shadowOf(App.getInstance()).getNextStartedService();
        assertEquals(page.getViewModel().downloadUrl, service.getStringExtra("url"));
        Robolectric.buildService(PackThemeDownloadService.class, service).create().startCommand(0, 1);
    }

    private static Intent nextTryout(Activity page) {
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals("com.bralerix.ui.tryout.TryoutKeyboardActivity", intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void loadsThemeByKeyAndShowsIt() throws Exception {
        ThemeDetailActivity page = openLoaded("forest", ButtonState.FREE);
        assertEquals("Forest", views(page).nameTV.getText().toString());
        assertEquals("Forest keyboard theme", views(page).descTV.getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.contentLayout).getVisibility());
        assertEquals(View.VISIBLE, views(page).tvDownload.getVisibility());
        // On load, the page shows the banner ad in its container and has the native ad loaded.
        assertEquals(views(page).adContainer, NativeAdManager.INSTANCE.getAd("native_banner").shownIn);
        assertTrue(NativeAdManager.INSTANCE.getAd("native").loaded);

        // The Theme extra outranks the Item; a blank key is invalid and loads nothing.
        Theme theme = new Theme();
        theme.key = "ocean";
        theme.pkg_name = "pack.ocean";
        // The intent carries both an Item for "lava" and a Theme for "ocean", and the view model
        // must settle on ocean.
        ThemeDetailActivity ranked = open(ThemeDetailActivity.intentBuilder.createItemIntent(App.getContext(),
                new Item("lava", "pack.lava", "Lava"), "hot", "Hot", 0, null).putExtra("key_theme", theme));
        Await.until(() -> ranked.getViewModel().theme.getValue() != null);
        assertEquals("ocean", ranked.getViewModel().theme.getValue().key);
        // A key made only of a space is flagged invalid, and loading stops without a theme.
        ThemeDetailViewModel blank = open(new Intent().putExtra("key", " ")).getViewModel();
        assertTrue(blank.invalidKey.getValue());
        assertFalse(blank.loading.getValue());

        views(page).closeIV.performClick();
        assertTrue(page.isFinishing());
    }

    @Subscribe
    public void onEvent(KeyboardEvent event) {
        heard.add(event.type);
    }

    @Test
    public void downloadsPackWithProgressThenDialogAppliesViaTryout() throws Exception {
        ThemeDetailActivity page = openLoaded("ocean", ButtonState.FREE);
        // The provider callback and the EventBus subscriber both append to heard until
        // unregistered, so the list below must hold exactly those two values in that order.
        provider.callback = heard::add;
        EventBus.getDefault().register(this);
        runDownload(page);
        // The progress dialog is looked up by tag right after the download starts and is read
        // again once the state reaches APPLY.
        DialogFragment dialog = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("download_progress");
        Await.until(() -> page.getViewModel().buttonState.getValue() == ButtonState.APPLY);
        EventBus.getDefault().unregister(this);
        provider.callback = null;

        assertEquals("100%", views(page).tvDownloadPercent.getText().toString());
        assertTrue(provider.isDownloaded("pack.ocean"));
        assertEquals("Ocean", provider.findDownloadedTheme("pack.ocean").title);
        assertEquals(Arrays.asList(null, 46), heard);
        FragmentDownloadBinding dialogViews = (FragmentDownloadBinding) ((app.theme.download.DownloadProgressDialogFragment) dialog).binding;
        assertEquals("100%", dialogViews.tvDownloadPercent.getText().toString());
        assertEquals(View.VISIBLE, dialogViews.tvAction.getVisibility());

        // The dialog's action opens the tryout page with type 3 and the pack's package name, and
        // finishes the detail page.
        dialogViews.tvAction.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent tryout = nextTryout(page);
        assertEquals(3, tryout.getIntExtra("key_tryout_type", 0));
        assertEquals("pack.ocean", tryout.getStringExtra("key_package_name"));
        assertTrue(page.isFinishing());

        // Downloaded: APPLY opens the tryout; once applied, the theme stays current across starts.
        ThemeDetailActivity again = openLoaded("ocean", ButtonState.APPLY);
        views(again).tvAction.performClick();
        home.HomeActivityTest.setUpKeyboard();
        Robolectric.buildActivity(com.bralerix.ui.tryout.TryoutKeyboardActivity.class, nextTryout(again)).setup();
        provider.currentTheme = null;
        provider.refresh();
        assertEquals("pack.ocean", provider.getCurrentTheme(App.getContext()).packageName);
        // The keyboard under a field wears it.
        com.android.inputmethod.latin.KeyboardRunner keyboard = new com.android.inputmethod.latin.KeyboardRunner(
                android.text.InputType.TYPE_CLASS_TEXT);
        assertEquals(0xFF006994, androidx.core.widget.ImageViewCompat.getImageTintList(
                keyboard.entry("clipboard").findViewById(R.id.entryIV)).getDefaultColor());
        keyboard.stop();
        openLoaded("ocean", ButtonState.APPLIED);
        // A custom theme's colour map is stored and comes back unchanged after a refresh.
        CustomThemeInfo custom = new CustomThemeInfo("diy1", "Mine");
        custom.colors.put("colorSuggested", 0xFF112233);
        provider.saveTheme(custom);
        provider.refresh();
        assertEquals(0xFF112233, provider.getCustomThemes().get(0).getColor("colorSuggested", 0));
    }

    @Test
    public void aPackDownloadedWhileThePageIsAwayShowsApplyOnReturn() throws Exception {
        ThemeDetailActivity page = openLoaded("lava", ButtonState.FREE);
        // Here the page is paused and stopped before the service runs, so the download finishes
        // while the page is in the background.
        runDownload(page, true);
        Await.until(() -> page.getViewModel().buttonState.getValue() == ButtonState.APPLY);
        // On return, the dialog already shows 100% and the Apply action, and the page's own action
        // button is visible.
        controller.start().resume();
        FragmentDownloadBinding dialogViews = (FragmentDownloadBinding) ((app.theme.download.DownloadProgressDialogFragment)
                page.getSupportFragmentManager().findFragmentByTag("download_progress")).binding;
        assertEquals("100%", dialogViews.tvDownloadPercent.getText().toString());
        assertEquals(View.VISIBLE, dialogViews.tvAction.getVisibility());
        assertEquals(View.VISIBLE, views(page).tvAction.getVisibility());
    }

    @Test
    public void failedDownloadsShowTheTipNotACrash() throws Exception {
        ThemeDetailActivity page = openLoaded("candy", ButtonState.FREE);
        // A pack URL that fails to download returns the state to DOWNLOAD. It shows the failure
        // toast, hides the blocking view and leaves nothing marked as downloaded.
        page.getViewModel().downloadUrl = ContentServer.start() + "packs/bad.zip";
        runDownload(page);
        Await.until(() -> page.getViewModel().buttonState.getValue() == ButtonState.DOWNLOAD);
        assertEquals(page.getString(R.string.theme_download_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(page.getViewModel().blockingVisible.getValue());
        assertFalse(provider.isDownloaded("pack.candy"));

        // start() is called only to get the base URL. The server is then stopped, so this download
        // cannot connect, and the test waits for any toast rather than crashing.
        page.getViewModel().downloadUrl = ContentServer.start() + "packs/candy.zip";
        ContentServer.stop();
        ShadowToast.reset();
        runDownload(page);
        Await.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(provider.isDownloaded("pack.candy"));
    }

    @Test
    public void previewModeGoesThroughSetupOrStraightToTryout() {
        // In preview mode (type 1) no theme is loaded and the title is the app name. Download
        // first goes through setup for a result, and RESULT_OK then opens tryout type 1 with
        // source "keyboard".
        ThemeDetailActivity page = open(new Intent().putExtra("theme_details_type", 1));
        assertEquals(page.getString(R.string.app_name), views(page).nameTV.getText().toString());
        assertNull(page.getViewModel().theme.getValue());
        views(page).tvDownload.performClick();
        Intent setup = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals("com.android.inputmethod.latin.setup.SetupKeyboardActivity", setup.getComponent().getClassName());
        shadowOf(page).receiveResult(setup, Activity.RESULT_OK, null);
        Intent tryout = nextTryout(page);
        assertEquals(1, tryout.getIntExtra("key_tryout_type", 0));
        assertEquals("keyboard", tryout.getStringExtra("key_source"));

        // Pressing back in preview mode also opens tryout type 1 and finishes the page.
        ThemeDetailActivity back = open(new Intent().putExtra("theme_details_type", 1));
        back.onBackPressed();
        assertEquals(1, nextTryout(back).getIntExtra("key_tryout_type", 0));
        assertTrue(back.isFinishing());
    }
}
