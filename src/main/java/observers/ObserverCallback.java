/*
 * A single observer class serves several screens. Kind, fixed at construction, selects the branch,
 * and owner is cast to the screen type that branch expects, so a mismatched pair throws
 * ClassCastException on the first value. Unknown kinds ignore the value.
 */
package observers;

import android.view.View;

import androidx.lifecycle.Observer;

import app.theme.download.DownloadProgressDialogFragment;
import com.bralerix.tortaren.DiyThemeSaveActivity;
import com.bralerix.ui.settings.AppSettingsActivity;
import databinding.FragmentDownloadBinding;

import java.util.List;

import customtheme.CustomThemeInfo;
import menu.SettingsMenuItem;
import preview.ThemePreviewHolder;

/**
 * The app's LiveData observers on an owner, picked by kind. 3: the settings menu's rows, shown by
 * the owner's (an AppSettingsActivity) adapter. 4: the download dialog's loading bar shows while
 * loading. 1: the DIY save page's preview shows the theme.
 */
public final class ObserverCallback implements Observer<Object> {
    public final Object owner;
    public final int kind;

    public ObserverCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 1:
                // A null theme leaves the preview as it was; any other value is painted by
                // ThemePreviewHolder.paint onto the preview's background and keys.
                if (value != null) {
                    ThemePreviewHolder.paint(((DiyThemeSaveActivity) owner).getBinding().previewBinding.rootView,
                            (CustomThemeInfo) value);
                }
                return;
            case 3:
                ((AppSettingsActivity) owner).adapter.setItems((List<SettingsMenuItem>) value);
                return;
            case 4: {
                FragmentDownloadBinding binding = (FragmentDownloadBinding) ((DownloadProgressDialogFragment) owner).binding;
                // Only Boolean.TRUE shows the bar; false or null hide it with GONE.
                binding.loadingBar.setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
                return;
            }
            default:
                return;
        }
    }
}
