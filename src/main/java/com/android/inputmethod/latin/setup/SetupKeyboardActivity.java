/*
 * Builds two buttons in code and rechecks on every resume, enabling only the step that is due.
 * Returning from the system settings or the picker therefore moves the user on or closes the
 * screen.
 */
package com.android.inputmethod.latin.setup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ikeyboard.theme.best.friend.forever.R;

import setup.SetupChecker;

/**
 * The keyboard's setup screen: step 1 opens the system's keyboard settings to enable this
 * keyboard, step 2 opens the keyboard picker. Once the keyboard is enabled and current, the screen
 * ends with RESULT_OK.
 */
public class SetupKeyboardActivity extends AppCompatActivity {
    /**
     * The key of the caller's bundle; this screen does not read it.
     */
    public static final String EXTRA_BUNDLE = "extra_bundle";
    public static final Companion Companion = new Companion();

    public Button enableButton;
    public Button pickButton;

    public static final class Companion {
        /**
         * Builds the start intent with the given bundle under EXTRA_BUNDLE.
         */
        public Intent create(Context context, Bundle bundle) {
            return new Intent(context, SetupKeyboardActivity.class).putExtra(EXTRA_BUNDLE, bundle);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        enableButton = new Button(this);
        enableButton.setText(R.string.setup_step_enable);
        // The user leaves for the system list and comes back through onResume, which rechecks.
        enableButton.setOnClickListener(
                v -> startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)));
        pickButton = new Button(this);
        pickButton.setText(R.string.setup_step_pick);
        pickButton.setOnClickListener(v -> ((InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE)).showInputMethodPicker());
        root.addView(enableButton);
        root.addView(pickButton);
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked first, so once SetupChecker says no setup is needed the screen returns RESULT_OK
        // without showing either step.
        if (!SetupChecker.needsSetup(this)) {
            setResult(Activity.RESULT_OK);
            finish();
            return;
        }
        boolean enabled = SetupChecker.isKeyboardEnabled(this);
        // Exactly one button is enabled: the enable step until the keyboard is enabled, then the
        // picker.
        enableButton.setEnabled(!enabled);
        pickButton.setEnabled(enabled);
    }
}
