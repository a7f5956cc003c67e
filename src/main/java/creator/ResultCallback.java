/*
 * Holds the save activity it reports to and calls its applyCustomTheme on an OK result. A cancel
 * or any other code leaves the theme unapplied and shows no message.
 */
package creator;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bralerix.tortaren.DiyThemeSaveActivity;

/**
 * The keyboard setup screen's answer to the DIY save page: once set up (RESULT_OK), the saved
 * theme is applied.
 */
public final class ResultCallback implements ActivityResultCallback<ActivityResult> {
    private final DiyThemeSaveActivity activity;

    public ResultCallback(DiyThemeSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // Only the result code is checked; the result's data Intent is never read.
        if (result.getResultCode() == Activity.RESULT_OK) {
            activity.applyCustomTheme();
        }
    }
}
