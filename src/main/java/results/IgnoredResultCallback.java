/*
 * Drops every activity result it is handed; the single shared INSTANCE can be registered wherever
 * a launcher's result needs no handling.
 */
package results;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * The result of the keyboard setup screen opened from the settings menu: the menu has nothing to
 * do with it.
 */
public final class IgnoredResultCallback implements ActivityResultCallback<ActivityResult> {
    public static final IgnoredResultCallback INSTANCE = new IgnoredResultCallback();

    @Override
    public void onActivityResult(ActivityResult result) {
    }
}
