package com.android.inputmethod.latin;

import static org.junit.Assert.assertTrue;

import android.text.InputType;

import com.bralerix.plugin.manager.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Starts the keyboard in a text field and prints what it shows (README: starting the keyboard). */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ShowKeyboardTest {
    @Test
    public void keyboardInTextFieldShowsToolbar() throws Exception {
        KeyboardRunner keyboard = new KeyboardRunner(InputType.TYPE_CLASS_TEXT);
        String shown = KeyboardRunner.describe(keyboard.root(), "");
        System.out.println(shown);
        for (String entry : new String[] {"theme", "sticker", "clipboard", "search", "menu", "keyboard"}) {
            assertTrue(entry, shown.contains("[" + entry + "]"));
        }
        assertTrue(shown.contains("KeyboardView"));
        keyboard.stop();
    }
}
