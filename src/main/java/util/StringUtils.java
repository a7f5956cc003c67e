/*
 * Tests whether a string has visible content using trim, which drops only characters up to U+0020,
 * so a no-break space still counts as content.
 */
package util;

/**
 * String checks.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** True for null, empty or only whitespace. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
