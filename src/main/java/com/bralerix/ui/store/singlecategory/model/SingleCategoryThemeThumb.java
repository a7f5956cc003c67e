/*
 * Immutable holder: the constructor copies its seven arguments, in order, into final public
 * fields, and nothing in the class reads or changes them.
 */
package com.bralerix.ui.store.singlecategory.model;

/**
 * One thumb of a category grid: the image and how to reach the theme. left marks a thumb of the
 * left column.
 */
public class SingleCategoryThemeThumb {
    public final String preview;
    /**
     * Kept exactly as given; this class gives its values no meaning.
     */
    public final String method;
    public final String pkgName;
    public final String downloadUrl;
    public final String key;
    public final String name;
    /**
     * Set by whoever builds the grid; never derived from a position here.
     */
    public final boolean left;

    public SingleCategoryThemeThumb(String preview, String method, String pkgName, String downloadUrl,
            String key, String name, boolean left) {
        this.preview = preview;
        this.method = method;
        this.pkgName = pkgName;
        this.downloadUrl = downloadUrl;
        this.key = key;
        this.name = name;
        this.left = left;
    }
}
