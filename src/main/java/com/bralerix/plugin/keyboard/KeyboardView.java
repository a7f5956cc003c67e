/*
 * Lays out three fixed letter rows over the view's whole area. One geometry routine, bounds,
 * serves both painting and hit-testing, so a tap lands on the key drawn under it. Colours are
 * looked up again for each key on every draw. Touches are consumed only when a board is attached;
 * then lifting a finger types the letter whose inset rectangle holds it.
 */
package com.bralerix.plugin.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import input.InputBoard;
import preview.KeyboardViewHolder;
import theme.ThemeInfo;
import theme.ThemeProvider;

/**
 * Draws the keyboard's letter rows in a theme's colours (the current theme unless one is set):
 * colorBackground behind, colorKey keys and colorKeyText letters. The running keyboard's view
 * (its board set) types the tapped letter and leaves a middle gap while the board is split.
 */
public class KeyboardView extends View {
    /**
     * These strings fix both the letters and the row count; the ten letters of the longest row set
     * the unsplit key width.
     */
    public static final String[] ROWS = {"qwertyuiop", "asdfghjkl", "zxcvbnm"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A single shared rectangle that bounds overwrites; each caller must read it before the next
     * bounds call.
     */
    private final RectF key = new RectF();
    public ThemeInfo theme;
    /** The keyboard's key preview; set by the keyboard that shows this view. */
    public KeyboardViewHolder previewHolder;
    /** The keys board this view types into; null in the home and tryout previews, where taps don't type. */
    public InputBoard board;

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
        // While theme is null the current theme is fetched on every call, so a theme change shows
        // on the next draw.
        ThemeInfo shown = theme != null ? theme : ThemeProvider.Companion.instance.getCurrentTheme(getContext());
        return shown.getColor(name, defaultColor);
    }

    /** Puts the bounds of key i of that row in key; split keys go 12 to a width, two widths apart. */
    private void bounds(int row, int i) {
        boolean split = board != null && board.split;
        int length = ROWS[row].length();
        float rowHeight = getHeight() / (float) ROWS.length;
        // Split example: a width of 1200 gives a keyWidth of 100, and the ten-key row then starts
        // at left 0.
        float keyWidth = getWidth() / (split ? 12f : 10f);
        float left = (getWidth() - keyWidth * (split ? length + 2 : length)) / 2;
        // (length + 1) / 2 gives the left half the extra key of an odd row, so the seven-letter
        // row splits 4 and 3. In the 1200-wide example, keys 5 to 9 move right by 200, leaving a
        // gap from 500 to 700.
        if (split && i >= (length + 1) / 2) {
            left += 2 * keyWidth;
        }
        // The 3-pixel inset on every side leaves gaps between keys, and a tap inside a gap matches
        // no key.
        key.set(left + i * keyWidth + 3, row * rowHeight + 3,
                left + (i + 1) * keyWidth - 3, (row + 1) * rowHeight - 3);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (board == null) {
            // Returning false turns the gesture down, so preview touches go to the parent views.
            return false;
        }
        // The row comes from y in proportion to the height. Math.max avoids dividing by zero
        // before layout, and the loop's range check rejects a row past the last one.
        int row = (int) (event.getY() * ROWS.length / Math.max(1, getHeight()));
        // The action test sits in the loop condition, so down and move events skip the scan yet
        // still return true, which keeps the gesture's later events coming, up included.
        for (int i = 0; event.getAction() == MotionEvent.ACTION_UP && row >= 0 && row < ROWS.length
                && i < ROWS[row].length(); i++) {
            bounds(row, i);
            if (key.contains(event.getX(), event.getY())) {
                board.type(ROWS[row].charAt(i));
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(color("colorBackground", Color.rgb(0x26, 0x26, 0x2E)));
        // Text size is 40% of the row height; the textSize / 3 added to the baseline below roughly
        // centres the glyph in its key.
        paint.setTextSize(getHeight() / (float) ROWS.length * 0.4f);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int row = 0; row < ROWS.length; row++) {
            for (int i = 0; i < ROWS[row].length(); i++) {
                bounds(row, i);
                paint.setColor(color("colorKey", Color.rgb(0x44, 0x44, 0x50)));
                canvas.drawRoundRect(key, 6, 6, paint);
                paint.setColor(color("colorKeyText", Color.WHITE));
                canvas.drawText(String.valueOf(ROWS[row].charAt(i)), key.centerX(),
                        key.centerY() + paint.getTextSize() / 3, paint);
            }
        }
    }
}
