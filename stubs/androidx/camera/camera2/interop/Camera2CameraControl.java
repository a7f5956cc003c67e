package androidx.camera.camera2.interop;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for CameraX's Camera2CameraControl (a camera device API, not served):
 * updateForSetOptions, updateForAddOptions and updateForClearOptions each run the options update
 * that the app asked for. The device here takes the requested options into its session at once
 * and then completes the update.
 */
public final class Camera2CameraControl {
    public final Map<String, Object> requestedOptions = new LinkedHashMap<>();

    public final Map<String, Object> sessionOptions = new LinkedHashMap<>();

    public static void updateForSetOptions(Camera2CameraControl control, CallbackToFutureAdapter.Completer<Void> completer) {
        control.updateConfig(completer);
    }

    public static void updateForAddOptions(Camera2CameraControl control, CallbackToFutureAdapter.Completer<Void> completer) {
        control.updateConfig(completer);
    }

    public static void updateForClearOptions(Camera2CameraControl control, CallbackToFutureAdapter.Completer<Void> completer) {
        control.updateConfig(completer);
    }

    private void updateConfig(CallbackToFutureAdapter.Completer<Void> completer) {
        sessionOptions.clear();
        sessionOptions.putAll(requestedOptions);
        completer.set(null);
    }
}
