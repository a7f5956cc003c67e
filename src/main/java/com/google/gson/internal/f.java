package com.google.gson.internal;

import android.content.Context;
import android.os.Bundle;

/**
 * The app's static helpers (an app class under this name, not part of Gson).
 */
public final class f {
    private f() {
    }

    /** dp in pixels, rounded. */
    public static int u(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The "extra_bundle" of the keyboard setup screen: where it was opened from, and the theme's
     * id and name.
     */
    public static Bundle A(String source, String themeId, String themeName) {
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        bundle.putString("theme_id", themeId);
        bundle.putString("theme_name", themeName);
        return bundle;
    }
}
