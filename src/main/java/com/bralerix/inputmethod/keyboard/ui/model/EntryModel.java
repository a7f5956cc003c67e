/*
 * Holds three values, each final and set once in the constructor, with id read directly and the
 * other two read through getters. No argument is checked, so a null id or image name is stored as
 * given.
 */
package com.bralerix.inputmethod.keyboard.ui.model;

/**
 * What a toolbar entry is made from: its id, the name of its image in a theme, and whether it
 * shows a red dot.
 */
public final class EntryModel {
    public final String id;
    private final String themeImageName;
    private final boolean redDot;

    public EntryModel(String id, String themeImageName, boolean redDot) {
        this.id = id;
        this.themeImageName = themeImageName;
        this.redDot = redDot;
    }

    public boolean isRedDot() {
        return redDot;
    }

    public String getThemeImageName() {
        return themeImageName;
    }
}
