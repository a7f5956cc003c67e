package com.bralerix.data.model;

/**
 * A row of a mixed list; a plain Item stands for an ad placeholder.
 */
public class Item {
}
