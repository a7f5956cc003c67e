package com.google.android.exoplayer2.video.spherical;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for ExoPlayer's SphericalGLSurfaceView (a renderer, GUIDE §7), under the member names
 * the tasks use: g is the texture the video is drawn to, h the surface on it, a the listeners
 * told of each new surface (b.i = onVideoSurfaceCreated).
 */
public final class SphericalGLSurfaceView {
    public SurfaceTexture g;

    public Surface h;

    public final CopyOnWriteArrayList<b> a = new CopyOnWriteArrayList<>();

    public interface b {
        void i(Surface surface);
    }
}
