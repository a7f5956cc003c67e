/*
 * load must run before setCurrent, since it sets the preferences that setCurrent writes to. It
 * refills the list from resources, then sets current from the saved pick, else an exact locale
 * match, else a language-prefix match.
 */
package language;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ikeyboard.theme.best.friend.forever.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The keyboard's languages (locale tags such as "en_US") and the one it types in. The pick is kept
 * in the default preferences; without one, the phone's language is taken when the keyboard has
 * it, else there is no current language (null).
 */
public final class LanguageManager {
    public static final LanguageManager instance = new LanguageManager();
    private static final String KEY_CURRENT = "pref_keyboard_language";

    public final List<String> languages = new ArrayList<>();
    public String current;
    private SharedPreferences prefs;

    /** Loads the languages and the current one; called once at the app's start. */
    public void load(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Cleared first, so a second load does not duplicate entries.
        languages.clear();
        languages.addAll(Arrays.asList(context.getResources().getStringArray(R.array.keyboard_languages)));
        // A saved pick is used as stored, even if it is no longer in the list.
        current = prefs.getString(KEY_CURRENT, null);
        Locale phone = Locale.getDefault();
        // The current == null condition ends each loop at the first match, and skips the loop
        // entirely when a value is already set.
        for (int i = 0; current == null && i < languages.size(); i++) {
            if (languages.get(i).equals(phone.toString())) {
                current = languages.get(i);
            }
        }
        for (int i = 0; current == null && i < languages.size(); i++) {
            // Example: phone locale en_GB with list [en_US, fr_FR] finds no exact match, then the
            // prefix en selects en_US.
            if (languages.get(i).startsWith(phone.getLanguage())) {
                current = languages.get(i);
            }
        }
    }

    public void setCurrent(String language) {
        current = language;
        prefs.edit().putString(KEY_CURRENT, language).apply();
    }

    /** The language's name in itself, e.g. "English (United States)". */
    public static String displayName(String language) {
        // forLanguageTag needs hyphens, so en_US becomes en-US; getDisplayName(locale) then names
        // it in its own language.
        Locale locale = Locale.forLanguageTag(language.replace('_', '-'));
        return locale.getDisplayName(locale);
    }
}
