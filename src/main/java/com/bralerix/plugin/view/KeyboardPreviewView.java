/*
 * Picks a theme for a package by trying the bundled, external and downloaded lookups in that
 * order, falling back to the current theme. It then hands the theme to the child keyboard view.
 * This app's own package skips only the bundled lookup; the other two are still tried. Pausing and
 * resuming toggle willNotDraw, and resume also invalidates.
 */
package com.bralerix.plugin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bralerix.plugin.keyboard.KeyboardView;
import com.ikeyboard.theme.best.friend.forever.R;

import theme.ThemeInfo;
import theme.ThemeProvider;

/**
 * A preview of this app's keyboard as a theme draws it. This app's own package shows the current
 * theme. While paused, the preview is not redrawn.
 */
public class KeyboardPreviewView extends FrameLayout {
    public String packageName;
    public boolean paused;

    public KeyboardPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void set(String packageName) {
        // The package is stored so that refresh can repeat the same lookup.
        this.packageName = packageName;
        ThemeProvider provider = ThemeProvider.Companion.instance;
        ThemeInfo theme = getContext().getPackageName().equals(packageName) ? null
                : provider.findBundledTheme(packageName);
        if (theme == null) {
            theme = provider.findExternalTheme(packageName);
        }
        if (theme == null) {
            theme = provider.findDownloadedTheme(packageName);
        }
        if (theme == null) {
            theme = provider.getCurrentTheme(getContext());
        }
        // The view is searched for by id among the descendants; if no keyboardView child exists,
        // the theme is found but never applied.
        KeyboardView keyboard = findViewById(R.id.keyboardView);
        if (keyboard != null) {
            keyboard.setTheme(theme);
        }
    }

    /** Shows the preview again, after the theme it shows may have changed. */
    public void refresh() {
        set(packageName);
    }

    public void pause() {
        paused = true;
        setWillNotDraw(true);
    }

    public void resume() {
        paused = false;
        setWillNotDraw(false);
        invalidate();
    }
}
