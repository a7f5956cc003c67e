package com.bralerix.plugin.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import preview.KeyboardViewHolder;

/**
 * The keyboard's keys as the current theme draws them.
 */
public class KeyboardView extends View {
    /** The keyboard's key preview; set by the keyboard that shows this view. */
    public KeyboardViewHolder previewHolder;

    public KeyboardView(Context context) {
        super(context);
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
