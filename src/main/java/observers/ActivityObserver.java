/*
 * Passes a LiveData value to the owner according to kind. For kind 5 the owner must be a
 * TryoutKeyboardActivity. Only Boolean.TRUE shows the stripe; false or null set it to GONE, so it
 * takes no layout space. Other kinds ignore the value.
 */
package observers;

import android.view.View;

import androidx.lifecycle.Observer;

import com.bralerix.ui.tryout.TryoutKeyboardActivity;

/**
 * Observers of the tryout page, picked by kind. 5: the keyboard's toolbar stripe shows or hides.
 */
public final class ActivityObserver implements Observer<Object> {
    public final Object owner;
    public final int kind;

    public ActivityObserver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 5:
                ((TryoutKeyboardActivity) owner).getBinding().stripeView
                        .setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
                break;
            default:
                break;
        }
    }
}
