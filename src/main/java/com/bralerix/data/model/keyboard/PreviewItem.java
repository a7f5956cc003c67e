package com.bralerix.data.model.keyboard;

import com.bralerix.data.model.Item;

/**
 * A row previewing the keyboard in the theme of that package.
 */
public class PreviewItem extends Item {
    private final String packageName;

    public PreviewItem(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
