/*
 * Dispatches a click by a kind fixed when it was built; owner and kind are private, and kinds
 * other than 6 do nothing.
 */
package listeners;

import android.app.Activity;
import android.view.View;

/**
 * The app's click listeners, one per kind. Kind 6: the settings
 * menu's toolbar navigation closes the owner activity.
 */
public final class NavigationClickListener implements View.OnClickListener {
    private final Object owner;
    private final int kind;

    public NavigationClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            // Kind 6 needs the owner to be an Activity, which finish closes.
            case 6:
                ((Activity) owner).finish();
                break;
            default:
                break;
        }
    }
}
