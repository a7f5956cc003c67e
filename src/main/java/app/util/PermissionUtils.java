/*
 * Two static checks: whether the platform asks for permissions at run time, and whether the
 * context holds a given permission now.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks.
 */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    /** True where permissions are asked at run time (API 23 on), not granted with the install. */
    public static boolean isPermissionNeeded(Context context, String permission) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean hasPermission(Context context, String permission) {
        // Compares against PERMISSION_GRANTED, so any other answer gives false. Before API 23,
        // permissions granted at install always read as granted.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
