/*
 * An AdListener whose onAdEvent defers to the interface's default implementation; each of the
 * other callbacks only checks that the ad id is not null.
 */
package com.bralerix.ui.tryout;

import adlistener.AdListener;

import kotlin.jvm.internal.Intrinsics;

public final class TryoutKeyboardListener implements AdListener {
    @Override
    public final void onAdEvent(String oid, String event) {
        AdListener.DefaultImpls.onAdEvent(oid, event);
    }

    @Override
    public final void onAdLoaded(String oid) {
        // checkNotNullParameter throws when oid is null, as in every callback below it.
        Intrinsics.checkNotNullParameter(oid, "oid");
    }

    @Override
    public final void onAdClicked(String oid) {
        Intrinsics.checkNotNullParameter(oid, "oid");
    }

    @Override
    public final void onAdClosed(String oid) {
        Intrinsics.checkNotNullParameter(oid, "oid");
    }

    @Override
    public final void onAdShown(String oid) {
        Intrinsics.checkNotNullParameter(oid, "oid");
    }

    @Override
    public final void onAdImpression(String oid) {
        Intrinsics.checkNotNullParameter(oid, "oid");
    }

    /**
     * Only oid is checked; error may be null without an exception.
     */
    @Override
    public final void onAdFailed(String oid, String error) {
        Intrinsics.checkNotNullParameter(oid, "oid");
    }
}
