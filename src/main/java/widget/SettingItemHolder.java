/*
 * Keeps the given view in a final field, for subclasses and callers to build on.
 */
package widget;

import android.view.View;

/** A board's content built over its view. */
public class SettingItemHolder {
    public final View view;

    public SettingItemHolder(View view) {
        this.view = view;
    }
}
