/*
 * A plain holder whose snake_case names follow the server's keys; Serializable lets it travel as
 * one value between components.
 */
package com.kika.kikaguide.moduleBussiness.theme.model;

import java.io.Serializable;

/**
 * One theme as the content server describes it; the pack behind download_url unpacks into a
 * folder named after pkg_name.
 */
public class Theme implements Serializable {
    public String key;
    public String pkg_name;
    public String name;
    public String description;
    public String icon;
    public String preview;
    public String previewCompress;
    public String download_url;
}
