/*
 * Dispatches clicks by kind, casting the owner to the type that kind expects: RedDotEntry for 3,
 * ThemeListFragment for 6.
 */
package listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ikeyboard.theme.best.friend.forever.R;

import theme.category.ThemeListFragment;
import toolbar.RedDotEntry;

/**
 * The app's click listeners on an owner, picked by kind: 3 is the toolbar's
 * red-dot entry (the dot is seen, and the app opens); 6 reloads a theme list page.
 */
public final class OwnerClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public OwnerClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3: {
                RedDotEntry entry = (RedDotEntry) owner;
                // INVISIBLE hides the dot but keeps its space, so the entry's layout does not
                // shift.
                entry.entryView.find(R.id.entry_red_dot).setVisibility(View.INVISIBLE);
                Context context = view.getContext();
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                if (intent != null) {
                    // NEW_TASK is added because the view's context may not be an activity, and
                    // starting one from a non-activity context needs this flag. With no launch
                    // intent, only the dot is hidden.
                    context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                return;
            }
            case 6:
                ((ThemeListFragment) owner).loadThemes();
                return;
            default:
                return;
        }
    }
}
