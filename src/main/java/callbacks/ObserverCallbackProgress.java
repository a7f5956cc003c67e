package callbacks;

import androidx.lifecycle.Observer;
import app.theme.download.DownloadProgressDialogFragment;
import databinding.FragmentDownloadBinding;

/**
 * The app's observers on an owner, picked by kind: 6 shows the download dialog's progress in
 * percent.
 */
public final class ObserverCallbackProgress implements Observer {
    public final Object owner;
    public final int kind;

    public ObserverCallbackProgress(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 6: {
                FragmentDownloadBinding binding = (FragmentDownloadBinding) ((DownloadProgressDialogFragment) owner).binding;
                binding.pbDownloadPercent.setProgress((Integer) value);
                binding.tvDownloadPercent.setText(value + "%");
                return;
            }
            default:
                return;
        }
    }
}
