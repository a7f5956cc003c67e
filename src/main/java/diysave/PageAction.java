/*
 * DiyThemeViewModel starts at PURCHASE and maps each value to its lock, progress and message.
 */
package diysave;

/**
 * The DIY save page's state: PURCHASE while the theme is locked behind the rewarded ad, APPLY once
 * it is saved.
 */
public enum PageAction {
    PURCHASE,
    APPLY
}
