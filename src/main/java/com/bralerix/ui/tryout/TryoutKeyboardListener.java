package com.bralerix.ui.tryout;

import adlistener.AdListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Every callback only enforces a non-null oid. onAdEvent delegates to the interface's default
 * implementation.
 */
public final class TryoutKeyboardListener implements AdListener {
    @Override
    public final void onAdEvent(String s, String s1) {
        AdListener.DefaultImpls.onAdEvent(s, s1);
    }

    @Override
    public final void onAdLoaded(String str) {
        Intrinsics.checkNotNullParameter(str, "oid");
    }

    @Override
    public final void onAdClicked(String str) {
        Intrinsics.checkNotNullParameter(str, "oid");
    }

    @Override
    public final void onAdClosed(String str) {
        Intrinsics.checkNotNullParameter(str, "oid");
    }

    @Override
    public final void onAdShown(String str) {
        Intrinsics.checkNotNullParameter(str, "oid");
    }

    @Override
    public final void onAdImpression(String str) {
        Intrinsics.checkNotNullParameter(str, "oid");
    }

    @Override
    public final void onAdFailed(String str, String s1) {
        Intrinsics.checkNotNullParameter(str, "oid");
    }
}
