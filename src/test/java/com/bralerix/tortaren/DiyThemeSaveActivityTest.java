/*
 * Drives DiyThemeSaveActivity under Robolectric. Each launch intent carries a background image
 * URI, a theme key, the normal button style, an opacity, an effect and an optional sound name. The
 * tests check preview rendering, the ad-gated unlock, saving, applying and the page state. Saving
 * is triggered by calling the last registered rewarded-ad listener directly, so no ad ever has to
 * complete. Results are read back through shared singletons (ThemeProvider, SettingService,
 * SoundPlayerHolder) and through lines logged under the "Analytics" tag, and all of these outlive
 * a single activity within a test.
 */
package com.bralerix.tortaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.tortaren.model.ButtonInfo;
import com.ikeyboard.theme.best.friend.forever.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import ads.AdSlot;
import ads.NativeAdManager;
import adlistener.RewardedAdListener;
import contentserver.Await;
import databinding.ActivityDiyThemeSaveBinding;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import setting.SettingService;
import soundplayer.SoundPlayerHolder;
import theme.ThemeProvider;
import themeitem.SavedCustomTheme;

@RunWith(RobolectricTestRunner.class)
public class DiyThemeSaveActivityTest {
    /**
     * The rewarded slot is fetched once and shared by every test, and tests change its loaded flag
     * and listener list. A test that depends on that state therefore sets it explicitly, as the
     * unlock test does with AD.loaded.
     */
    private static final AdSlot AD = NativeAdManager.INSTANCE.getAd("general_rewarded");

    /**
     * The path is fixed in the app's files directory and start() always points the background
     * extra at it. Only the save test actually writes a PNG there; the other tests pass a URI to a
     * file that may not exist.
     */
    private static File picture() {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "pic.png");
    }

    /**
     * setup() runs create, start and resume, so the returned page already has its views bound and
     * its observers live. Opacity 120 and effect 2 are the same for every launch, and a null sound
     * is put as a null extra.
     */
    private static DiyThemeSaveActivity start(String key, String sound) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiyThemeSaveActivity.class)
                .putExtra("background", Uri.fromFile(picture()).toString())
                .putExtra("key", key).putExtra("button", ButtonInfo.getNormal()).putExtra("opacity", 120)
                .putExtra("effect", 2).putExtra("sound", sound);
        return Robolectric.buildActivity(DiyThemeSaveActivity.class, intent).setup().get();
    }

    /**
     * Uses the listener added most recently, so it acts on the page started last; after a second
     * start() in one test, the first page's listener is no longer the one called.
     */
    private static void reward() {
        ((RewardedAdListener) AD.listeners.get(AD.listeners.size() - 1)).onRewarded("general_rewarded");
    }

    /**
     * Matches by prefix, so any payload after the event name is ignored. The log is never cleared
     * here, so a line written by an earlier page in the same test also counts.
     */
    private static boolean logged(String start) {
        return ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.startsWith(start));
    }

    /**
     * The cast throws ClassCastException if the parent gives the view plain LayoutParams; left
     * picks leftMargin, otherwise the bottom margin is returned.
     */
    private static int margin(View view, boolean left) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        return left ? params.leftMargin : params.bottomMargin;
    }

    @Test
    public void showsTheCreatorsThemeOnThePreviewAndCloseFinishes() {
        // Set before launch so the preview's sound seek bar shows it as a percentage: volume 0.4
        // is expected as progress 40.
        SettingService.instance.setSoundVolume(0.4f);
        DiyThemeSaveActivity page = start("diy_show", null);
        View preview = page.getBinding().previewBinding.getRoot();
        // This matches the normal style's key_normal "#30000000", which reaches the page through
        // the "button" extra.
        assertEquals(0x30000000, ((ColorDrawable) preview.findViewById(R.id.tv1).getBackground()).getColor());
        // The opacity extra of 120 ends up as the background image's alpha.
        assertEquals(120, ((ImageView) preview.findViewById(R.id.background)).getImageAlpha());
        assertEquals(View.GONE, preview.findViewById(R.id.popup).getVisibility());
        // Key spacing is expected in whole multiples of this dimension: one margin left of tv12,
        // and two margins left of tv11 and below the space bar.
        int px = page.getResources().getDimensionPixelSize(R.dimen.custom_keyboard_key_margin);
        assertEquals(px, margin(preview.findViewById(R.id.tv12), true));
        assertEquals(2 * px, margin(preview.findViewById(R.id.tv11), true));
        assertEquals(2 * px, margin(preview.findViewById(R.id.space), false));
        assertEquals(40, ((SeekBar) preview.findViewById(R.id.seek_bar_sound)).getProgress());
        page.getBinding().fabKeyboardPreviewSwitch.performClick();
        assertEquals(View.GONE, preview.findViewById(R.id.preview_keyboard_1).getVisibility());
        assertTrue(logged("diy_finish_page show"));
        page.getBinding().ivClose.performClick();
        assertTrue(page.isFinishing());
        // A second page shows that the back icon inside the preview also finishes the activity,
        // just like ivClose.
        DiyThemeSaveActivity other = start("diy_back", null);
        other.getBinding().previewBinding.getRoot().findViewById(R.id.icon1).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void unlockShowsTheAdWhichNeverRewardsByItself() {
        DiyThemeSaveActivity page = start("diy_lock", "click");
        ActivityDiyThemeSaveBinding binding = page.getBinding();
        // Forcing the flag to false shows that tapping unlock is what makes the ad load.
        AD.loaded = false;
        binding.tvAdUnlock.performClick();
        assertTrue(AD.isLoaded(null));
        assertEquals(View.VISIBLE, binding.tvAdUnlock.getVisibility());
        // The button is hidden by hand so that the next assertion proves the preview tap brings it
        // back. That tap uses up the loaded ad without saving anything.
        binding.tvAdUnlock.setVisibility(View.GONE);
        binding.themePreviewLayout.performClick();
        assertFalse(AD.isLoaded(null));
        assertEquals(View.VISIBLE, binding.tvAdUnlock.getVisibility());
        assertEquals(View.GONE, binding.tvApply.getVisibility());
        assertFalse(ThemeProvider.instance.hasTheme("diy_lock"));
        assertTrue(logged("diy_finish_page unlock_click"));
        reward();
        // After a reward the background ad view still reaches the slot: with loaded forced true,
        // it still reports loaded after the tap.
        AD.loaded = true;
        binding.bgAdView.performClick();
        assertTrue(AD.isLoaded(null));
    }

    @Test
    public void rewardSavesTheThemeWithItsSound() throws Exception {
        creator.DiyImageSource.imageUrl = null;
        // A real 2x2 PNG is written so the page has an image it can decode as the theme
        // background.
        try (FileOutputStream out = new FileOutputStream(picture())) {
            Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        DiyThemeSaveActivity page = start("diy_save", "click");
        // Image loading is asynchronous, so the test polls until the drawable appears before
        // triggering the save.
        Await.until(() -> ((ImageView) page.findViewById(R.id.background)).getDrawable() != null);
        reward();
        // Refreshing re-reads the stored themes so the new one is listed; findFirst().get() throws
        // NoSuchElementException if it was not saved.
        ThemeProvider.instance.refresh();
        SavedCustomTheme saved = ThemeProvider.instance.getCustomThemes().stream().filter(t -> t.key.equals("diy_save")).findFirst().get();
        assertEquals(Uri.fromFile(picture()).toString(), saved.background);
        // "1" is the normal button style's id, carried over from the launch extra.
        assertEquals("1", saved.button.id);
        Await.until(() -> saved.getPreviewDrawable("keyboard_background") != null);
        // Saving with the sound "click" installs that effect at the global volume and switches
        // sound on.
        assertEquals("click", SoundPlayerHolder.getInstance().soundEffect.name);
        assertEquals(SettingService.instance.getSoundVolume(), SoundPlayerHolder.getInstance().soundEffect.volume, 0f);
        assertTrue(SettingService.instance.isSoundEnabled());
        assertTrue(logged("theme_customized_save success {type=item, url=own_pic}"));
        assertEquals(View.VISIBLE, page.getBinding().tvApply.getVisibility());
        // An unrecognised sound name clears the effect and switches sound off; reward() reaches
        // this new page because its listener was added last.
        start("diy_mute", "unknown");
        reward();
        assertNull(SoundPlayerHolder.getInstance().soundEffect);
        assertFalse(SettingService.instance.isSoundEnabled());
    }

    @Test
    public void applyGoesThroughSetupFirstThenAppliesTheSavedTheme() {
        // With no enabled default input method, Apply first starts SetupKeyboardActivity for a
        // result, and the theme is applied only after RESULT_OK comes back.
        DiyThemeSaveActivity page = start("diy_apply", null);
        reward();
        page.getBinding().tvApply.performClick();
        Intent setup = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(SetupKeyboardActivity.class.getName(), setup.getComponent().getClassName());
        assertFalse(ThemeProvider.instance.isApplied("diy_apply"));
        shadowOf(page).receiveResult(setup, Activity.RESULT_OK, null);
        assertTrue(ThemeProvider.instance.isApplied("diy_apply"));
        assertTrue(logged("diy_finish_page apply_click"));

        // Listing the app's LatinIME as enabled and making it the default input method makes the
        // keyboard count as set up, so Apply skips setup.
        ServiceInfo service = new ServiceInfo();
        service.packageName = page.getPackageName();
        service.name = "com.android.inputmethod.latin.LatinIME";
        InputMethodInfo ime = new InputMethodInfo(service.packageName, service.name, "Keyboard", null);
        shadowOf((InputMethodManager) page.getSystemService(Activity.INPUT_METHOD_SERVICE))
                .setEnabledInputMethodInfoList(Collections.singletonList(ime));
        Settings.Secure.putString(page.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, ime.getId());
        DiyThemeSaveActivity ready = start("diy_direct", null);
        reward();
        // The queue is cleared so that the null check reflects only the Apply tap.
        shadowOf(ready).clearNextStartedActivities();
        ready.getBinding().tvApply.performClick();
        assertNull(shadowOf(ready).getNextStartedActivity());
        assertTrue(ThemeProvider.instance.isApplied("diy_direct"));
    }

    @Test
    public void observersShowThePageState() {
        DiyThemeSaveActivity page = start("diy_state", null);
        ActivityDiyThemeSaveBinding binding = page.getBinding();
        // Before saving, the preview is dimmed to 0.6 alpha and the divider is hidden. After the
        // reward the preview is opaque, progress reads 100, the divider shows and the saved toast
        // appears.
        assertEquals(0.6f, binding.themePreviewLayout.getAlpha(), 0f);
        assertEquals(View.GONE, binding.viewActionDivider.getVisibility());
        reward();
        assertEquals(1f, binding.themePreviewLayout.getAlpha(), 0f);
        assertEquals(100, binding.loadingIV.getProgress());
        assertEquals(View.VISIBLE, binding.viewActionDivider.getVisibility());
        assertEquals(page.getString(R.string.diy_saved), ShadowToast.getTextOfLatestToast());
        // Applying directly relabels the button as applied, disables it and marks it selected.
        page.applyCustomTheme();
        assertEquals(page.getString(R.string.diy_applied), binding.tvApply.getText().toString());
        assertFalse(binding.tvApply.isEnabled());
        assertTrue(binding.tvApply.isSelected());

        // Launched with no extras, the page finishes at once and shows "no theme" on the unlock
        // button.
        DiyThemeSaveActivity empty = Robolectric.buildActivity(DiyThemeSaveActivity.class).setup().get();
        assertTrue(empty.isFinishing());
        assertEquals("no theme", empty.getBinding().tvAdUnlock.getText().toString());
    }
}
