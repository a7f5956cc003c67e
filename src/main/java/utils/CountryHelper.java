/*
 * Reads the country code from the default locale and checks it against a fixed list, checks
 * orientation through the application context, and shows or hides the soft keyboard for an
 * activity. The country calls and isPortrait need no activity; the keyboard calls use the
 * activity's input method service and its window.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The user's country, as the phone's locale gives it, and the soft keyboard's showing and hiding.
 */
public final class CountryHelper {
    /**
     * Two-letter upper-case codes, compared exactly with what getCountry returns.
     */
    private static final List<String> EU_COUNTRIES = Arrays.asList("AT", "BE", "BG", "HR", "CY",
            "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT",
            "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO", "GB");

    private CountryHelper() {
    }

    public static String getCountry() {
        // Upper-casing with Locale.ROOT gives the same result whatever the user's language, so the
        // code matches the list's form.
        return Locale.getDefault().getCountry().toUpperCase(Locale.ROOT);
    }

    /** The phone is held upright (the app's current configuration). */
    public static boolean isPortrait() {
        // Any orientation other than landscape, an undefined one included, counts as portrait.
        return com.bralerix.plugin.manager.App.getContext().getResources().getConfiguration().orientation
                != android.content.res.Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isEu() {
        return EU_COUNTRIES.contains(getCountry());
    }

    /** Focuses the field and asks for the soft keyboard; false when it cannot be shown. */
    public static boolean showSoftInput(Activity activity, EditText editText) {
        // Focus comes first, because the input method is shown for the focused view.
        editText.requestFocus();
        InputMethodManager manager =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT lets the system decline, and the returned boolean is the manager's answer.
        return manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view the decor view still supplies the window token, so hiding works in
        // both cases.
        View view = focus != null ? focus : activity.getWindow().getDecorView();
        InputMethodManager manager =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 hide the keyboard whether it was shown implicitly or explicitly.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
