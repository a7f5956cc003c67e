/*
 * Opens the store listing for this app's own package name, trying the store app's market scheme
 * first and the web page second. When neither can be handled, only a stack trace is printed.
 */
package helpers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens this app's page in the store app, or on the store's web site when no store app is there.
 */
public final class ShareHelper {
    private ShareHelper() {
    }

    public static void openStore(Activity activity) {
        String id = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
        } catch (ActivityNotFoundException noStore) {
            // Reached only when no app handles the market scheme; a browser can then take the
            // https page.
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
