package app.theme.download;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;

public final class DownloadResultCallback
    implements ActivityResultCallback {

  public final ThemeDetailActivity activity;

  public DownloadResultCallback(ThemeDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onActivityResult(Object result) {
    ActivityResult activityResult = (ActivityResult) result;

    // The tryout keyboard opens only after a successful result while the screen is in preview mode.
    if (activityResult.getResultCode() == Activity.RESULT_OK && activity.isPreviewMode()) {
      activity.openTryoutKeyboard();
    }
  }
}
