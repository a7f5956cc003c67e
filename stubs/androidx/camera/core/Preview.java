package androidx.camera.core;

/**
 * Stand-in for CameraX's Preview (a camera device API, not served): once bound to a
 * camera and given a surface provider, it asks the provider for a surface.
 */
public final class Preview extends UseCase {
    private SurfaceProvider surfaceProvider;

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
        requestSurface();
    }

    @Override
    public void attach(CameraSelector camera) {
        super.attach(camera);
        requestSurface();
    }

    private void requestSurface() {
        if (camera != null && surfaceProvider != null) {
            // The provider is called at once on the caller's thread; CameraX hands the request to
            // it on the main thread.
            surfaceProvider.onSurfaceRequested(new SurfaceRequest(camera));
        }
    }

    public interface SurfaceProvider {
        void onSurfaceRequested(SurfaceRequest request);
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
