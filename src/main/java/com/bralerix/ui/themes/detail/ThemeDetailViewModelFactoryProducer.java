package com.bralerix.ui.themes.detail;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Hands a view model lazy the activity's default factory.
 */
public final class ThemeDetailViewModelFactoryProducer extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public ThemeDetailViewModelFactoryProducer(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        return activity.getDefaultViewModelProviderFactory();
    }
}
