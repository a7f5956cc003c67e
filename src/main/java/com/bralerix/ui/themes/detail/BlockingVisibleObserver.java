/*
 * Shows or dismisses one download dialog on a ThemeDetailActivity in response to a boolean value.
 * The dialog is found by the tag download_progress, so at most one is ever shown. Only kind 4
 * acts, and every other kind returns at once.
 */
package com.bralerix.ui.themes.detail;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import app.theme.download.DownloadProgressDialogFragment;
import app.theme.download.DownloadProgressViewModel;

/**
 * The app's observers on an owner, picked by kind: 4 shows the download dialog over a detail
 * page while it blocks, and closes it after.
 */
public final class BlockingVisibleObserver implements Observer {
    public final Object owner;
    public final int kind;

    public BlockingVisibleObserver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 4: {
                ThemeDetailActivity activity = (ThemeDetailActivity) owner;
                FragmentManager manager = activity.getSupportFragmentManager();
                // The tag lookup stops repeated true values from stacking dialogs. A null or false
                // value counts as not blocking.
                DialogFragment shown = (DialogFragment) manager.findFragmentByTag("download_progress");
                if (Boolean.TRUE.equals(value) && shown == null) {
                    DownloadProgressViewModel dialog = activity.getPackViewModel();
                    // The dialog's model is reset before showing, so it does not start in a
                    // finished state left by an earlier download, and its spinner stays on until
                    // ObserverCallback delivers progress.
                    dialog.isDownloadFinished.setValue(false);
                    dialog.loadingLiveData.setValue(true);
                    new DownloadProgressDialogFragment().show(manager, "download_progress");
                } else if (!Boolean.TRUE.equals(value) && shown != null) {
                    shown.dismiss();
                }
                return;
            }
            default:
                return;
        }
    }
}
