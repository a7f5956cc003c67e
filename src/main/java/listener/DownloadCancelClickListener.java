package listener;

import android.view.View;
import androidx.fragment.app.DialogFragment;

/**
 * The app's click listeners on an owner, picked by kind: 3 closes the download dialog (the
 * download goes on).
 */
public final class DownloadCancelClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public DownloadCancelClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3: {
                ((DialogFragment) owner).dismiss();
                return;
            }
            default:
                return;
        }
    }
}
