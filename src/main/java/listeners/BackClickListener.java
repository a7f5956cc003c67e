/*
 * One class for several back-style buttons: the kind fixed when it is built picks the action and
 * decides what the owner is cast to.
 */
package listeners;

import android.app.Activity;
import android.view.View;

import com.bralerix.ui.tryout.TryToolBarLayout;

/**
 * Back buttons, picked by kind. 6: the tryout toolbar runs its navigation action, when one is set.
 * 1: the DIY save page's preview goes back (the page's own back handling). 4: the About page's
 * back arrow closes it.
 */
public final class BackClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public BackClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            // Kind 1 calls onBackPressed, so the page's own back handling runs, while kind 4 calls
            // finish directly and skips it.
            case 1:
                ((Activity) owner).onBackPressed();
                break;
            case 4:
                ((Activity) owner).finish();
                break;
            case 6: {
                TryToolBarLayout toolbar = (TryToolBarLayout) owner;
                // With no navigation listener set, the click is ignored.
                if (toolbar.navigationListener != null) {
                    toolbar.navigationListener.invoke();
                }
                break;
            }
            default:
                break;
        }
    }
}
