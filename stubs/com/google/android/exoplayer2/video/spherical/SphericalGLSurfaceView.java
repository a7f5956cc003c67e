package com.google.android.exoplayer2.video.spherical;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for ExoPlayer's SphericalGLSurfaceView (a renderer): surfaceTexture is the texture the
 * video is drawn to, surface the surface on it, videoSurfaceListeners the listeners told of each
 * new surface.
 */
public final class SphericalGLSurfaceView {
    public SurfaceTexture surfaceTexture;

    public Surface surface;

    /**
     * Public here; ExoPlayer keeps this list private and adds to it through
     * addVideoSurfaceListener.
     */
    public final CopyOnWriteArrayList<VideoSurfaceListener> videoSurfaceListeners = new CopyOnWriteArrayList<>();

    public interface VideoSurfaceListener {
        void onVideoSurfaceCreated(Surface surface);
    }
}
