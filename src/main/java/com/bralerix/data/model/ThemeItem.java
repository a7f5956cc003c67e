/*
 * Wraps one app Theme so it can sit in a mixed list.
 */
package com.bralerix.data.model;

/**
 * A theme row.
 */
public class ThemeItem extends Item {
    private final Theme theme;

    public ThemeItem(Theme theme) {
        this.theme = theme;
    }

    public Theme getTheme() {
        return theme;
    }
}
