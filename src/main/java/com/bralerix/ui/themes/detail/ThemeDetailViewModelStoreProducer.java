/*
 * Gives a Kotlin ViewModelLazy the ViewModelStore of its activity, so ThemeDetailActivity's
 * ThemeDetailViewModel lives in that activity's store and is shared by every caller of
 * getViewModel.
 */
package com.bralerix.ui.themes.detail;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeDetailViewModelStoreProducer extends Lambda implements Function0 {

    public final ComponentActivity activity;


    @Override
    public final Object invoke() {

        // The store is fetched only when the lazy first resolves, not when this producer is built
        // in the activity constructor.
        ViewModelStore viewModelStore = this.activity.getViewModelStore();

        Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");

        return viewModelStore;

    }


    public ThemeDetailViewModelStoreProducer(ComponentActivity activity) {

        super(0);

        this.activity = activity;

    }

}
