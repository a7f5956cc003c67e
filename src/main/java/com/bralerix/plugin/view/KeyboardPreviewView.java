package com.bralerix.plugin.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import theme.ThemeInfo;
import theme.ThemeProvider;

/**
 * Shows the keyboard in the theme of a package: the theme's "keyboard_preview" image when it has
 * one.
 */
public class KeyboardPreviewView extends FrameLayout {
    public String packageName;

    public KeyboardPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void set(String packageName) {
        this.packageName = packageName;
    }

    public void refresh() {
        ThemeInfo theme = ThemeProvider.Companion.instance.findExternalTheme(packageName);
        Drawable preview = theme != null ? theme.getPreviewDrawable("keyboard_preview") : null;
        if (preview != null) {
            setBackground(preview);
        }
    }
}
