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
}
