/*
 * Turns a fragment result into an action on the theme detail screen. When the bundle's
 * "result_code_result" is "apply_theme", it opens the tryout with source "popup".
 */
package app.theme.download;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadFragmentResultListener
    implements FragmentResultListener {

  public final ThemeDetailActivity activity;

  public DownloadFragmentResultListener(ThemeDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onFragmentResult(String requestKey, Bundle result) {
    // The requestKey is not checked. A missing entry gives null, which fails the equality check,
    // so nothing happens.
    String resultCode = result.getString("result_code_result");
    if (Intrinsics.areEqual(resultCode, "apply_theme")) {
      activity.openTryoutWithSource("popup");
    }
  }
}
