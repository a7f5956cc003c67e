package com.bralerix.plugin.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import preview.KeyboardViewHolder;
import theme.ThemeInfo;
import theme.ThemeProvider;

/**
 * Draws the keyboard's letter rows in a theme's colours (the current theme unless one is set):
 * colorBackground behind, colorKey keys and colorKeyText letters.
 */
public class KeyboardView extends View {
    private static final String[] ROWS = {"qwertyuiop", "asdfghjkl", "zxcvbnm"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF key = new RectF();
    public ThemeInfo theme;
    /** The keyboard's key preview; set by the keyboard that shows this view. */
    public KeyboardViewHolder previewHolder;

    public KeyboardView(Context context) {
        super(context);
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTheme(ThemeInfo theme) {
        this.theme = theme;
        invalidate();
    }

    private int color(String name, int defaultColor) {
        ThemeInfo shown = theme != null ? theme : ThemeProvider.Companion.instance.getCurrentTheme(getContext());
        return shown.getColor(name, defaultColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(color("colorBackground", Color.rgb(0x26, 0x26, 0x2E)));
        float rowHeight = getHeight() / (float) ROWS.length;
        float keyWidth = getWidth() / 10f;
        paint.setTextSize(rowHeight * 0.4f);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int row = 0; row < ROWS.length; row++) {
            float left = (getWidth() - keyWidth * ROWS[row].length()) / 2;
            for (int i = 0; i < ROWS[row].length(); i++) {
                key.set(left + i * keyWidth + 3, row * rowHeight + 3,
                        left + (i + 1) * keyWidth - 3, (row + 1) * rowHeight - 3);
                paint.setColor(color("colorKey", Color.rgb(0x44, 0x44, 0x50)));
                canvas.drawRoundRect(key, 6, 6, paint);
                paint.setColor(color("colorKeyText", Color.WHITE));
                canvas.drawText(String.valueOf(ROWS[row].charAt(i)), key.centerX(),
                        key.centerY() + paint.getTextSize() / 3, paint);
            }
        }
    }
}
