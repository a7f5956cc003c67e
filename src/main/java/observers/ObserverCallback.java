package observers;

import android.view.View;
import androidx.lifecycle.Observer;
import app.theme.download.DownloadProgressDialogFragment;
import databinding.FragmentDownloadBinding;

/**
 * The app's observers on an owner, picked by kind: 4 shows the download dialog's loading bar
 * while loading.
 */
public final class ObserverCallback implements Observer {
    public final Object owner;
    public final int kind;

    public ObserverCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 4: {
                FragmentDownloadBinding binding = (FragmentDownloadBinding) ((DownloadProgressDialogFragment) owner).binding;
                binding.loadingBar.setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
                return;
            }
            default:
                return;
        }
    }
}
