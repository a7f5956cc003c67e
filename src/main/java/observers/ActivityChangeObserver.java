/*
 * Passes LiveData values to the owner according to kind, which is fixed at construction. For kind
 * 7 the owner must be a TryoutKeyboardActivity and the value a List of Multiple, which replaces
 * the adapter's data. Any other kind ignores the value.
 */
package observers;

import androidx.lifecycle.Observer;

import com.bralerix.data.model.Multiple;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import java.util.List;

/**
 * Observers of the tryout page's lists, picked by kind. 7: the chat rows go to the adapter.
 */
public final class ActivityChangeObserver implements Observer<Object> {
    public final Object owner;
    public final int kind;

    public ActivityChangeObserver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 7:
                ((TryoutKeyboardActivity) owner).adapter.setData((List<Multiple>) value);
                break;
            default:
                break;
        }
    }
}
