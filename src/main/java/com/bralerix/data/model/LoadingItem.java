package com.bralerix.data.model;

/**
 * The row shown while a list loads.
 */
public class LoadingItem extends Item {
}
