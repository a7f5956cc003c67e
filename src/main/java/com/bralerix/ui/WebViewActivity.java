/*
 * Builds its page at runtime. The toolbar from activity_page closes the activity on its navigation
 * click, and a WebView made in code is added to page_content before the url extra is loaded into
 * it.
 */
package com.bralerix.ui;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.ikeyboard.theme.best.friend.forever.R;

/**
 * Shows the web page of the "url" extra under the "title" extra; links open in the same view.
 */
public class WebViewActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitle(getIntent().getStringExtra("title"));
        toolbar.setNavigationOnClickListener(v -> finish());
        WebView webView = new WebView(this);
        // Without a WebViewClient, a clicked link would be handed to another app instead of
        // loading here.
        webView.setWebViewClient(new WebViewClient());
        ((ViewGroup) findViewById(R.id.page_content)).addView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
