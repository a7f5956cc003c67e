package androidx.camera.view;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;

/**
 * Stand-in for CameraX's PreviewView (a renderer of camera frames, not served): takes
 * the camera's surface request, kept in surfaceRequest; no frames are drawn.
 */
public class PreviewView extends FrameLayout {
    public SurfaceRequest surfaceRequest;

    public PreviewView(Context context) {
        super(context);
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return request -> surfaceRequest = request;
    }
}
