/*
 * Subclasses supply inflateBinding, and onCreateView keeps the binding and returns its root. Once
 * the view exists, initViews and then bindClickListeners run. Resume, pause and hide changes all
 * go to onVisibilityChanged. The binding is non-null only from onCreateView until onDestroyView.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * A page whose views come from a view binding, held while the view exists. Hooks: initViews and
 * bindClickListeners once the view is made; onVisibilityChanged as the page shows and hides.
 */
public abstract class BaseBindingFragment extends Fragment {
    public ViewBinding binding;

    public abstract ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = inflateBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs before bindClickListeners, so the listeners are attached to views already
        // set up.
        initViews();
        bindClickListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        onVisibilityChanged(true);
    }

    @Override
    public void onPause() {
        // Called before super.onPause, so the page is still resumed when it is told it is going
        // away.
        onVisibilityChanged(false);
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onResume also reports true, even for a hidden page, so a subclass may hear true from
        // both paths.
        onVisibilityChanged(!hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hooks that touch the binding after this point find null.
        binding = null;
    }

    public void initViews() {
    }

    public void bindClickListeners() {
    }

    public void onVisibilityChanged(boolean isVisible) {
    }
}
