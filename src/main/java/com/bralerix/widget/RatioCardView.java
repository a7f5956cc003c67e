/*
 * Replaces the height spec before the card measures, so its children are measured against the
 * forced height.
 */
package com.bralerix.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/**
 * A card whose height follows its width by a ratio (height / width); 0 keeps the layout's height.
 */
public class RatioCardView extends CardView {
    private float ratio;

    public RatioCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Negative ratios behave like 0. For example, a width of 300 with ratio 0.5 forces an
        // exact height of 150, and the cast drops fractions. An UNSPECIFIED width spec may carry
        // size 0, which gives a height of 0.
        if (ratio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width * ratio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
