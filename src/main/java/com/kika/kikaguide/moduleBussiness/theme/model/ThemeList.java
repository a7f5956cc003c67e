/*
 * Nothing here initialises the list, so it stays null unless set.
 */
package com.kika.kikaguide.moduleBussiness.theme.model;

import java.util.List;

/**
 * The themes of one category, as the content server lists them.
 */
public class ThemeList {
    public List<Theme> themeList;
}
