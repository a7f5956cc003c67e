/*
 * Rows of one list answer getItemType with their own kind code.
 */
package com.bralerix.data.model;

/**
 * A row of a list that mixes several kinds of rows; getItemType tells them apart.
 */
public interface Multiple {
    int getItemType();
}
