/*
 * Each page inflates base_fragment, then onViewCreated(View) and onInit run in that order. Resume
 * and pause map to onFragmentVisible and onFragmentHidden. Calls registered with addCall are
 * cancelled and forgotten in onDestroyView, before the view is torn down.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ikeyboard.theme.best.friend.forever.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * A list page: its view is base_fragment (an EmptyLayout around the contentContainer list). Hooks:
 * onViewCreated(View) and onInit once the view exists, onFragmentVisible/Hidden as the page is
 * resumed and paused. Calls handed to addCall are cancelled when the view goes.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Every call added since the view was made.
     */
    private final List<Call<?>> calls = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.base_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The overload that takes only the view runs before onInit, so onInit can use what it set
        // up.
        onViewCreated(view);
        onInit();
    }

    public void onViewCreated(View view) {
    }

    public void onInit() {
    }

    public void setupViews() {
    }

    public void setupData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        onFragmentVisible();
    }

    @Override
    public void onPause() {
        // Hidden is reported before super.onPause, while the page is still resumed.
        onFragmentHidden();
        super.onPause();
    }

    public void onFragmentVisible() {
    }

    public void onFragmentHidden() {
    }

    public void addCall(Call<?> call) {
        calls.add(call);
    }

    @Override
    public void onDestroyView() {
        for (Call<?> call : calls) {
            // Retrofit reports a cancelled call to its callback's onFailure, so those callbacks
            // must cope with running as the view goes.
            call.cancel();
        }
        // Cleared so that a new view starts with an empty list.
        calls.clear();
        super.onDestroyView();
    }
}
