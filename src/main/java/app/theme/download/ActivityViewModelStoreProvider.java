/*
 * Supplies the host activity's ViewModelStore when invoked, so any view model built with it is
 * scoped to the activity.
 */
package app.theme.download;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelStoreProvider
    extends Lambda
    implements Function0 {

  public final Fragment fragment;

  public ActivityViewModelStoreProvider(Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
    // requireActivity throws IllegalStateException if the fragment is not attached.
    ComponentActivity activity = fragment.requireActivity();
    return activity.getViewModelStore();
  }
}
