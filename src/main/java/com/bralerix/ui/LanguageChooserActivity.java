/*
 * Builds display names in the same order as manager.languages, so a list position maps straight
 * back to a language code. The current language is checked by index, and picking a row makes it
 * current and closes the screen.
 */
package com.bralerix.ui;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.ikeyboard.theme.best.friend.forever.R;

import java.util.ArrayList;
import java.util.List;

import language.LanguageManager;

/**
 * Lists the keyboard's languages with the current one checked; a tap makes it current and closes.
 */
public class LanguageChooserActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitle(R.string.menu_language);
        toolbar.setNavigationOnClickListener(v -> finish());
        LanguageManager manager = LanguageManager.instance;
        List<String> names = new ArrayList<>();
        for (String language : manager.languages) {
            // Names are added one per language with none skipped, which the click handler below
            // relies on.
            names.add(LanguageManager.displayName(language));
        }
        ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        // indexOf returns -1 when current is not in the list, and then no row is checked.
        int current = manager.languages.indexOf(manager.current);
        if (current >= 0) {
            list.setItemChecked(current, true);
        }
        list.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes languages directly; this holds only while names is built from that
            // same list in the same order.
            manager.setCurrent(manager.languages.get(position));
            finish();
        });
        ((ViewGroup) findViewById(R.id.page_content)).addView(list);
    }
}
