/*
 * Carries a theme's three strings across Intents and Bundles as a Parcelable. writeToParcel and
 * CREATOR must keep the same field order: key, then package, then name.
 */
package com.bralerix.model.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A theme as a store listing hands it on: key, package and name.
 */
public class Item implements Parcelable {
    public String key;
    public String pkgName;
    public String name;

    public Item(String key, String pkgName, String name) {
        this.key = key;
        this.pkgName = pkgName;
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(pkgName);
        dest.writeString(name);
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the three reads follow the write order.
            // Reordering the writes or the constructor's parameters would swap fields.
            return new Item(in.readString(), in.readString(), in.readString());
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };
}
