/*
 * Answers whether a package is installed by asking the package manager for its info and treating
 * the not-found exception as no.
 */
package util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Package checks.
 */
public final class PackageUtil {
    private PackageUtil() {
    }

    /** Whether an app of that package is installed on the phone. */
    public static boolean isInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for the basic info only; the result is discarded, since only whether
            // the lookup throws matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
