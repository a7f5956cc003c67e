/*
 * Three LiveData values with no logic, set by whoever runs the download and observed by the
 * dialog. They last as long as the ViewModel does, so they survive rotation.
 */
package app.theme.download;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * What the download dialog shows: loading until progress comes, the progress in percent, then
 * finished.
 */
public final class DownloadProgressViewModel extends ViewModel {
    public final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> downloadProgress = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isDownloadFinished = new MutableLiveData<>();
}
