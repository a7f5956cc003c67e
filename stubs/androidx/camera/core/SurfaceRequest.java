package androidx.camera.core;

/**
 * Stand-in for CameraX's SurfaceRequest (a camera device API, not served): a camera
 * asking for a surface to show its frames on.
 */
public final class SurfaceRequest {
    public final CameraSelector camera;

    public SurfaceRequest(CameraSelector camera) {
        this.camera = camera;
    }
}
