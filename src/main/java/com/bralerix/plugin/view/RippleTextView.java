/*
 * Resolves the theme's selectableItemBackground to a drawable and sets it as the foreground, so
 * the ripple draws over the text. setClickable makes presses show it even without a click
 * listener.
 */
package com.bralerix.plugin.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text button that shows the system's ripple when pressed.
 */
public class RippleTextView extends AppCompatTextView {
    public RippleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        android.util.TypedValue ripple = new android.util.TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, ripple, true);
        setForeground(context.getDrawable(ripple.resourceId));
        setClickable(true);
    }
}
