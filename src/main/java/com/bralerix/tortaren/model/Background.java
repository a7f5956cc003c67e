/*
 * A plain holder whose id is copied from the background address when it is built, so two entries
 * with the same picture share an id. The three-argument constructor gives type 0.
 */
package com.bralerix.tortaren.model;

/**
 * One entry of the DIY background picker: an image (thumb and full picture) from the content
 * server or the app's assets, or a fixed card (gallery type 2, camera type 1) drawn from drawableRes.
 */
public class Background {
    public String id;
    public String thumb;
    public String background;
    public int drawableRes;
    public int type;
    /** Shown with a "new" tag until it is first picked. */
    public boolean isNew;

    public Background(String thumb, String background, int drawableRes, int type) {
        this.thumb = thumb;
        this.background = background;
        this.drawableRes = drawableRes;
        this.type = type;
        // id is not updated if background is reassigned later.
        this.id = background;
    }

    public Background(String thumb, String background, int drawableRes) {
        this(thumb, background, drawableRes, 0);
    }
}
