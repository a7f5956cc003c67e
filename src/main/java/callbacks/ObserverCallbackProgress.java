/*
 * A raw observer that casts each value by kind, so the owner and the value type must match the
 * kind it was built with.
 */
package callbacks;

import android.widget.ProgressBar;

import androidx.lifecycle.Observer;
import app.theme.download.DownloadProgressDialogFragment;
import com.bralerix.tortaren.DiyThemeSaveActivity;
import databinding.FragmentDownloadBinding;

/**
 * The app's observers on an owner, picked by kind: 6 shows the download dialog's progress in
 * percent; 2 the DIY save page's spinner, how far the save went (it spins until done).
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
                // Kind 6: the fragment's binding field must hold a FragmentDownloadBinding; a
                // value of 42 sets the bar to 42 and the text to 42%.
                FragmentDownloadBinding binding = (FragmentDownloadBinding) ((DownloadProgressDialogFragment) owner).binding;
                binding.pbDownloadPercent.setProgress((Integer) value);
                binding.tvDownloadPercent.setText(value + "%");
                return;
            }
            case 2: {
                ProgressBar bar = ((DiyThemeSaveActivity) owner).getBinding().loadingIV;
                // Below 100 the bar spins without a fixed position; at 100 it turns determinate
                // and shows the value.
                bar.setIndeterminate((Integer) value < 100);
                bar.setProgress((Integer) value);
                return;
            }
            default:
                return;
        }
    }
}
