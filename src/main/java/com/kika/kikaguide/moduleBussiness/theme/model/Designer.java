/*
 * Writes nothing to a parcel and declares no special contents, so a parceled Designer carries no
 * data.
 */
package com.kika.kikaguide.moduleBussiness.theme.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The maker of a theme, as handed to the detail page.
 */
public class Designer implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
