/*
 * Keeps one list of stored themes, which refresh fills from the PACKS and CUSTOM folders on first
 * use, plus a cached current theme. Lookups go through findTheme, which triggers that first load.
 * Installed theme apps are never listed; they are found through PackageManager when asked for, and
 * this app's own theme is built new each time. getCurrentTheme resolves the saved package once and
 * keeps it until applyTheme replaces it, and saveTheme writes a custom theme, starts copying its
 * picture in the background and reads the folders again.
 */
package theme;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.bralerix.plugin.manager.App;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import bundledtheme.BundledThemeInfo;
import cache.ThemeCache;
import customtheme.CustomThemeInfo;
import externaltheme.DownloadedThemeInfo;
import externaltheme.ExternalThemeInfo;
import themeitem.SavedCustomTheme;
import utils.FileHelper;

/**
 * The theme manager: knows the themes of every kind and which one is current. The current theme's
 * package is kept in the "theme" preferences across starts. Downloaded packs (folder PACKS) and
 * saved custom themes (folder CUSTOM) live in the app's files, a folder each with a "data" file
 * (name and colours; for packs also the button style; for custom themes also what the DIY creator
 * chose) and images; they are read on first use and on refresh().
 */
public final class ThemeProvider {
    /**
     * Initialised before the instance field at the end of the class, which copies
     * Companion.instance, so both name the same provider; this textual order matters for static
     * initialisation.
     */
    public static final Companion Companion = new Companion();
    private static final String PREFS = "theme";
    private static final String KEY_CURRENT = "current_theme";
    public static final String PACKS = "themes";
    public static final String CUSTOM = "custom";

    /**
     * Null until getCurrentTheme first resolves it or applyTheme sets it.
     */
    public ThemeInfo currentTheme;
    public ThemeUpdateCallback callback;
    public final ThemeCache cache = ThemeCache.getInstance();
    /**
     * Copy-on-write, so readers can iterate while refresh replaces the stored kinds.
     */
    private final List<ThemeInfo> themes = new CopyOnWriteArrayList<>();
    /**
     * Set by the first refresh; findTheme calls refresh while it is false.
     */
    private boolean loaded;

    private ThemeProvider() {
    }

    public static final class Companion {
        public final ThemeProvider instance = new ThemeProvider();
    }

    /** This app's own theme, the one shown until another is applied. */
    public BundledThemeInfo ownTheme(Context context) {
        // The title is the app's label and the key is its package, and a new object is created on
        // each call.
        String name = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        return new BundledThemeInfo(context.getPackageName(), name);
    }

    public ThemeInfo getCurrentTheme(Context context) {
        if (currentTheme == null) {
            // Example: with nothing saved, the key defaults to this app's package; findTheme has
            // no stored theme by that key and findExternalTheme refuses it, so the own theme is
            // used.
            String current = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                    .getString(KEY_CURRENT, context.getPackageName());
            ThemeInfo found = findTheme(current);
            if (found == null) {
                // A saved package that matches no stored theme may still be an installed theme
                // app.
                found = findExternalTheme(current);
            }
            // A saved theme that has since gone falls back to the own theme, and the saved
            // preference is left unchanged; the context is used only on this first resolution.
            currentTheme = found != null ? found : ownTheme(context);
        }
        return currentTheme;
    }

    public void applyTheme(ThemeInfo theme) {
        currentTheme = theme;
        // apply persists in the background; the in-memory currentTheme has already changed above.
        App.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_CURRENT, theme.packageName).apply();
    }

    public boolean isApplied(String packageName) {
        // A null package is never applied; otherwise this may first resolve and cache the current
        // theme.
        return packageName != null
                && packageName.equals(getCurrentTheme(App.getContext()).packageName);
    }

    public boolean hasTheme(String packageName) {
        // Checks only the stored list, so installed theme apps are not counted.
        return findTheme(packageName) != null;
    }

    /** The current theme's colour of that name, or the default. */
    public int getColor(String name, int defaultColor) {
        return getCurrentTheme(App.getContext()).getColor(name, defaultColor);
    }

    private ThemeInfo findTheme(String packageName) {
        // The first lookup reads the folders from disk on the calling thread.
        if (!loaded) {
            refresh();
        }
        for (ThemeInfo theme : themes) {
            if (theme.packageName != null && theme.packageName.equals(packageName)) {
                return theme;
            }
        }
        return null;
    }

    private <T extends ThemeInfo> T find(String packageName, Class<T> kind) {
        ThemeInfo theme = findTheme(packageName);
        // A theme of another kind counts as not found, and isInstance is false for null too.
        return kind.isInstance(theme) ? kind.cast(theme) : null;
    }

    public BundledThemeInfo findBundledTheme(String packageName) {
        // This app's package always gives a new own theme, whatever the stored list holds.
        if (packageName != null && packageName.equals(App.getContext().getPackageName())) {
            return ownTheme(App.getContext());
        }
        return find(packageName, BundledThemeInfo.class);
    }

    /**
     * A theme app installed on the phone (any package but this app's, as ThemeListCallback counts a
     * listed theme's pkg_name installed), titled with the app's label.
     */
    public ExternalThemeInfo findExternalTheme(String packageName) {
        Context context = App.getContext();
        // This app's package is excluded, so the own theme is never taken for an external one.
        if (packageName == null || packageName.equals(context.getPackageName())) {
            return null;
        }
        PackageManager manager = context.getPackageManager();
        try {
            return new ExternalThemeInfo(packageName,
                    manager.getApplicationInfo(packageName, 0).loadLabel(manager).toString());
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public List<SavedCustomTheme> getCustomThemes() {
        // Does not call refresh, so before the first load this list is empty.
        List<SavedCustomTheme> items = new ArrayList<>();
        for (ThemeInfo theme : themes) {
            if (theme instanceof SavedCustomTheme) {
                items.add((SavedCustomTheme) theme);
            }
        }
        return items;
    }

    public boolean isDownloaded(String packageName) {
        return findDownloadedTheme(packageName) != null;
    }

    public DownloadedThemeInfo findDownloadedTheme(String packageName) {
        return find(packageName, DownloadedThemeInfo.class);
    }

    /** Themes that come with the app. */
    public ThemeInfo findPresetTheme(String packageName) {
        return findBundledTheme(packageName);
    }

    /** Themes the phone has without a download: this app's own, else an installed theme app. */
    public ThemeInfo findInstalledTheme(String packageName) {
        ThemeInfo theme = findBundledTheme(packageName);
        return theme != null ? theme : findExternalTheme(packageName);
    }

    /** Themes kept in the app's files: the downloaded packs. */
    public ThemeInfo findLocalTheme(String packageName) {
        return findDownloadedTheme(packageName);
    }

    /** Themes from outside the app: installed theme apps. */
    public ThemeInfo findPluginTheme(String packageName) {
        return findExternalTheme(packageName);
    }

    /** The current theme's image of that name, or null. */
    public Drawable findThemeImage(String name) {
        return getCurrentTheme(App.getContext()).getPreviewDrawable(name);
    }

    /**
     * Keeps a custom theme (name, colours and the creator's choices) in the app's files, its
     * background picture copied beside them, and lists it among the user's.
     */
    public SavedCustomTheme saveTheme(CustomThemeInfo theme) {
        // Each custom theme gets its own folder named by its key, so saving the same key again
        // overwrites its data file.
        File dir = new File(App.getContext().getFilesDir(), CUSTOM + "/" + theme.key);
        try {
            JSONObject colors = new JSONObject();
            for (Map.Entry<String, Integer> color : theme.colors.entrySet()) {
                // Colours are stored as eight hex digits including alpha, so 0xFF336699 becomes
                // #FF336699, which Color.parseColor reads back in read.
                colors.put(color.getKey(), String.format("#%08X", color.getValue()));
            }
            dir.mkdirs();
            // A null background, button or sound removes that key, as JSONObject.put does with
            // null, so read gets its null default back.
            JSONObject data = new JSONObject().put("name", theme.title).put("colors", colors)
                    .put("background", theme.background).put("blur", theme.blur).put("opacity", theme.opacity)
                    .put("button", theme.button == null ? null : theme.button.toJSONObject()).put("sound", theme.sound);
            if (theme.buttonEffect != null) {
                data.put("effect", new JSONObject().put("id", theme.buttonEffect.id).put("type", theme.buttonEffect.type));
            }
            Files.write(new File(dir, "data").toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException | IOException e) {
            // Write failures become an unchecked exception, so nothing after this runs and the
            // stored list stays as it was.
            throw new IllegalStateException("Cannot save theme " + theme.key, e);
        }
        // The copy runs in the background, so the picture file may not exist yet when this method
        // returns.
        copyPicture(theme.background, new File(dir, "keyboard_background.png"));
        refresh();
        // Returns the theme as just read back from disk, or null if the folder could not be read
        // as a custom theme.
        return find(theme.key, SavedCustomTheme.class);
    }

    /** Copies a picture (web, asset, file or content address) to the file, off the main thread. */
    private static void copyPicture(String picture, File target) {
        String asset = "file:///android_asset/";
        // A null picture copies nothing.
        if (picture != null) {
            env.AppEnv.executor.execute(() -> {
                Context context = App.getContext();
                try (java.io.InputStream in = picture.startsWith(asset)
                        ? context.getAssets().open(picture.substring(asset.length()))
                        : picture.startsWith("http") ? new java.net.URL(picture).openStream()
                        : context.getContentResolver().openInputStream(android.net.Uri.parse(picture))) {
                    Files.copy(in, target.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException | RuntimeException e) {
                    // Failures are only logged; the saved data stays whether or not the picture
                    // arrives.
                    android.util.Log.w("ThemeProvider", "Cannot copy the background " + picture, e);
                }
            });
        }
    }

    /** Reads the packs and custom themes in the app's files again, leaving out other folders. */
    public void refresh() {
        List<ThemeInfo> stored = new ArrayList<>();
        for (String kind : new String[] {PACKS, CUSTOM}) {
            // listFiles gives null when the folder is missing or unreadable, and that is treated
            // as empty.
            File[] dirs = new File(App.getContext().getFilesDir(), kind).listFiles();
            for (File dir : dirs != null ? dirs : new File[0]) {
                try {
                    // Packs are built from the folder itself; custom themes use the folder name as
                    // both key and title, and the title is replaced by the data's name when it has
                    // one.
                    stored.add(read(dir, kind.equals(PACKS) ? new DownloadedThemeInfo(dir)
                            : new SavedCustomTheme(dir.getName(), dir.getName())));
                } catch (JSONException e) {
                    // Not a theme folder.
                }
            }
        }
        // The new list is complete before the old stored themes are dropped, so an exception that
        // escapes the loop leaves the list unchanged; themes of other kinds stay in it.
        themes.removeIf(theme -> theme instanceof DownloadedThemeInfo || theme instanceof SavedCustomTheme);
        themes.addAll(stored);
        loaded = true;
    }

    private static ThemeInfo read(File dir, ThemeInfo theme) throws JSONException {
        // Text that is not a JSON object throws JSONException, which refresh takes as not a theme
        // folder.
        JSONObject data = new JSONObject(FileHelper.readText(new File(dir, "data")));
        theme.title = data.optString("name", theme.title);
        JSONObject colors = data.optJSONObject("colors");
        if (colors != null) {
            for (Iterator<String> names = colors.keys(); names.hasNext(); ) {
                String name = names.next();
                // Colours from the file are added to the map; names missing from the file keep
                // whatever the theme already had.
                theme.colors.put(name, Color.parseColor(colors.getString(name)));
            }
        }
        if (theme instanceof CustomThemeInfo) {
            CustomThemeInfo custom = (CustomThemeInfo) theme;
            // Defaults when a key is absent: blur 1, opacity 255, and a null background, button,
            // effect and sound.
            custom.background = data.optString("background", null);
            custom.blur = (float) data.optDouble("blur", 1);
            custom.opacity = data.optInt("opacity", 255);
            JSONObject button = data.optJSONObject("button");
            custom.button = button == null ? null : new com.bralerix.tortaren.model.ButtonInfo(button.toString());
            JSONObject effect = data.optJSONObject("effect");
            custom.buttonEffect = effect == null ? null
                    : new customtheme.ButtonEffect(effect.getInt("id"), effect.getInt("type"));
            custom.sound = data.optString("sound", null);
            // isSaved is set on every custom theme read from disk.
            custom.isSaved = true;
        }
        return theme;
    }

    /** Companion.instance for Kotlin callers, which cannot reach a static field named like a nested class. */
    public static final ThemeProvider instance = Companion.instance;
}
