package com.google.gson.internal;

import android.content.Context;

/**
 * The app's small view helpers (not part of Gson).
 */
public final class f {
    private f() {
    }

    /** dp to pixels, rounded. */
    public static int u(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
