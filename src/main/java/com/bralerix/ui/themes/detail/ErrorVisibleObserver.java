/*
 * Shows a short server-error toast on the owning activity when the value is true. Only kind 8
 * acts; other kinds return.
 */
package com.bralerix.ui.themes.detail;

import android.app.Activity;
import android.widget.Toast;
import androidx.lifecycle.Observer;
import com.ikeyboard.theme.best.friend.forever.R;

/**
 * The app's observers on an owner, picked by kind: 8 tells that a detail page's theme could not
 * be loaded.
 */
public final class ErrorVisibleObserver implements Observer {
    public final Object owner;
    public final int kind;

    public ErrorVisibleObserver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 8: {
                // False or null shows nothing and nothing is ever hidden here, so each true value
                // delivered gives another toast.
                if (Boolean.TRUE.equals(value)) {
                    Toast.makeText((Activity) owner, R.string.server_error_text, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default:
                return;
        }
    }
}
