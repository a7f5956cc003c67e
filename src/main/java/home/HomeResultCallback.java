/*
 * Handles the result of the keyboard setup activity that HomeFragment launches through
 * resultLauncher. Only RESULT_OK opens the tryout keyboard screen.
 */
package home;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class HomeResultCallback implements ActivityResultCallback {

    public final HomeFragment fragment;

    public HomeResultCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        final HomeFragment fragment = this.fragment;
        // The launcher uses the StartActivityForResult contract, so every result delivered here is
        // an ActivityResult.
        final ActivityResult activityResult = (ActivityResult) result;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A cancelled or any other result leaves the fragment as it is.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            fragment.openTryoutKeyboard();
        }
    }
}
