/*
 * One shared, synchronized list of package names, made on the first add and dropped by reset.
 */
package cache;

import java.util.ArrayList;
import java.util.List;

/**
 * The packages whose pack download was started; reset() forgets them.
 */
public final class ThemeCache {
    private static final ThemeCache INSTANCE = new ThemeCache();
    /**
     * Null before the first add and after reset, so readers must check for null.
     */
    public List<String> themePackages;

    public static ThemeCache getInstance() {
        return INSTANCE;
    }

    public synchronized void add(String packageName) {
        if (themePackages == null) {
            themePackages = new ArrayList<>();
        }
        // A package already in the list is not added twice.
        if (!themePackages.contains(packageName)) {
            themePackages.add(packageName);
        }
    }

    public synchronized void reset() {
        themePackages = null;
    }
}
