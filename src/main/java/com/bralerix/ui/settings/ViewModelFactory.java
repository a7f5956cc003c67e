package com.bralerix.ui.settings;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the activity's default ViewModel factory on demand.
 */
public final class ViewModelFactory extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public ViewModelFactory(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return activity.getDefaultViewModelProviderFactory();
    }
}
