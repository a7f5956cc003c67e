package androidx.camera.camera2.interop;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for CameraX's Camera2CameraControl (a camera device API, not served; GUIDE §7), under
 * the names the tasks use: a, b and c each run an options update (set, add, clear) that the app
 * asked for. The device here takes the requested options into its session at once and then
 * completes the update.
 */
public final class Camera2CameraControl {
    public final Map<String, Object> requestedOptions = new LinkedHashMap<>();

    public final Map<String, Object> sessionOptions = new LinkedHashMap<>();

    public static void a(Camera2CameraControl control, CallbackToFutureAdapter.Completer<Void> completer) {
        control.updateConfig(completer);
    }

    public static void b(Camera2CameraControl control, CallbackToFutureAdapter.Completer<Void> completer) {
        control.updateConfig(completer);
    }

    public static void c(Camera2CameraControl control, CallbackToFutureAdapter.Completer<Void> completer) {
        control.updateConfig(completer);
    }

    private void updateConfig(CallbackToFutureAdapter.Completer<Void> completer) {
        sessionOptions.clear();
        sessionOptions.putAll(requestedOptions);
        completer.set(null);
    }
}
