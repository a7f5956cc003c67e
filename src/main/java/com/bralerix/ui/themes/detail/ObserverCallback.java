/*
 * Takes an Integer percent and pushes it to two places: the detail page's bar and label, and the
 * download dialog's model. Only kind 4 acts.
 */
package com.bralerix.ui.themes.detail;

import android.view.View;
import androidx.lifecycle.Observer;
import app.theme.download.DownloadProgressViewModel;
import databinding.ThemeDetailActivityBinding;

/**
 * The app's observers on an owner, picked by kind: 4 shows a detail page's download progress
 * there and in its download dialog.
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
                ThemeDetailActivityBinding binding = (ThemeDetailActivityBinding) ((ThemeDetailActivity) owner).getBinding();
                // The value must be a non-null Integer, since a null would fail at this unboxing.
                int progress = (Integer) value;
                binding.pbDownloadPercent.setProgress(progress);
                // For example, 42 sets the bar's progress to 42 and the label to 42%.
                binding.tvDownloadPercent.setText(progress + "%");
                binding.pbDownloadPercent.setVisibility(View.VISIBLE);
                binding.tvDownloadPercent.setVisibility(View.VISIBLE);
                // Any progress value swaps the download button for the percent views.
                // ButtonStateObserver calls hideProgressViews for every state other than
                // DOWNLOADING.
                binding.tvDownload.setVisibility(View.GONE);
                DownloadProgressViewModel dialog = ((ThemeDetailActivity) owner).getPackViewModel();
                // Turns the dialog's spinner off once a number arrives; BlockingVisibleObserver
                // turned it on when the dialog opened.
                dialog.loadingLiveData.setValue(false);
                dialog.downloadProgress.setValue(progress);
                return;
            }
            default:
                return;
        }
    }
}
