/*
 * Callback interface whose onUpdate receives the changed theme as an untyped Object.
 */
package theme;

/**
 * Told when the set of themes changed, for example after a download.
 */
public interface ThemeUpdateCallback {
    void onUpdate(Object theme);
}
