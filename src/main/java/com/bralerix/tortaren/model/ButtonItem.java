/*
 * Adds a download status and the style it resolves to on top of ButtonInfo. Server entries start
 * at status 0 with style null; built-in ones start ready.
 */
package com.bralerix.tortaren.model;

/**
 * A button style of the DIY creator's list: the built-in flat and normal styles, or one the
 * content server offers as a zip. Status 0: not downloaded, 1: downloading, 2: ready to apply.
 */
public class ButtonItem extends ButtonInfo {
    public int status;
    /** The key colours and images the style gives; set once the style is ready. */
    public ButtonInfo style;

    public ButtonItem(String id, String downloadUrl, String icon, String iconBackgroundColor) {
        super(id, downloadUrl, icon, iconBackgroundColor);
    }

    /** The built-in flat or normal style, ready at once. */
    public ButtonItem(ButtonInfo builtIn) {
        // Only the id is taken from the built-in style, with null for every other argument, so
        // getDownloadUrl and the icons are empty for it.
        super(builtIn.id, null, null, null);
        style = builtIn;
        status = 2;
    }

    public String getId() {
        return id;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getStatus() {
        return status;
    }
}
