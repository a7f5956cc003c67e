package androidx.camera.core;

/**
 * Stand-in for CameraX's CameraSelector (a camera device API, not served): which
 * camera, by the way its lens faces.
 */
public final class CameraSelector {
    public static final int LENS_FACING_BACK = 1;

    public final int lensFacing;

    private CameraSelector(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    public static final class Builder {
        private int lensFacing;

        public Builder requireLensFacing(int lensFacing) {
            this.lensFacing = lensFacing;
            return this;
        }

        public CameraSelector build() {
            return new CameraSelector(lensFacing);
        }
    }
}
