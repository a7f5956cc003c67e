/*
 * Hands a Kotlin ViewModelLazy the ViewModelStore of the activity it was built with, so
 * ThemeDetailActivity's DownloadProgressViewModel is kept in that activity's store.
 */
package com.bralerix.ui.themes.detail;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadViewModelStoreProducer extends Lambda implements Function0 {

    public final ComponentActivity activity;


    @Override
    public final Object invoke() {

        // The store is read only when invoke runs, so the producer can be created during activity
        // construction, before the store is needed.
        ViewModelStore viewModelStore = this.activity.getViewModelStore();

        Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");

        return viewModelStore;

    }


    public DownloadViewModelStoreProducer(ComponentActivity activity) {

        super(0);

        this.activity = activity;

    }

}
