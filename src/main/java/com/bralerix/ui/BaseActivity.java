/*
 * Runs initWindow before the framework's onCreate, so window features and flags are set before any
 * subclass calls setContentView. onPostCreate applies the root and title hooks after creation, so
 * they see the finished content view. The default hooks return null, so a subclass that overrides
 * none gets neither change.
 */
package com.bralerix.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens. Hooks: initWindow before the content is made, getRootLayout (kept
 * clear of the system bars) and getTitleText (the screen's title; null keeps the label).
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must stay ahead of super.onCreate, because some window features can't be requested
        // once content exists.
        initWindow();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        View root = getRootLayout();
        if (root != null) {
            // Lets the root add padding so its content stays clear of the status and navigation
            // bars.
            root.setFitsSystemWindows(true);
        }
        String title = getTitleText();
        if (title != null) {
            setTitle(title);
        }
    }

    public void initWindow() {
    }

    public View getRootLayout() {
        return null;
    }

    public String getTitleText() {
        return null;
    }

    /** Tells why a permission is needed; "allow" runs onAllow, which asks for it. */
    public void showPermissionRationale(String message, DialogInterface.OnClickListener onAllow) {
        // Cancel only dismisses the dialog; onAllow gets the dialog and the button pressed.
        new AlertDialog.Builder(this).setMessage(message)
                .setPositiveButton(com.ikeyboard.theme.best.friend.forever.R.string.permission_allow, onAllow)
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }
}
