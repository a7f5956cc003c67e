package observers;

import androidx.lifecycle.Observer;

import com.bralerix.ui.settings.AppSettingsActivity;

import java.util.List;

import menu.MenuItem2;

/**
 * The app's LiveData observers, one per kind. Kind 3: the settings menu's rows, shown by the
 * owner's (an AppSettingsActivity) adapter.
 */
public final class ObserverCallback implements Observer<Object> {
    private final Object owner;
    private final int kind;

    public ObserverCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 3:
                ((AppSettingsActivity) owner).adapter.setItems((List<MenuItem2>) value);
                break;
            default:
                break;
        }
    }
}
