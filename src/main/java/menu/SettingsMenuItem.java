/*
 * Immutable pair of a row type and a title string resource id, which MenuAdapter passes to
 * setText.
 */
package menu;

/**
 * A row of the app's settings menu: its type (what a tap does) and its title.
 */
public final class SettingsMenuItem {
    public final int type;
    public final int title;

    public SettingsMenuItem(int type, int title) {
        this.type = type;
        this.title = title;
    }
}
