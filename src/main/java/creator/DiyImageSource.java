/*
 * One static field shared across the app; each write replaces the previous source.
 */
package creator;

/**
 * Where the DIY theme's picture came from: the content server's (or the app's) image URL, or null
 * for the user's own picture.
 */
public final class DiyImageSource {
    public static String imageUrl;

    private DiyImageSource() {
    }
}
