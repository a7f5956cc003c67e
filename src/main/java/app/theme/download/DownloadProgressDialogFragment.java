/*
 * Shows a download dialog whose views follow a shared view model, with loading, percent progress
 * and a finished state each driving the layout through observers. The view model is resolved
 * lazily from the host activity's store and factory, so it is the same instance the activity and
 * its other fragments get. resetViews returns the dialog to a 0% start state. Tapping the action
 * button reports "apply_theme" under "request_code_download" and then dismisses the dialog. A
 * native ad is shown in the dialog, and another is requested for the same placement.
 */
package app.theme.download;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ads.NativeAdManager;
import base.BaseBindingDialogFragment;
import callbacks.ObserverCallbackProgress;
import callbacks.ObserverCallbackState;
import click.ClickListenerWrapper;
import com.ikeyboard.theme.best.friend.forever.R;
import databinding.FragmentDownloadBinding;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import download.DownloadCancelClickListener;
import observers.ObserverCallback;
import session.KeyboardSession;

/**
 * Download progress dialog with loading and completion states
 */
public final class DownloadProgressDialogFragment
    extends BaseBindingDialogFragment {

  public static final Companion Companion = new Companion();

  /**
   * Created on the first getValue, which calls requireActivity through both providers, so it must
   * not be read before the fragment is attached.
   */
  public final Lazy viewModel =
      FragmentViewModelLazyKt.createViewModelLazy(
          this,
          kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DownloadProgressViewModel.class),
          new ActivityViewModelStoreProvider(this),
          new ViewModelFactoryProvider(this));

  @Override
  public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
    View view =
        getLayoutInflater().inflate(R.layout.download_progress_dialog_fragment, container, false);
    // Id of the view currently looked up, reported if it is missing
    int id = R.id.adContainer;
    FrameLayout adContainer = ViewBindings.findChildViewById(view, R.id.adContainer);
    if (adContainer != null) {
      // The id is advanced before each lookup. For example, a missing loadingBar leaves id at
      // R.id.loadingBar when the throw is reached.
      id = R.id.ivDownloadComplete;
      AppCompatImageView ivDownloadComplete =
          ViewBindings.findChildViewById(view, R.id.ivDownloadComplete);
      if (ivDownloadComplete != null) {
        id = R.id.loadingBar;
        ProgressBar loadingBar = ViewBindings.findChildViewById(view, R.id.loadingBar);
        if (loadingBar != null) {
          id = R.id.pbDownloadPercent;
          ProgressBar pbDownloadPercent =
              ViewBindings.findChildViewById(view, R.id.pbDownloadPercent);
          if (pbDownloadPercent != null) {
            id = R.id.tvAction;
            AppCompatTextView tvAction =
                ViewBindings.findChildViewById(view, R.id.tvAction);
            if (tvAction != null) {
              id = R.id.tvDownloadPercent;
              AppCompatTextView tvDownloadPercent =
                  ViewBindings.findChildViewById(view, R.id.tvDownloadPercent);
              if (tvDownloadPercent != null) {
                id = R.id.viewBlocking;
                View viewBlocking = ViewBindings.findChildViewById(view, R.id.viewBlocking);
                if (viewBlocking != null) {
                  return new FragmentDownloadBinding(
                      (LinearLayout) view,
                      adContainer,
                      ivDownloadComplete,
                      loadingBar,
                      pbDownloadPercent,
                      tvAction,
                      tvDownloadPercent,
                      viewBlocking);
                }
              }
            }
          }
        }
      }
    }
    // The message carries the full resource name of the missing view, from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  @SuppressLint("SetTextI18n")
  @Override
  public final void setupObservers() {
    getViewModel()
        .loadingLiveData
        .observe(getViewLifecycleOwner(), new ObserverCallback(this, 4));

    getViewModel()
        .downloadProgress
        .observe(getViewLifecycleOwner(), new ObserverCallbackProgress(this, 6));

    getViewModel()
        .isDownloadFinished
        .observe(getViewLifecycleOwner(), new ObserverCallbackState(this, 7));

    // Setup apply theme button
    AppCompatTextView tvAction = ((FragmentDownloadBinding) binding).tvAction;
    final class ApplyThemeClick extends Lambda implements Function1 {
      ApplyThemeClick() {
        super(1);
      }

      @Override
      public final Object invoke(Object obj) {
        // Sends the result first and then closes. A listener on the same FragmentManager for
        // "request_code_download" receives the bundle holding "apply_theme".
        FragmentKt.setFragmentResult(
            DownloadProgressDialogFragment.this,
            "request_code_download",
            BundleKt.bundleOf(new Pair<>("result_code_result", "apply_theme")));
        dismiss();
        return Unit.INSTANCE;
      }
    }
    tvAction.setOnClickListener(new ClickListenerWrapper(new ApplyThemeClick()));

    // Load native ad
    FrameLayout adContainer = ((FragmentDownloadBinding) binding).adContainer;
    FragmentActivity activity = requireActivity();
    // Fills adContainer with an ad for the "native5" placement, then requests a load for the same
    // placement key.
    NativeAdManager.INSTANCE.showAd(adContainer, "native5", null, activity);
    NativeAdManager.INSTANCE.loadAd(activity, "native5", null);
  }

  @Override
  public final void resetViews() {
    AppCompatImageView ivDownloadComplete = ((FragmentDownloadBinding) binding).ivDownloadComplete;
    KeyboardSession.hide(ivDownloadComplete);

    ProgressBar loadingBar = ((FragmentDownloadBinding) binding).loadingBar;
    KeyboardSession.show(loadingBar);

    AppCompatTextView tvAction = ((FragmentDownloadBinding) binding).tvAction;
    KeyboardSession.hide(tvAction);

    ((FragmentDownloadBinding) binding).pbDownloadPercent.setProgress(0);
    ((FragmentDownloadBinding) binding).tvDownloadPercent.setText("0%");

    ProgressBar pbDownloadPercent = ((FragmentDownloadBinding) binding).pbDownloadPercent;
    KeyboardSession.show(pbDownloadPercent);

    AppCompatTextView tvDownloadPercent = ((FragmentDownloadBinding) binding).tvDownloadPercent;
    KeyboardSession.show(tvDownloadPercent);

    ((FragmentDownloadBinding) binding)
        .viewBlocking
        .setOnClickListener(
            new DownloadCancelClickListener(
                this, 3));
  }

  /**
   * Each call goes through the lazy. The first call creates or fetches the activity-scoped
   * instance, and later calls return it.
   */
  public final DownloadProgressViewModel getViewModel() {
    return (DownloadProgressViewModel) viewModel.getValue();
  }

  /**
   * Empty holder that declares no members.
   */
  public static final class Companion {
  }
}
