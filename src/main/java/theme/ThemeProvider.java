package theme;

import android.content.Context;

import com.bralerix.plugin.manager.App;

import java.util.ArrayList;
import java.util.List;

import bundledtheme.BundledThemeInfo;
import externaltheme.ExternalThemeInfo;
import themeitem.ThemeItem2;

/**
 * The theme manager: knows the themes of every kind and which one is current. The current theme's
 * package is kept in the "theme" preferences across starts.
 */
public final class ThemeProvider {
    public static final Companion Companion = new Companion();
    private static final String PREFS = "theme";
    private static final String KEY_CURRENT = "current_theme";

    public ThemeInfo currentTheme;
    public ThemeUpdateCallback callback;
    private final List<ThemeInfo> themes = new ArrayList<>();

    private ThemeProvider() {
    }

    public static final class Companion {
        public final ThemeProvider instance = new ThemeProvider();
    }

    /** This app's own theme, the one shown until another is applied. */
    public BundledThemeInfo ownTheme(Context context) {
        String name = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        return new BundledThemeInfo(context.getPackageName(), name);
    }

    public ThemeInfo getCurrentTheme(Context context) {
        if (currentTheme == null) {
            String current = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                    .getString(KEY_CURRENT, context.getPackageName());
            ThemeInfo found = findTheme(current);
            currentTheme = found != null ? found : ownTheme(context);
        }
        return currentTheme;
    }

    public void applyTheme(ThemeInfo theme) {
        currentTheme = theme;
        App.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_CURRENT, theme.packageName).apply();
    }

    public boolean isApplied(String packageName) {
        return packageName != null
                && packageName.equals(getCurrentTheme(App.getContext()).packageName);
    }

    public boolean hasTheme(String packageName) {
        return findTheme(packageName) != null;
    }

    /** The current theme's colour of that name, or the default. */
    public int getColor(String name, int defaultColor) {
        return getCurrentTheme(App.getContext()).getColor(name, defaultColor);
    }

    public void addTheme(ThemeInfo theme) {
        themes.add(theme);
    }

    private ThemeInfo findTheme(String packageName) {
        for (ThemeInfo theme : themes) {
            if (theme.packageName != null && theme.packageName.equals(packageName)) {
                return theme;
            }
        }
        return null;
    }

    private <T extends ThemeInfo> T find(String packageName, Class<T> kind) {
        ThemeInfo theme = findTheme(packageName);
        return kind.isInstance(theme) ? kind.cast(theme) : null;
    }

    public BundledThemeInfo findBundledTheme(String packageName) {
        if (packageName != null && packageName.equals(App.getContext().getPackageName())) {
            return ownTheme(App.getContext());
        }
        return find(packageName, BundledThemeInfo.class);
    }

    public ExternalThemeInfo findExternalTheme(String packageName) {
        return find(packageName, ExternalThemeInfo.class);
    }

    public List<ThemeItem2> getCustomThemes() {
        List<ThemeItem2> items = new ArrayList<>();
        for (ThemeInfo theme : themes) {
            if (theme instanceof ThemeItem2) {
                items.add((ThemeItem2) theme);
            }
        }
        return items;
    }

    /** The current theme's image of that name, or null when it has none. */
    public Object findThemeImage(String name) {
        return getCurrentTheme(App.getContext()).getPreviewDrawable(name);
    }
}
