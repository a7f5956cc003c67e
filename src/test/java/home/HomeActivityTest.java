/*
 * Robolectric tests for the home screen cover the privacy dialog's three choices, the apply flow
 * through keyboard setup, preview taps, app bar collapse and tabs. setUpKeyboard is public and
 * static because the tryout tests call it too: it makes this app's LatinIME the only enabled input
 * method and the default one. The privacy tests change the default locale to choose EU or non-EU
 * behaviour, and restoreLocale puts it back after every test. start builds a HomeActivity through
 * setup, and binding reaches the home fragment's view binding.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.Lifecycle;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import java.util.Collections;
import java.util.Locale;

import config.AppConfig;
import databinding.FragmentKeyboardHomeBinding;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Captured when JUnit creates the test instance, which happens once per test, so restoreLocale
     * undoes only that test's change.
     */
    private final Locale locale = Locale.getDefault();

    @org.junit.After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    /** The keyboard enabled and current, as after the setup screen. */
    public static void setUpKeyboard() {
        // The activity is built but never started; it only supplies a context, the package name
        // and system services.
        Activity context = Robolectric.buildActivity(Activity.class).get();
        ServiceInfo service = new ServiceInfo();
        service.packageName = context.getPackageName();
        service.name = "com.android.inputmethod.latin.LatinIME";
        // Null is passed for the settings activity, which none of these tests use.
        InputMethodInfo info = new InputMethodInfo(service.packageName, service.name, "Keyboard", null);
        shadowOf((InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE))
                .setEnabledInputMethodInfoList(Collections.singletonList(info));
        // Both steps are needed: the enabled list makes the keyboard enabled, and the secure
        // setting, holding the id built from package and class names, makes it current.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, info.getId());
    }

    private static HomeActivity start() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static FragmentKeyboardHomeBinding binding(HomeActivity activity) {
        return (FragmentKeyboardHomeBinding) activity.homeFragment.binding;
    }

    @Test
    public void privacyAgreeRecordsReportsAndIsNotAskedAgain() {
        // Locale.US takes the non-EU path.
        Locale.setDefault(Locale.US);
        ShadowLog.clear();
        HomeActivity activity = start();
        assertTrue(activity.privacyDialog.isShowing());
        activity.privacyDialog.findViewById(com.ikeyboard.theme.best.friend.forever.R.id.privacyAgree).performClick();
        // The static flag is set in the same tap that writes the preference.
        assertTrue(AppConfig.privacyAccepted);
        assertFalse(activity.privacyDialog.isShowing());
        assertEquals(activity.getString(com.ikeyboard.theme.best.friend.forever.R.string.privacy_agree_toast), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowLog.getLogsForTag("Analytics").get(0).msg.startsWith("privacy_pop button_click"));
        // The preference is read with a default of false, so the assert passes only if true was
        // actually written.
        assertTrue(activity.getSharedPreferences(HomeActivity.PREFS, 0).getBoolean(HomeActivity.KEY_ACCEPTED, false));
        // A second start finds the stored choice and creates no dialog at all.
        assertNull(start().privacyDialog);
    }

    @Test
    public void privacyBackCountsAsChoiceOnlyOutsideTheEu() {
        Locale.setDefault(Locale.GERMANY);
        ShadowLog.clear();
        HomeActivity eu = start();
        // Dialog acts on back only at key up after a tracked key down, so both events are
        // dispatched.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        KeyEvent backUp = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        eu.privacyDialog.dispatchKeyEvent(back);
        eu.privacyDialog.dispatchKeyEvent(backUp);
        // In the EU, back does not close the dialog, but it is still logged as back_click ahead of
        // the EU agree event.
        assertTrue(eu.privacyDialog.isShowing());
        eu.privacyDialog.findViewById(com.ikeyboard.theme.best.friend.forever.R.id.privacyAgree).performClick();
        assertFalse(eu.privacyDialog.isShowing());
        assertTrue(ShadowLog.getLogsForTag("Analytics").get(0).msg.startsWith("privacy_pop back_click"));
        assertTrue(ShadowLog.getLogsForTag("Analytics").get(1).msg.startsWith("eu_privacy_pop button_click"));

        // Clearing the preferences lets the next start show the dialog again; the toast reset
        // makes the count below cover only this half.
        RuntimeEnvironment.getApplication().getSharedPreferences(HomeActivity.PREFS, 0).edit().clear().commit();
        Locale.setDefault(Locale.US);
        ShadowLog.clear();
        ShadowToast.reset();
        HomeActivity other = start();
        other.privacyDialog.dispatchKeyEvent(back);
        other.privacyDialog.dispatchKeyEvent(backUp);
        // Outside the EU, back dismisses the dialog, shows exactly one toast and logs back_click
        // exactly once.
        assertFalse(other.privacyDialog.isShowing());
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(1, ShadowLog.getLogsForTag("Analytics").stream().filter(l -> l.msg.startsWith("privacy_pop back_click")).count());
    }

    @Test
    public void privacyNoRecordsRefusalAndGoesOn() {
        ShadowLog.clear();
        HomeActivity activity = start();
        activity.privacyDialog.findViewById(com.ikeyboard.theme.best.friend.forever.R.id.privacyNo).performClick();
        assertFalse(AppConfig.privacyAccepted);
        assertFalse(activity.privacyDialog.isShowing());
        assertEquals(activity.getString(com.ikeyboard.theme.best.friend.forever.R.string.privacy_no_toast), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowLog.getLogsForTag("Analytics").get(0).msg.startsWith("privacy_pop no_button_click"));
        // Read with a default of true, so false is returned only if false was actually stored.
        assertFalse(activity.getSharedPreferences(HomeActivity.PREFS, 0).getBoolean(HomeActivity.KEY_ACCEPTED, true));
    }

    @Test
    public void applyGoesThroughSetupFirstAndToTheTryoutOnlyOnOk() {
        HomeActivity activity = start();
        binding(activity).applyV.performClick();
        // A start for a result is recorded in both the for-result queue and the plain started
        // queue, so the duplicate is popped here to keep the later null check meaningful.
        Intent setup = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).getNextStartedActivity();
        assertEquals(SetupKeyboardActivity.class.getName(), setup.getComponent().getClassName());
        assertTrue(setup.hasExtra(SetupKeyboardActivity.EXTRA_BUNDLE));

        shadowOf(activity).receiveResult(setup, Activity.RESULT_CANCELED, null);
        // A cancelled setup starts nothing further.
        assertNull(shadowOf(activity).getNextStartedActivity());
        binding(activity).applyV.performClick();
        // This tap comes right after the first one, inside the 500 ms window, so it starts
        // nothing.
        assertNull("a second tap within 500 ms is dropped", shadowOf(activity).getNextStartedActivity());
        // Advancing the main looper clock by a second moves past the 500 ms window, so the next
        // tap is accepted.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        binding(activity).applyV.performClick();
        Intent again = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).getNextStartedActivity();
        // Only RESULT_OK opens the tryout, with this app's package as the theme.
        shadowOf(activity).receiveResult(again, Activity.RESULT_OK, null);
        Intent tryout = shadowOf(activity).getNextStartedActivity();
        assertEquals(TryoutKeyboardActivity.class.getName(), tryout.getComponent().getClassName());
        assertEquals(activity.getPackageName(), tryout.getStringExtra("key_package_name"));
    }

    @Test
    public void previewTapOpensTheTryoutAtOnceWhenTheKeyboardIsSetUp() {
        setUpKeyboard();
        ShadowLog.clear();
        HomeActivity activity = start();
        binding(activity).KeyboardContainer.performClick();
        Intent tryout = shadowOf(activity).getNextStartedActivity();
        assertEquals(TryoutKeyboardActivity.class.getName(), tryout.getComponent().getClassName());
        // With the keyboard already set up, a preview tap skips setup and opens the tryout at once
        // with type 1.
        assertEquals(1, tryout.getIntExtra("key_tryout_type", 0));
        assertTrue(ShadowLog.getLogsForTag("Analytics").get(0).msg.startsWith("keyboard_page preview_click"));
    }

    @Test
    public void featurePagePreviewApplyTakesTheHomeApplyActionAlsoWhenRestored() throws Exception {
        // Starts the local content server so the feature page has themes to show.
        contentserver.ContentServer.start();
        ShadowLog.clear();
        // recreate destroys and rebuilds the activity, so the page found below is a restored
        // fragment and not the first one.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().recreate().get();
        // "f0" is the tag ViewPager2's FragmentStateAdapter gives the page whose item id is 0.
        newtheme.NewThemeFragment page = (newtheme.NewThemeFragment)
                activity.homeFragment.getChildFragmentManager().findFragmentByTag("f0");
        androidx.recyclerview.widget.RecyclerView list = page.getView().findViewById(com.ikeyboard.theme.best.friend.forever.R.id.contentContainer);
        // Waits for the content to load and for row 0, the preview row, to be bound before it is
        // tapped.
        contentserver.Await.until(() -> page.adapter.items.size() > 1 && list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.ikeyboard.theme.best.friend.forever.R.id.applyV).performClick();
        // The restored page's apply still reaches the home apply action, which opens setup and
        // logs apply_click.
        Intent setup = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SetupKeyboardActivity.class.getName(), setup.getComponent().getClassName());
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.startsWith("keyboard_page apply_click")));
    }

    @Test
    public void setupScreenEndsWithOkOnceTheKeyboardIsEnabledAndCurrent() {
        ActivityController<SetupKeyboardActivity> setup = Robolectric.buildActivity(SetupKeyboardActivity.class).setup();
        assertFalse(setup.get().isFinishing());
        // The enable button is usable while the keyboard is not set up.
        assertTrue(setup.get().enableButton.isEnabled());
        setUpKeyboard();
        // The setup state is checked again on resume, so pause and resume make the screen notice
        // the keyboard and finish with RESULT_OK.
        setup.pause().resume();
        assertTrue(setup.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(setup.get()).getResultCode());
    }

    @Test
    public void appBarCollapsePausesThePreviewAndExpandRestoresIt() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        FragmentKeyboardHomeBinding binding = binding(activity);
        AppBarOffsetListener listener = new AppBarOffsetListener(activity.homeFragment);
        int range = binding.appActionBar.getTotalScrollRange();
        // Alpha is (range / 4) * 255 / range in integer steps; for a range of 400 that is 100 *
        // 255 / 400 = 63.
        listener.onOffsetChanged(binding.appActionBar, -range / 4);
        assertEquals((range / 4) * 255 / range,
                ((android.graphics.drawable.ColorDrawable) binding.toolBar.getBackground()).getAlpha());
        // Full collapse pauses the preview and paints the tab bar in neonColor.
        listener.onOffsetChanged(binding.appActionBar, -range);
        assertTrue(binding.KeyboardContainer.paused);
        assertEquals(activity.homeFragment.neonColor,
                ((android.graphics.drawable.ColorDrawable) binding.tabLayout.getBackground()).getColor());
        // Back at offset 0 the preview resumes and the tab bar gets the expanded background back.
        listener.onOffsetChanged(binding.appActionBar, 0);
        assertFalse(binding.KeyboardContainer.paused);
        assertEquals(activity.homeFragment.expandedBackground, binding.tabLayout.getBackground());

        controller.pause().stop();
        assertTrue("the page hides: the preview pauses", binding.KeyboardContainer.paused);
        // After stop, a collapse leaves the expanded background in place and does not paint the
        // neon color.
        listener.onOffsetChanged(binding.appActionBar, -range);
        assertEquals(activity.homeFragment.expandedBackground, binding.tabLayout.getBackground());
    }

    @Test
    public void tabsAreTitledAndMoreAndDiyOpenTheirScreens() {
        HomeActivity activity = start();
        FragmentKeyboardHomeBinding binding = binding(activity);
        // Idling the main looper lets the tabs be attached before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, binding.tabLayout.getTabCount());
        assertEquals("Hot", binding.tabLayout.getTabAt(1).getText().toString());
        binding.viewPager2.setCurrentItem(3, false);
        // A new intent brings the pager back to page 0.
        activity.onNewIntent(new Intent());
        assertEquals(0, binding.viewPager2.getCurrentItem());

        binding.app_more.performClick();
        // The More button opens the settings screen and the DIY button opens TortaRenActivity.
        assertEquals("com.bralerix.ui.settings.AppSettingsActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        binding.diyFloatAction.performClick();
        assertEquals(new ComponentName(activity, "tortaren.TortaRenActivity"), shadowOf(activity).getNextStartedActivity().getComponent());
        // Starting those screens leaves the home fragment at least STARTED.
        assertTrue(activity.homeFragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED));
    }
}
