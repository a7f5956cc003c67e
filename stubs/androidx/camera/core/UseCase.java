package androidx.camera.core;

/**
 * Stand-in for CameraX's UseCase (a camera device API, not served): something done with
 * a camera, bound to one camera at a time.
 */
public abstract class UseCase {
    /**
     * CameraX keeps a CameraInternal here, not a selector.
     */
    protected CameraSelector camera;

    public void attach(CameraSelector camera) {
        this.camera = camera;
    }

    public void detach() {
        camera = null;
    }
}
