/*
 * Maps a ButtonState to which of a ThemeDetailActivity's two action views shows, and ties the
 * download dialog and the blocking flag to that state. Only kind 4 acts. APPLIED and APPLY show
 * tvAction, DOWNLOAD and FREE show tvDownload, and DOWNLOADING shows neither while leaving the
 * progress views up.
 */
package com.bralerix.ui.themes.detail;

import android.view.View;
import android.widget.Toast;
import androidx.lifecycle.Observer;
import app.theme.download.ButtonState;
import app.theme.download.ThemeDetailViewModel;
import com.ikeyboard.theme.best.friend.forever.R;
import databinding.ThemeDetailActivityBinding;

/**
 * The app's observers on an owner, picked by kind: 4 sets a detail page's action for its button
 * state: apply (the download dialog then finishes), progress, or download (closing the dialog
 * and showing the failure tip when asked).
 */
public final class ButtonStateObserver implements Observer {
    public final Object owner;
    public final int kind;

    public ButtonStateObserver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 4: {
                ThemeDetailActivityBinding binding = (ThemeDetailActivityBinding) ((ThemeDetailActivity) owner).getBinding();
                ThemeDetailActivity activity = (ThemeDetailActivity) owner;
                ThemeDetailViewModel model = activity.getViewModel();
                ButtonState state = (ButtonState) value;
                // FREE is handled exactly like DOWNLOAD: both mean the pack still has to be
                // fetched.
                boolean download = state == ButtonState.DOWNLOAD || state == ButtonState.FREE;
                binding.tvAction.setText(state == ButtonState.APPLIED ? R.string.theme_applied : R.string.theme_apply);
                binding.tvAction.setSelected(state == ButtonState.APPLIED);
                binding.tvAction.setVisibility(state == ButtonState.APPLIED || state == ButtonState.APPLY ? View.VISIBLE : View.GONE);
                binding.tvDownload.setVisibility(download ? View.VISIBLE : View.GONE);
                // Every state except DOWNLOADING hides the progress views, so a download that ends
                // by any route clears the percent bar.
                if (state != ButtonState.DOWNLOADING) {
                    activity.hideProgressViews();
                }
                if (state == ButtonState.APPLY) {
                    // Reaching APPLY means the pack is present, so the dialog's model is told the
                    // download finished.
                    activity.getPackViewModel().isDownloadFinished.setValue(true);
                }
                if (download) {
                    // Falling back to a download state ends blocking, which
                    // BlockingVisibleObserver turns into dismissing the dialog. The tip flag is
                    // cleared as it is read, so one failure gives one toast.
                    model.blockingVisible.setValue(false);
                    if (Boolean.TRUE.equals(model.showDownloadTip.getValue())) {
                        model.showDownloadTip.setValue(false);
                        Toast.makeText(activity, R.string.theme_download_failed, Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
            default:
                return;
        }
    }
}
