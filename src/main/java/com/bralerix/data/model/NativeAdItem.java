/*
 * Holds one ad slot for a list row; getAd returns it unchanged.
 */
package com.bralerix.data.model;

import ads.AdSlot;

/**
 * A row showing a native ad.
 */
public class NativeAdItem extends Item {
    private final AdSlot ad;

    public NativeAdItem(AdSlot ad) {
        this.ad = ad;
    }

    public AdSlot getAd() {
        return ad;
    }
}
