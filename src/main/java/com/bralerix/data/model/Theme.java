/*
 * Copies a server theme's fields into the app's own model.
 */
package com.bralerix.data.model;

import android.text.TextUtils;

/**
 * A theme from the content server as the lists show it: the thumb is the compressed preview when
 * there is one.
 */
public class Theme extends com.kika.kikaguide.moduleBussiness.theme.model.Theme {
    public Theme(com.kika.kikaguide.moduleBussiness.theme.model.Theme theme) {
        // Only these eight fields are copied; any others keep their defaults.
        key = theme.key;
        pkg_name = theme.pkg_name;
        name = theme.name;
        description = theme.description;
        icon = theme.icon;
        preview = theme.preview;
        previewCompress = theme.previewCompress;
        download_url = theme.download_url;
    }

    public String getThumbUrl() {
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the full preview
        // URL.
        return TextUtils.isEmpty(previewCompress) ? preview : previewCompress;
    }
}
