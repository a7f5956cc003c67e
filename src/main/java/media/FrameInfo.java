/*
 * Holds a single frame width in a final field, fixed when the object is built.
 */
package media;

/**
 * Size of the frames being shown.
 */
public class FrameInfo {
    public final int width;

    public FrameInfo(int width) {
        this.width = width;
    }
}
