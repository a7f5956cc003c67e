/*
 * Holds the tab look as pairs that TabSelectionStyler reads; colorRange builds a new pair on every
 * call, while alphaRange is one shared constant.
 */
package util;

import android.graphics.Color;

import kotlin.Pair;

/**
 * The home tabs' look: text colours (selected, not selected) and alphas (not selected, selected).
 */
public final class TabStyles {
    public static final Pair<Float, Float> alphaRange = new Pair<>(0.6f, 1f);

    private TabStyles() {
    }

    public static Pair<Integer, Integer> colorRange() {
        return new Pair<>(Color.WHITE, Color.rgb(0xB0, 0xA8, 0xC8));
    }
}
