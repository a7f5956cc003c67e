/*
 * A raw observer that switches on kind and casts the owner and value to match; other kinds are
 * ignored.
 */
package callbacks;

import android.view.View;
import androidx.lifecycle.Observer;
import app.theme.download.DownloadProgressDialogFragment;
import com.bralerix.tortaren.DiyThemeSaveActivity;
import databinding.FragmentDownloadBinding;

/**
 * The app's observers on an owner, picked by kind: 7 turns the download dialog to finished:
 * the done mark and the apply action instead of the progress; 2 shows the DIY save page's apply
 * label (a string resource).
 */
public final class ObserverCallbackState implements Observer {
    public final Object owner;
    public final int kind;

    public ObserverCallbackState(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 7: {
                FragmentDownloadBinding binding = (FragmentDownloadBinding) ((DownloadProgressDialogFragment) owner).binding;
                // Only Boolean.TRUE counts as finished; false or null restores the progress views.
                boolean finished = Boolean.TRUE.equals(value);
                binding.ivDownloadComplete.setVisibility(finished ? View.VISIBLE : View.GONE);
                binding.tvAction.setVisibility(finished ? View.VISIBLE : View.GONE);
                // When not finished, loadingBar keeps whatever visibility it had, as this observer
                // never shows it.
                binding.loadingBar.setVisibility(finished ? View.GONE : binding.loadingBar.getVisibility());
                // A later false brings the percent bar and text back and hides the done mark and
                // the action.
                binding.pbDownloadPercent.setVisibility(finished ? View.GONE : View.VISIBLE);
                binding.tvDownloadPercent.setVisibility(finished ? View.GONE : View.VISIBLE);
                return;
            }
            // Kind 2: the value is a string resource id and is unboxed, so it must not be null.
            case 2:
                ((DiyThemeSaveActivity) owner).getBinding().tvApply.setText((Integer) value);
                return;
            default:
                return;
        }
    }
}
