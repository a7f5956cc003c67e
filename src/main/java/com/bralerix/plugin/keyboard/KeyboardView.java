package com.bralerix.plugin.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The keyboard's key area.
 */
public class KeyboardView extends View {
    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
