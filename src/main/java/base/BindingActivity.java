/*
 * Base for screens built on a view binding: a subclass supplies createBinding and overrides only
 * the no-op hooks it needs. The one binding it holds is what getBinding hands to that screen's
 * observers and listeners.
 */
package base;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.bralerix.ui.BaseActivity;

/**
 * A screen whose views come from a view binding. onCreate makes the binding, shows it, then runs
 * the hooks in order: readIntentData, initObservers, initViews, setupListeners.
 */
public abstract class BindingActivity<B extends ViewBinding> extends BaseActivity {
    private B binding;
    /** True once the screen is finishing or finished; a pause alone leaves it false. */
    public boolean inactive;

    public abstract ViewBinding createBinding();

    public B getBinding() {
        return binding;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unchecked cast: createBinding must return a B, or the failure shows up later where
        // getBinding's result is used.
        binding = (B) createBinding();
        setContentView(binding.getRoot());
        readIntentData();
        initObservers();
        initViews();
        setupListeners();
    }

    @Override
    protected void onPause() {
        // Updated on every pause, so it is false before the first pause and after any pause that
        // was not finishing.
        inactive = isFinishing();
        super.onPause();
    }

    public void readIntentData() {
    }

    public void initViews() {
    }

    public void initObservers() {
    }

    public void setupListeners() {
    }

    /** The page's name in logs and reports. */
    public String getPageName() {
        return getClass().getSimpleName();
    }
}
