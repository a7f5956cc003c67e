/*
 * Handles a tap on a background tile in TortaRenFragment. Tiles whose background string is empty
 * are ignored. Otherwise the tapped background and view holder are saved on the fragment first. If
 * writing external storage needs a permission that has not been granted, the listener either shows
 * a rationale dialog or asks for the permission, and reports "check_permission". If not, it clears
 * the tile's "new" flag, hides its tag view, reports "set_background" and calls applyBackground.
 */
package tortaren;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.ikeyboard.theme.best.friend.forever.R;
import com.bralerix.tortaren.model.Background;
import com.bralerix.ui.BaseActivity;

import app.theme.custom.ThemeImageHolder;

import tracking.AnalyticsTracker;

import app.util.PermissionUtils;

public final class BackgroundClickListener implements View.OnClickListener {

    public final TortaRenFragment fragment;
    public final Background background;
    public final ThemeImageHolder viewHolder;

    public BackgroundClickListener(TortaRenFragment fragment, Background background, ThemeImageHolder holder) {
        this.fragment = fragment;
        this.background = background;
        this.viewHolder = holder;
    }

    /**
     * Activity.shouldShowRequestPermissionRationale and Activity.requestPermissions need API 23
     * (M).
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public final void onClick(View v) {
        if (TextUtils.isEmpty(this.background.background)) {
            return;
        }
        final TortaRenFragment fragment = this.fragment;
        // Both fields are set before the permission check, so they hold this tile whichever branch
        // runs.
        fragment.selectedBackground = this.background;
        fragment.selectedViewHolder = this.viewHolder;
        // The view's context must be a BaseActivity, or this cast throws ClassCastException.
        final BaseActivity activity = (BaseActivity) v.getContext();
        // The permission flow runs only when the permission applies and is also missing. In every
        // other case the background is applied directly.
        if (PermissionUtils.isPermissionNeeded(activity, "android.permission.WRITE_EXTERNAL_STORAGE") && !PermissionUtils.hasPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            if (fragment.activity.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                String message = activity.getString(R.string.permission_rationale_write_external_storage_content,
                        activity.getString(com.kika.modulesystem.R.string.app_name));
                activity.showPermissionRationale(message, new RationaleDialogListener(fragment));
            } else {
                // Request code 3 is passed with the request, and the permission result comes back
                // carrying that code.
                fragment.activity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 3);
            }
            AnalyticsTracker.report((Application) v.getContext().getApplicationContext(), fragment.selectedBackground, "check_permission");
        } else {
            // Clears the per-id "new" flag and hides the tag view. apply() writes
            // the change asynchronously.
            if (fragment.selectedBackground != null && fragment.selectedViewHolder != null) {
                Context context = v.getContext();
                Background selected = fragment.selectedBackground;
                final SharedPreferences.Editor editor = context.getSharedPreferences("548464864", Context.MODE_PRIVATE).edit();
                // The key is the background's id as a string, and the value is false.
                editor.putBoolean(String.valueOf(selected.id), false);
                editor.apply();
                fragment.selectedViewHolder.newTagView.setVisibility(View.GONE);
            }

            // Reported before applyBackground is called.
            AnalyticsTracker.report((Application) v.getContext().getApplicationContext(), fragment.selectedBackground, "set_background");
            fragment.applyBackground(v);
        }
    }
}
