/*
 * Holds a title and the list passed in, kept by reference, so later changes to that list show
 * here.
 */
package com.bralerix.tortaren.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled group of backgrounds, as the content server lists them.
 */
public class BackgroundGroup {
    public String title;
    public List<Background> resources;

    public BackgroundGroup(String title, ArrayList<Background> resources) {
        this.title = title;
        this.resources = resources;
    }
}
