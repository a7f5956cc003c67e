/*
 * Runs one of five actions picked by kind: setting camera options, reporting loaded DRM keys,
 * passing a tracker's state to a listener, binding a back-camera preview once the camera provider
 * is ready, or performing a pending action. The two operands are cast to whatever the chosen
 * branch expects.
 */
package app.tasks;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;

import java.util.Objects;
import java.util.concurrent.Future;

import actions.PendingAction;

import futures.ListenableResult;

import preview.CameraPreviewScreen;

import util.StateTracker;

public final class DispatchTask implements Runnable {
    public final int kind;

    public final Object first;

    public final Object second;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Camera2CameraControl.updateForSetOptions((Camera2CameraControl) this.first, (CallbackToFutureAdapter.Completer) this.second);
                return;
            case 1: {
                DrmSessionEventListener.EventDispatcher drmEvent = (DrmSessionEventListener.EventDispatcher) this.first;
                ((DrmSessionEventListener) this.second).onDrmKeysLoaded(drmEvent.windowIndex, drmEvent.mediaPeriodId);
                return;
            }
            case 2: {
                StateTracker tracker = (StateTracker) this.first;
                StateTracker.Listener listener = (StateTracker.Listener) this.second;
                int state;
                // The state is read under the tracker's lock, but the listener is called after the
                // lock is released, so it gets a snapshot that may already have changed.
                synchronized (tracker.lock) {
                    state = tracker.state;
                }
                listener.onStateChanged(state);
                return;
            }
            case 3: {
                CameraPreviewScreen screen = (CameraPreviewScreen) this.first;
                Future future = (ListenableResult) this.second;

                Objects.requireNonNull(screen);
                try {
                    // get blocks until the provider future completes; a failure here or during
                    // binding is only printed and leaves the screen fields as far as they had been
                    // set.
                    ProcessCameraProvider provider = (ProcessCameraProvider) future.get();
                    screen.cameraSelector = new CameraSelector.Builder().requireLensFacing(
                            CameraSelector.LENS_FACING_BACK)
                            .build();
                    screen.preview = new Preview.Builder().build();
                    // Unbinding everything first leaves the lifecycle bound only to this selector
                    // and preview.
                    provider.unbindAll();
                    provider.bindToLifecycle(screen, screen.cameraSelector, screen.preview);
                    screen.preview.setSurfaceProvider(screen.previewView.getSurfaceProvider());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;
            }
            default:
                ((PendingAction) this.first).perform();
                return;
        }
    }

    public DispatchTask(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
