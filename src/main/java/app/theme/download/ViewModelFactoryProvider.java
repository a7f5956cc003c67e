/*
 * Supplies the host activity's default view model factory when invoked. Paired with the activity
 * store provider, it lets the fragment create or reuse activity-scoped view models.
 */
package app.theme.download;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider
    extends Lambda
    implements Function0 {

  public final Fragment fragment;

  public ViewModelFactoryProvider(Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
    ComponentActivity activity = fragment.requireActivity();
    return activity.getDefaultViewModelProviderFactory();
  }
}
