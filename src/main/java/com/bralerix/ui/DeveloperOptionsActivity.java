/*
 * Fills the shared page layout with one switch bound to the pref_developer_options boolean. The
 * switch reads the value on open and writes each change at once.
 */
package com.bralerix.ui;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.ikeyboard.theme.best.friend.forever.R;

import utils.PrefHelper;

/**
 * The developer options: the one the app reads, pref_developer_options (the About page's row to
 * this screen); turning it off hides that row.
 */
public class DeveloperOptionsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity_page must hold tool_bar and page_content, or the lookups below return null and
        // fail.
        setContentView(R.layout.activity_page);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitle(R.string.title_developer);
        toolbar.setNavigationOnClickListener(v -> finish());
        SwitchCompat option = new SwitchCompat(this);
        int padding = getResources().getDimensionPixelSize(R.dimen.page_padding);
        option.setPadding(padding, padding, padding, padding);
        option.setText(R.string.title_developer);
        // Defaults to false when the key has never been written.
        option.setChecked(PrefHelper.getBoolean("pref_developer_options", false));
        // The listener is attached after setChecked, so loading the stored value does not write it
        // back.
        option.setOnCheckedChangeListener((view, on) -> PrefHelper.putBoolean("pref_developer_options", on));
        ((ViewGroup) findViewById(R.id.page_content)).addView(option);
    }
}
