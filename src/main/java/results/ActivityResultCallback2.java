package results;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * The result of the keyboard setup screen opened from the settings menu: the menu has nothing to
 * do with it.
 */
public final class ActivityResultCallback2 implements ActivityResultCallback<ActivityResult> {
    public static final ActivityResultCallback2 INSTANCE = new ActivityResultCallback2();

    @Override
    public void onActivityResult(ActivityResult result) {
    }
}
