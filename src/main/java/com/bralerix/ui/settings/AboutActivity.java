/*
 * Shows an about screen with rate, update, version and privacy rows, and every row's tap goes
 * through the one onClick of this activity. Taps on the version row are counted in
 * versionClickCount. Each tap reschedules resetClickRunnable on handler for 500 ms later, and
 * onStop cancels it. Once the count has reached 9, the next tap builds a device and configuration
 * report and may copy it to the clipboard. onCreate wires the listeners and, when the developer
 * options preference is set, appends a row that opens DeveloperOptionsActivity.
 */
package com.bralerix.ui.settings;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import actions.ResetRunnable;

import listeners.BackClickListener;

import com.google.firebase.iid.FirebaseInstanceId;
import helpers.ScreenHelper;
import com.ikeyboard.theme.best.friend.forever.R;
import com.bralerix.event.app.AppEventLogger;
import com.bralerix.ui.BaseActivity;
import com.bralerix.ui.DeveloperOptionsActivity;

import config.AppConfig;

import helpers.ShareHelper;
import helpers.WindowHelper;

import utils.DeviceInfoHelper;
import utils.PrefHelper;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    public static final int INITIAL_CLICK_COUNT = 0;

    public LinearLayoutCompat containerLayout;

    /**
     * Incremented by onClick and set back to 0 once it has reached 9 and the report is built.
     */
    public int versionClickCount = 0;
    /**
     * The no-argument Handler binds to the looper of the constructing thread, which for an
     * activity is the main thread; here it is used only to delay resetClickRunnable.
     */
    public final Handler handler = new Handler();
    /**
     * Posted after each counted version tap and removed before each new post and in onStop, so at
     * most one is pending at a time.
     */
    public final ResetRunnable resetClickRunnable = new ResetRunnable(this, 9);

    @Override
    public void onClick(View view) {
        // The rating and update rows perform the same store-opening action and differ only in the
        // event name they report.
        if (view.getId() == R.id.about_rating_btn) {
            ShareHelper.openStore(this);
            AppEventLogger.reportEvent("about", "mark_comment", "item", null, null);
        } else if (view.getId() == R.id.about_update_btn) {
            ShareHelper.openStore(this);
            AppEventLogger.reportEvent("about", "update", "item", null, null);
        } else if (view.getId() == R.id.about_version_btn) {
            // Trace: nine taps move the count from 0 up to 9, and the tenth tap finds 9, resets it
            // to 0 and builds the report instead of incrementing, as long as the pending runnable
            // has not run in between.
            if (versionClickCount == 9) {
                versionClickCount = 0;
                try {
                    // Report lines are joined with newlines; the token lookup and the helper calls
                    // sit inside the try, so any Throwable only prints a stack trace and the count
                    // stays reset.
                    String deviceInfo = "PackageName = com.ikeyboard.theme.best.friend.forever"
                            + "\n"
                            + "DeviceUID = " + AppConfig.getDeviceUid()
                            + "\n"
                            + "FCM Token = " + FirebaseInstanceId.getInstance().getToken()
                            + "\n"
                            + "Version = 8.3.0_0104"
                            + "\n"
                            + "VersionCode = 0"
                            + "\n"
                            + "Channel = " + AppConfig.channel
                            + "\n"
                            + "Kola SDKVersion = 7.3.0.0"
                            + "\n"
                            + "Kola AppKey = " + AppConfig.appKey
                            + "\n"
                            + DeviceInfoHelper.getInfo()
                            + "\n";
                    // The clipboard copy happens only when this tag is loggable at ERROR level;
                    // otherwise the built string is dropped.
                    if (Log.isLoggable("KikaTech", Log.ERROR)) {
                        Log.e("KikaTech", "device info copied to clipboard");
                        ClipboardManager clipboardManager = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                        // A plain-text clip with a null label; setPrimaryClip replaces whatever
                        // the clipboard held.
                        ClipData clip = ClipData.newPlainText(null, deviceInfo);
                        clipboardManager.setPrimaryClip(clip);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else {
                // Below 9, counting continues; removing before posting keeps a single pending
                // reset whose 500 ms delay restarts on every tap.
                ++versionClickCount;
                handler.removeCallbacks(resetClickRunnable);
                handler.postDelayed(resetClickRunnable, 500);
            }
        } else if (view.getId() == R.id.ll_privacy) {
            // Opens the privacy page in whatever app handles VIEW in a new task; a parse failure
            // or a missing handler app is caught and printed.
            try {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri url = Uri.parse("https://www.privacy-policy.example/privacy_en_sticker_kb.html");
                intent.setData(url);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    @SuppressLint({"SetTextI18n", "WrongViewCast"})
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        Toolbar toolBar = findViewById(R.id.toolBar);
        toolBar.setNavigationOnClickListener(new BackClickListener(this,4));
        containerLayout = findViewById(R.id.container);
        LinearLayout rateBtn = findViewById(R.id.about_rating_btn);
        LinearLayout updateBtn = findViewById(R.id.about_update_btn);
        LinearLayout versionBtn = findViewById(R.id.about_version_btn);
        TextView versionTxt = findViewById(R.id.version_num_tv);
        TextView textTv = findViewById(R.id.version_text_tv);
        // The header is the app name followed by the about-version label, joined by one space.
        textTv.setText(String.format("%1$s %2$s",
                getString(com.kika.modulesystem.R.string.app_name),
                getString(R.string.about_version_txt)));
        // The version label is the version name with the code in parentheses, giving
        // 8.3.0_0104(0).
        versionTxt.setText(String.format("%1$s(%2$s)",
                "8.3.0_0104", String.valueOf(0)));
        rateBtn.setOnClickListener(this);
        updateBtn.setOnClickListener(this);
        versionBtn.setOnClickListener(this);
        findViewById(R.id.ll_privacy).setOnClickListener(this);
        // The developer row is added only when the stored preference is true, and the preference
        // reads false when unset.
        boolean developerOptionsOn = PrefHelper.getBoolean("pref_developer_options", false);
        if (developerOptionsOn) {
            AppCompatTextView developerOptionsView = new AppCompatTextView(this);
            developerOptionsView.setText("Developer Options");
            LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(
                    LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
            // The same START|CENTER_VERTICAL value serves as both layout gravity and text gravity,
            // so the label sits vertically centred at the start edge.
            layoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            developerOptionsView.setGravity(layoutParams.gravity);
            // Sizes are converted from dp, so on every screen density the row is at least 56 dp
            // tall with 16 dp padding on each side.
            developerOptionsView.setMinHeight(ScreenHelper.dpToPx(this, 56.0F));
            int padding = ScreenHelper.dpToPx(this, 16.0F);
            developerOptionsView.setPadding(padding, padding, padding, padding);
            containerLayout.addView(developerOptionsView, layoutParams);

            developerOptionsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context applicationContext = v.getContext().getApplicationContext();
                    // SINGLE_TOP reuses a DeveloperOptionsActivity already at the top of the stack
                    // instead of stacking a second copy.
                    Intent intent = new Intent(applicationContext, DeveloperOptionsActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    AboutActivity.this.startActivity(intent);
                }
            });
        }
    }

    @Override
    public final View getRootLayout() {
        return findViewById(R.id.root_layout);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            // Home finishes the screen with any exit transition, and the event still goes to
            // super, whose result is returned.
            supportFinishAfterTransition();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final String getTitleText() {
        return null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reported on every resume, so coming back from the store or the privacy page counts as
        // another page show.
        AppEventLogger.report(this, "about", "show", "page");
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Drops a pending reset so it cannot run after the screen has stopped.
        handler.removeCallbacks(resetClickRunnable);
    }

    @Override
    public final void initWindow() {
        WindowHelper.apply(this);
    }
}
