/*
 * Each constructor fills one of group or background and leaves the other null. type is final, but
 * both payloads can be reassigned.
 */
package com.bralerix.tortaren.model;

/**
 * A row of the background picker: type 1 an image, 2 a group header, 3 a fixed card.
 */
public class BackgroundLayoutItem {
    public final int type;
    public BackgroundGroup group;
    public Background background;

    public BackgroundLayoutItem(int type, BackgroundGroup group) {
        this.type = type;
        this.group = group;
    }

    public BackgroundLayoutItem(int type, Background background) {
        this.type = type;
        this.background = background;
    }
}
