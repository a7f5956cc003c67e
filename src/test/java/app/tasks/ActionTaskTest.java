/*
 * Checks ActionTask, which takes two objects and a kind code and runs a different action for each
 * code, under Robolectric. updatesCamera and recorder are shared with CallbackTaskTest: the first
 * runs a camera-update task and checks its effect, the second builds a proxy listener that records
 * its calls. The cases cover code 0 for camera options, 1 for surface requests, 4 for decoder
 * release, 5 for video surface replacement, 2 for SDK-initialize logging, 3 for playback updates
 * and 6 for provider queuing.
 */
package app.tasks;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.view.PreviewView;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import com.facebook.appevents.AppEventsLoggerImpl;
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import components.ProviderSet;
import java.lang.reflect.Proxy;
import java.util.*;
import java.util.concurrent.Future;
import java.util.function.BiFunction;
import media.MediaEventListener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import player.*;

@RunWith(RobolectricTestRunner.class)
public class ActionTaskTest {
    /** Runs a camera-update task made by newTask; true once the device took the options. */
    static boolean updatesCamera(BiFunction<Object, Object, Runnable> newTask) {
        // The control starts with zoom 2 requested and empty session options.
        var control = new Camera2CameraControl();
        control.requestedOptions.put("zoom", 2);
        Object[] completer = new Object[1];
        // getFuture runs the lambda at once, so completer[0] is set before the task is built.
        Future<Object> update = CallbackToFutureAdapter.getFuture(c -> completer[0] = c);
        newTask.apply(control, completer[0]).run();
        // Success means the future has finished and the session options now equal exactly the
        // requested map.
        return update.isDone() && control.sessionOptions.equals(Map.of("zoom", 2));
    }

    /** A listener that notes each call as "method firstArgument". */
    static <T> T recorder(Class<T> type, List<Object> told) {
        // Every proxied method returns null, so only listeners with void or object results suit
        // it. A call with arguments is noted as its name, a space and the first argument; a call
        // without arguments is noted as the bare name.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> {
                    told.add(method.getName() + (args == null ? "" : " " + args[0]));
                    return null;
                }));
    }

    @Test
    public void cameraDecoderAndSurfaceCasesAreHandedOn() {
        // Code 0 must move the requested zoom into the session and complete the future.
        assertTrue(updatesCamera((control, completer) -> new ActionTask(control, completer, 0)));
        var view = new PreviewView(RuntimeEnvironment.getApplication());
        var request = new SurfaceRequest(new CameraSelector.Builder().build());
        // Code 1 hands the request to the view's surface provider, which keeps it as
        // surfaceRequest.
        new ActionTask(view.getSurfaceProvider(), request, 1).run();
        assertSame(request, view.surfaceRequest);

        var told = new ArrayList<>();
        // Code 4 tells the dispatcher's listener that the vp9 decoder was released, recorded as
        // "onDecoderReleased vp9".
        new ActionTask(new MediaEventListener.Dispatcher(recorder(MediaEventListener.class, told)), "vp9", 4).run();
        var renderer = new SphericalGLSurfaceView();
        // The renderer's surface listener is told::add, so each new surface is recorded as the
        // object itself.
        renderer.videoSurfaceListeners.add(told::add);
        // Code 5 makes a surface from the texture; the second run replaces it, reporting the new
        // surface and releasing the old one.
        new ActionTask(renderer, new SurfaceTexture(1), 5).run();
        Surface old = renderer.surface;
        new ActionTask(renderer, new SurfaceTexture(2), 5).run();
        // The order is fixed: the decoder note, then the first surface, then the current one.
        assertEquals(List.of("onDecoderReleased vp9", old, renderer.surface), told);
        // The replaced surface is released and the new one stays valid.
        assertFalse(old.isValid());
        assertTrue(renderer.surface.isValid());
    }

    @Test
    public void sdkInitializeIsLoggedOnlyWhenTheLibrariesChange() {
        Context context = RuntimeEnvironment.getApplication();
        // The preferences start with a kitsBitmask entry before the logger runs.
        context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE).edit().putInt("kitsBitmask", 5).apply();
        AppEventsLoggerImpl logger = new AppEventsLoggerImpl();
        new ActionTask(context, logger, 2).run();
        new ActionTask(context, logger, 2).run();
        // Two runs log only one event, so a second run with nothing changed logs nothing.
        assertEquals(1, logger.events.size());
        // The single event's _eventName is fb_sdk_initialize.
        assertEquals("fb_sdk_initialize", logger.events.get(0).getString("_eventName"));
    }

    @Test
    public void playbackUpdateIsAppliedOnceNoOperationIsPending() {
        var period = new MediaPeriodId("a");
        var player = new PlayerCore(new PlaybackState(new MediaTimeline(Map.of()), period, 0, 0));
        player.sourceHolders.add(new PlayerCore.SourceHolder());
        // pendingOperations starts at 2 and each run acknowledges 1, so the first run leaves one
        // pending and applies nothing, and the second brings it to zero.
        player.pendingOperations = 2;
        var part = new MediaTimeline(Map.of("a", 1000L));
        var update = new PlayerWorker.StateUpdate(new PlaybackState(new CombinedTimeline(part), period, 500, 500));
        update.acknowledgedOperations = 1;
        update.hasDiscontinuity = true;
        update.discontinuityReason = 4;
        new ActionTask(player, update, 3).run();
        assertTrue(player.events.isEmpty());
        update.hasDiscontinuity = false;
        update.hasChangeReason = true;
        update.changeReason = 1;
        // This update no longer flags a discontinuity, yet the one held back from the first run is
        // still reported, with reason 4.
        new ActionTask(player, update, 3).run();
        assertSame(update.state, player.state);
        // The holder receives the part inside the combined timeline, not the combined timeline
        // itself.
        assertSame(part, player.sourceHolders.get(0).timeline);
        assertEquals(List.of("timeline 1", "discontinuity 4 at 1500"), player.events);

        player.sourceHolders.add(new PlayerCore.SourceHolder());
        update.acknowledgedOperations = 0;
        // With a second holder added and nothing acknowledged, the update fails with
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> new ActionTask(player, update, 3).run());
    }

    @Test
    public void providerIsQueuedUntilValuesExistThenItsValueIsAdded() {
        var set = new ProviderSet();
        inject.Provider<Object> provider = () -> "value";
        // values is still null, so code 6 only queues the provider in pending.
        new ActionTask(set, provider, 6).run();
        set.values = new HashSet<>();
        new ActionTask(set, provider, 6).run();
        // pending still holds the provider once values exists, and as a set it holds it only once.
        assertEquals(Set.of(provider), set.pending);
        assertEquals(Set.of("value"), set.values);
    }
}
