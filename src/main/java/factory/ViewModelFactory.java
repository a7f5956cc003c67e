/*
 * Picks the model by the kind given at construction, never by modelClass, so callers must ask for
 * the class that kind makes. Kind 1 casts owner to Intent, and any other kind throws
 * IllegalArgumentException.
 */
package factory;

import android.content.Intent;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import diysave.DiyThemeViewModel;

/**
 * Makes view models from what their page was started with, by kind. 1: the DIY save page's
 * DiyThemeViewModel from the launching intent.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {
    private final Object owner;
    private final int kind;

    public ViewModelFactory(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        switch (kind) {
            case 1:
                return (T) new DiyThemeViewModel((Intent) owner);
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
