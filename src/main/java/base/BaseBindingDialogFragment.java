/*
 * Subclasses supply only createBinding. onCreateView keeps the binding and returns its root, and
 * both hooks do nothing by default.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

/**
 * A dialog whose views come from a view binding. Once the view is made: resetViews, then
 * setupObservers.
 */
public abstract class BaseBindingDialogFragment extends DialogFragment {
    public ViewBinding binding;

    public abstract ViewBinding createBinding(LayoutInflater inflater, ViewGroup container);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // resetViews runs before setupObservers, so observers start on views that are already
        // reset.
        resetViews();
        setupObservers();
    }

    public void setupObservers() {
    }

    public void resetViews() {
    }
}
