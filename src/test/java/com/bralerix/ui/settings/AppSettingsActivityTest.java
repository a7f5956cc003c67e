/*
 * Exercises the app menu screen and the pages it opens. It covers the setup gate on the
 * dictionary, language and settings rows, and the intents sent by feedback, FAQ, about and share.
 * It also covers the about page's store, privacy, version-tap and developer rows, plus the
 * language chooser and the keyboard settings screen. Every test gets a fresh AppSettingsActivity
 * from open(); rows are clicked through the RecyclerView, and results are read from the shadow's
 * started-activity queue and from the Analytics log lines. reset() restores the current theme, the
 * default locale and the content base URL property, because these singletons and globals outlive
 * one test.
 */
package com.bralerix.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.ui.DeveloperOptionsActivity;
import com.bralerix.ui.LanguageChooserActivity;
import com.bralerix.ui.SettingsActivity;
import com.bralerix.ui.WebViewActivity;
import com.ikeyboard.theme.best.friend.forever.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import language.LanguageManager;
import setting.SettingService;
import theme.ThemeInfo;
import theme.ThemeProvider;
import utils.PrefHelper;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsActivityTest {
    private AppSettingsActivity activity;

    @Before
    public void open() {
        // Clearing the log before the build keeps earlier tests' analytics out of events().
        ShadowLog.clear();
        activity = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
    }

    @After
    public void reset() {
        ThemeProvider.Companion.instance.currentTheme = null;
        Locale.setDefault(Locale.US);
        System.clearProperty("content.base_url");
    }

    /**
     * Clicks every row whose type matches, not only the first, then pops a single started
     * activity, or null if none. Each such row must be laid out, because an off-screen position
     * has no view holder and the call would throw NullPointerException.
     */
    private Intent tap(int type) {
        RecyclerView list = activity.findViewById(R.id.recycler_list1);
        for (int i = 0; i < activity.adapter.items.size(); i++) {
            if (activity.adapter.items.get(i).type == type) {
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    private String target(int type) {
        Intent next = tap(type);
        // Gives the class name for an explicit intent, the action for an implicit one, and null
        // when nothing was started.
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    private static List<String> events() {
        List<String> events = new ArrayList<>();
        ShadowLog.getLogsForTag("Analytics").forEach(item -> events.add(item.msg));
        return events;
    }

    @Test
    public void dictionaryLanguageAndSettingsOpenSetupWhileKeyboardNeedsIt() {
        // With no input method set up, rows 1, 3 and 5 each open setup carrying the current
        // theme's id and name in a bundle. Each starts exactly one activity and logs no analytics.
        ThemeProvider.Companion.instance.currentTheme = new ThemeInfo("neon.theme", "Neon");
        for (int type : new int[] {1, 3, 5}) {
            Intent setup = tap(type);
            assertEquals("com.android.inputmethod.latin.setup.SetupKeyboardActivity", setup.getComponent().getClassName());
            Bundle extras = setup.getBundleExtra("extra_bundle");
            assertEquals("neon.theme Neon", extras.getString("theme_id") + " " + extras.getString("theme_name"));
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        assertTrue(events().isEmpty());
    }

    @Test
    public void dictionaryLanguageAndSettingsOnceKeyboardIsSetUp() {
        // Listing the app's LatinIME as enabled and making it the default input method makes the
        // keyboard count as set up for the rest of this test.
        String pkg = activity.getPackageName();
        shadowOf((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .setEnabledInputMethodInfoList(Collections.singletonList(
                        new InputMethodInfo(pkg, "com.android.inputmethod.latin.LatinIME", "Keyboard", null)));
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                pkg + "/com.android.inputmethod.latin.LatinIME");
        assertEquals("android.settings.USER_DICTIONARY_SETTINGS", target(1));
        assertEquals("com.bralerix.ui.LanguageChooserActivity", target(3));
        assertEquals("com.bralerix.ui.SettingsActivity", target(5));

        // Once the default locale is Japan and the languages are reloaded, the language row starts
        // nothing but still logs its event.
        Locale.setDefault(Locale.JAPAN);
        LanguageManager.instance.load(activity);
        assertNull(target(3));
        // With SettingService nulled, the settings row shows the load-failed toast instead of
        // opening a page. It still logs, which is why "app_menu settings" appears twice below.
        SettingService.instance = null;
        assertNull(target(5));
        assertEquals(activity.getString(R.string.setting_load_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("app_menu personal_dictionary {type=item}", "app_menu language {type=item}",
                "app_menu settings {type=item}", "app_menu settings {type=item}"), events());
    }

    @Test
    public void feedbackFaqAboutShareAndBack() throws Exception {
        // The returned base URL is the prefix the FAQ link is expected to start with.
        String server = contentserver.ContentServer.start();
        Intent mail = tap(6);
        assertEquals("mailto:" + activity.getString(R.string.email), mail.getDataString());
        assertEquals("Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        Intent faq = tap(7);
        assertEquals("FAQ", faq.getStringExtra("title"));
        assertTrue(faq.getStringExtra("url").startsWith(server + "assets/getAssets?packageName="));
        // The FAQ link is actually fetched from the local server to prove that it answers 200 with
        // HTML.
        java.net.HttpURLConnection answer = (java.net.HttpURLConnection) new java.net.URL(faq.getStringExtra("url")).openConnection();
        assertEquals(200, answer.getResponseCode());
        assertTrue(answer.getContentType().startsWith("text/html"));
        // Launching WebViewActivity with the FAQ intent checks that the toolbar title and the URL
        // loaded by its first content child both come from the extras.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, faq).setup().get();
        assertEquals("FAQ", ((Toolbar) page.findViewById(R.id.tool_bar)).getTitle());
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.page_content)).getChildAt(0);
        assertEquals(faq.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
        assertEquals(AboutActivity.class.getName(), target(9));
        // The share row starts a chooser; the share intent itself is carried inside it under
        // EXTRA_INTENT.
        Intent share = tap(11).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("Get it here: https://play.google.com/store/apps/details?id="
                + activity.getPackageName()));
        assertEquals(List.of("app_menu feedback {type=item}", "app_menu help {type=item}",
                "app_menu about {type=item}", "app_menu share {type=item}"), events());

        // The toolbar's navigation button is found as its ImageButton child, and clicking it
        // finishes the menu screen.
        Toolbar toolbar = activity.findViewById(R.id.tool_bar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    private static AboutActivity openAbout() {
        return Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    @Test
    public void rowsOpenStoreAndPrivacyPage() {
        // Cleared again after open() so the expected list starts with the about page's own show
        // event.
        ShadowLog.clear();
        AboutActivity about = openAbout();
        about.findViewById(R.id.about_rating_btn).performClick();
        about.findViewById(R.id.about_update_btn).performClick();
        about.findViewById(R.id.ll_privacy).performClick();
        String store = "market://details?id=" + about.getPackageName();
        // The queue returns the most recent start first, so the privacy page comes out before the
        // two store links. The privacy tap starts a page but logs no event.
        assertTrue(shadowOf(about).getNextStartedActivity().getDataString().endsWith("/privacy_en_sticker_kb.html"));
        assertEquals(store, shadowOf(about).getNextStartedActivity().getDataString());
        assertEquals(store, shadowOf(about).getNextStartedActivity().getDataString());
        assertEquals(List.of("about show {type=page}", "about mark_comment {type=item}",
                "about update {type=item}"), events());
    }

    @Test
    public void tenQuickTapsOnVersionCopyDeviceInfoWhenLoggable() {
        AboutActivity about = openAbout();
        View version = about.findViewById(R.id.about_version_btn);
        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        // Five taps followed by a 600 ms pause leave the counter back at 0, so the taps have to
        // come in quick succession.
        for (int i = 0; i < 5; i++) {
            version.performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(0, about.versionClickCount);

        // With the tag loggable only at ASSERT, ten quick taps still reset the counter but copy
        // nothing. Copying needs the tag loggable at ERROR.
        ShadowLog.setLoggable("KikaTech", Log.ASSERT);
        for (int i = 0; i < 10; i++) {
            version.performClick();
        }
        assertEquals(0, about.versionClickCount);
        assertFalse(clipboard.hasPrimaryClip());

        ShadowLog.setLoggable("KikaTech", Log.ERROR);
        for (int i = 0; i < 10; i++) {
            version.performClick();
        }
        // The copied text starts with the package name and device UID and includes an FCM token
        // line.
        String info = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(info.startsWith("PackageName = " + about.getPackageName() + "\nDeviceUID = "));
        assertTrue(info.contains("\nFCM Token = "));
        assertEquals(0, about.versionClickCount);
    }

    @Test
    public void developerOptionsRowOnlyWhenPrefIsOn() {
        // The row count without the preference is the baseline; turning the preference on appends
        // exactly one row at the end.
        int plain = ((ViewGroup) openAbout().findViewById(R.id.container)).getChildCount();
        PrefHelper.putBoolean("pref_developer_options", true);
        AboutActivity about = openAbout();
        ViewGroup rows = about.findViewById(R.id.container);
        assertEquals(plain + 1, rows.getChildCount());
        rows.getChildAt(plain).performClick();
        assertEquals(DeveloperOptionsActivity.class.getName(),
                shadowOf(about).getNextStartedActivity().getComponent().getClassName());

        // The options page's first child is a switch that mirrors the preference. Tapping it
        // stores false, which the read with a true default proves.
        DeveloperOptionsActivity options = Robolectric.buildActivity(DeveloperOptionsActivity.class).setup().get();
        SwitchCompat option = (SwitchCompat) ((ViewGroup) options.findViewById(R.id.page_content)).getChildAt(0);
        assertTrue(option.isChecked());
        option.performClick();
        assertFalse(PrefHelper.getBoolean("pref_developer_options", true));
    }

    @Test
    public void languageChooserChecksCurrentAndKeepsThePick() {
        LanguageManager languages = LanguageManager.instance;
        LanguageChooserActivity chooser = Robolectric.buildActivity(LanguageChooserActivity.class).setup().get();
        ListView list = (ListView) ((ViewGroup) chooser.findViewById(R.id.page_content)).getChildAt(0);
        // The checked row sits at en_US's index in the languages list.
        assertEquals(languages.languages.indexOf("en_US"), list.getCheckedItemPosition());
        shadowOf(list).performItemClick(languages.languages.indexOf("fr_FR"));
        assertTrue(chooser.isFinishing());
        // Reloading reads the stored choice, proving that picking fr_FR was persisted and not just
        // shown.
        languages.load(RuntimeEnvironment.getApplication());
        assertEquals("fr_FR", languages.current);
    }

    @Test
    public void settingsScreenWritesKeyboardSettings() {
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        screen.findViewById(R.id.split_mode).performClick();
        screen.findViewById(R.id.one_hand_mode).performClick();
        screen.findViewById(R.id.sound_on).performClick();
        ((SeekBar) screen.findViewById(R.id.sound_volume)).setProgress(80);
        // Re-initialising from the application context re-reads storage, so the checks below see
        // persisted values. Progress 80 maps to volume 0.8.
        SettingService.init(RuntimeEnvironment.getApplication());
        SettingService settings = SettingService.instance;
        assertTrue(settings.isSplitMode() && SettingService.isOneHandMode() && settings.isSoundEnabled());
        assertEquals(0.8f, settings.getSoundVolume(), 0.001f);
    }
}
