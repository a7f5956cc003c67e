package navigation;

import android.app.Activity;
import android.view.View;

/**
 * Toolbar navigation listeners, one per kind. Kind 4: the About page's back arrow closes it.
 */
public final class BackClickListener implements View.OnClickListener {
    private final Object owner;
    private final int kind;

    public BackClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 4:
                ((Activity) owner).finish();
                break;
            default:
                break;
        }
    }
}
