package app.theme.download;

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
    ThemeDetailActivity activity = this.activity;
    ActivityResult activityResult = (ActivityResult) result;

    ThemeDetailActivity.IntentBuilder intentBuilder = ThemeDetailActivity.intentBuilder;
    // -1 is Activity.RESULT_OK; the tryout keyboard opens only after a successful result while the
    // screen is in preview mode.
    if (activityResult.getResultCode() == -1 && activity.isPreviewMode()) {
      activity.openTryoutKeyboard();
    }
  }
}
