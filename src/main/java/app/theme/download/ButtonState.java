/*
 * Values only, with no behaviour. Adding a constant anywhere but the end shifts the ordinals the
 * page switches on.
 */
package app.theme.download;

/**
 * The detail page's action, by what the theme manager, ThemeCache and DownloadTaskStore know of
 * the theme. The page dispatches by ordinal (0, 1 open the tryout; 2, 5 download), so the order
 * counts; NONE is set by nobody.
 */
public enum ButtonState {
    APPLIED, APPLY, DOWNLOAD, DOWNLOADING, NONE, FREE
}
