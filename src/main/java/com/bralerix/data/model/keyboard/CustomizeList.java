/*
 * Holds the theme rows of one horizontal strip as a single row of a vertical mixed list.
 */
package com.bralerix.data.model.keyboard;

import com.bralerix.data.model.Item;
import com.bralerix.data.model.ThemeItem;

import java.util.List;

/**
 * A row holding a horizontal list of themes.
 */
public class CustomizeList extends Item {
    private final List<ThemeItem> list;

    public CustomizeList(List<ThemeItem> list) {
        this.list = list;
    }

    /**
     * Returns the held list itself, not a copy.
     */
    public List<ThemeItem> getList() {
        return list;
    }
}
