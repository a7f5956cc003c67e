/*
 * Builds its layout in code as one FrameLayout holding HomeFragment. While no privacy choice is
 * stored, it shows a dialog that cannot be cancelled, whose agree, decline and back-key listeners
 * get this activity. A new launch intent resets the home fragment through its UI handler.
 */
package home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ikeyboard.theme.best.friend.forever.R;

import app.privacy.PrivacyAgreeListener;
import app.privacy.PrivacyBackKeyListener;
import app.privacy.PrivacyDeclineListener;
import utils.CountryHelper;

/**
 * The launcher: shows the home screen, and on the first start the privacy popup above it until a
 * choice is made.
 */
public class HomeActivity extends AppCompatActivity {
    /**
     * The preference file and keys for the privacy choice; only KEY_CHOICE_MADE is read here, to
     * decide whether the popup appears.
     */
    public static final String PREFS = "privacy";
    public static final String KEY_CHOICE_MADE = "choice_made";
    public static final String KEY_ACCEPTED = "accepted";

    public HomeFragment homeFragment;
    public Dialog privacyDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.home_container);
        setContentView(container);
        // On a fresh start the fragment is added and committed at once. After recreation the
        // FragmentManager has already restored it, so it is looked up rather than added twice.
        if (savedInstanceState == null) {
            homeFragment = new HomeFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.home_container, homeFragment).commitNow();
        } else {
            homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentById(R.id.home_container);
        }
        // This check runs on every onCreate, so the popup comes back after recreation until a
        // choice is stored.
        if (!getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_CHOICE_MADE, false)) {
            showPrivacyPopup();
        }
    }

    private void showPrivacyPopup() {
        boolean isEu = CountryHelper.isEu();
        privacyDialog = new Dialog(this);
        privacyDialog.setContentView(R.layout.privacy_dialog);
        // The dialog cannot be cancelled, so back and outside taps do not dismiss it; the back key
        // goes to PrivacyBackKeyListener instead.
        privacyDialog.setCancelable(false);
        privacyDialog.findViewById(R.id.privacyAgree).setOnClickListener(new PrivacyAgreeListener(isEu, this));
        privacyDialog.findViewById(R.id.privacyNo).setOnClickListener(new PrivacyDeclineListener(this));
        privacyDialog.setOnKeyListener(new PrivacyBackKeyListener(isEu, this));
        privacyDialog.show();
    }

    /** Opening the launcher again returns the home pager to its first page. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Both guards skip the reset when the fragment or its view binding is not there yet.
        if (homeFragment != null && homeFragment.binding != null) {
            homeFragment.uiHandler.run();
        }
    }
}
