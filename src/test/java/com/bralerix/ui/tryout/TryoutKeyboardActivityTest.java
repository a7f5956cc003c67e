package com.bralerix.ui.tryout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.bralerix.data.model.keyboard.TryoutKeyboardTitle;

import java.text.SimpleDateFormat;
import java.util.Date;

import bundledtheme.BundledThemeInfo;
import customtheme.CustomThemeInfo;
import externaltheme.ExternalThemeInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import state.KeyboardState;
import theme.ThemeProvider;
import themeitem.ThemeItem2;

@RunWith(RobolectricTestRunner.class)
public class TryoutKeyboardActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void intentFactoryPicksTheTypeByThemeKind() {
        TryoutKeyboardActivity.IntentFactory factory = TryoutKeyboardActivity.factory;
        assertEquals(4, factory.create(context, "s", new ThemeItem2("k", "t")).getIntExtra("key_tryout_type", 0));
        assertEquals(1, factory.create(context, "s", new BundledThemeInfo("p", "t")).getIntExtra("key_tryout_type", 0));
        assertEquals(3, factory.create(context, "s", new ExternalThemeInfo("p", "t")).getIntExtra("key_tryout_type", 0));
        assertEquals(5, factory.create(context, "s", new CustomThemeInfo("k", "t")).getIntExtra("key_tryout_type", 0));
        Intent other = TryoutKeyboardActivity.createIntent(context);
        assertEquals(15, other.getIntExtra("key_tryout_type", 0));
        assertEquals("", other.getStringExtra("key_package_name"));
    }

    @Test
    public void pageShowsToolbarChatAndReportsItsShow() {
        ShadowLog.clear();
        Intent intent = TryoutKeyboardActivity.factory.createForPackage(context, context.getPackageName(), "keyboard");
        ActivityController<TryoutKeyboardActivity> controller =
                Robolectric.buildActivity(TryoutKeyboardActivity.class, intent).setup();
        TryoutKeyboardActivity activity = controller.get();

        assertEquals("Keyboard Themes", activity.getBinding().toolBar.getThemeName());
        assertTrue(KeyboardState.active);
        TryoutKeyboardTitle title = (TryoutKeyboardTitle) activity.getViewModel().itemList.getValue().get(0);
        assertEquals(new SimpleDateFormat("HH:mm").format(new Date()), title.time);
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals(context.getPackageName(), activity.getBinding().keyboardContainer.packageName);
        assertTrue(ShadowLog.getLogsForTag("Analytics").get(0).msg
                .startsWith("theme_apply_page show {country="));
        assertTrue(ShadowLog.getLogsForTag("Analytics").get(0).msg.contains("key=keyboard"));

        controller.pause();
        assertTrue(activity.getBinding().keyboardContainer.paused);
        controller.resume();
        assertFalse(activity.getBinding().keyboardContainer.paused);

        activity.getBinding().toolBar.backButton.performClick();
        assertTrue(activity.isFinishing());
        controller.stop();
        assertFalse(KeyboardState.active);
    }

    @Test
    public void unknownThemeIsLookedUpAndAppliedWhenFound() {
        ExternalThemeInfo external = new ExternalThemeInfo("com.other.theme", "Other");
        ThemeProvider.Companion.instance.addTheme(external);
        TryoutKeyboardActivity activity = Robolectric.buildActivity(TryoutKeyboardActivity.class,
                TryoutKeyboardActivity.factory.createForTheme(context, "com.unknown", "dialog")).setup().get();
        assertFalse(activity.getViewModel().themeFound.getValue());

        activity.packageName = "com.other.theme";
        activity.checkThemeInstalled();
        assertTrue(activity.getViewModel().themeFound.getValue());
        assertTrue(ThemeProvider.Companion.instance.isApplied("com.other.theme"));
    }

    @Test
    public void activateOpensSetupAndItsOkShowsTheKeyboard() {
        TryoutKeyboardActivity activity = Robolectric.buildActivity(TryoutKeyboardActivity.class,
                TryoutKeyboardActivity.createIntent(context)).setup().get();
        activity.showPreview();
        activity.getBinding().tvActivate.performClick();
        Intent setup = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(com.android.inputmethod.latin.setup.SetupKeyboardActivity.class.getName(),
                setup.getComponent().getClassName());
        org.robolectric.Shadows.shadowOf(activity).receiveResult(setup, Activity.RESULT_OK, null);
        assertEquals(android.view.View.GONE, activity.getBinding().flPreview.getVisibility());
        assertEquals(android.view.View.GONE, activity.getBinding().tvActivate.getVisibility());
    }

    @Test
    public void otherKindsReportCheckOutAndFinishShowsTheApplyAdAndDestroyPostsEvent23() {
        ShadowLog.clear();
        EventRecorder subscriber = new EventRecorder();
        org.greenrobot.eventbus.EventBus.getDefault().register(subscriber);
        ActivityController<TryoutKeyboardActivity> controller = Robolectric.buildActivity(
                TryoutKeyboardActivity.class, TryoutKeyboardActivity.createIntent(context)).setup();
        assertTrue(ShadowLog.getLogsForTag("Analytics").get(0).msg
                .startsWith("check_out_activity_layout check_out_activity_layout_kb_open"));
        assertTrue(ads.NativeAdManager.INSTANCE.getAd("apply").isLoaded(null));
        controller.get().finish();
        assertFalse(ads.NativeAdManager.INSTANCE.getAd("apply").isLoaded(null));
        controller.pause().stop().destroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber);
        assertTrue(subscriber.types.contains(23));
        assertFalse(ads.NativeAdManager.INSTANCE.getAd("native4").listeners.contains(controller.get().listener));
    }

    @Test
    public void toolbarLooksTheThemeUpAndKeepsWhatItShowedWhenNoneIsFound() {
        TryToolBarLayout bar = Robolectric.buildActivity(TryoutKeyboardActivity.class,
                TryoutKeyboardActivity.createIntent(context)).setup().get().getBinding().toolBar;
        ThemeProvider.Companion.instance.addTheme(new ExternalThemeInfo("com.ext.theme", "Ext"));
        bar.bindThemePackage("com.ext.theme");
        assertEquals("Ext", bar.getThemeName());
        bar.bindThemePackage("com.no.such.theme");
        assertEquals("Ext", bar.getThemeName());
        bar.bindThemePackage("");
        assertEquals("Keyboard Themes", bar.getThemeName());
    }

    public static final class EventRecorder {
        final java.util.List<Integer> types = new java.util.ArrayList<>();

        @org.greenrobot.eventbus.Subscribe
        public void onEvent(events.ClipboardEvent event) {
            types.add(event.type);
        }
    }
}
