/*
 * Adds no behaviour to LinearLayout; its one constructor takes the Context and AttributeSet pair
 * that layout inflation passes.
 */
package com.bralerix.ikeyboarduirestruct.pageddragdropgrid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The row of options of a keyboard menu board. */
public class SettingsLinearLayout extends LinearLayout {
    public SettingsLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
