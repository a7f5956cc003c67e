/*
 * Checks that DispatchTask's int selector decides what run() does with its two arguments. With 0
 * it passes ActionTaskTest.updatesCamera. With 1 it forwards a keys-loaded call through a DRM
 * EventDispatcher. With 2 it gives a StateTracker's state to a listener. With 3 it binds a camera
 * preview once the provider result completes. With 4 it performs a PendingAction. The listener
 * calls from ActionTaskTest.recorder go into one shared list, so the final assertion checks both
 * which callbacks ran and their order.
 */
package app.tasks;

import static app.tasks.ActionTaskTest.recorder;
import static org.junit.Assert.*;

import actions.PendingAction;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import futures.ListenableResult;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import preview.CameraPreviewScreen;
import util.StateTracker;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {
    @Test
    public void cameraDrmStateAndActionCases() {
        assertTrue(ActionTaskTest.updatesCamera((control, completer) -> new DispatchTask(control, completer, 0)));
        var told = new ArrayList<>();
        // The dispatcher is built with 2 as its first argument, and the expected "onDrmKeysLoaded
        // 2" entry carries that same 2 to the recorded listener.
        new DispatchTask(new DrmSessionEventListener.EventDispatcher(2, null), recorder(DrmSessionEventListener.class, told), 1).run();
        var tracker = new StateTracker();
        tracker.state = 5;
        // The listener records whether the calling thread holds tracker.lock. The expected "5
        // locked false" needs the state 5 set above, delivered outside that lock.
        new DispatchTask(tracker, (StateTracker.Listener) state -> told.add(state + " locked " + Thread.holdsLock(tracker.lock)), 2).run();
        // The second argument is null here, and only a single "perform" entry may follow, so each
        // run must append exactly once.
        new DispatchTask(recorder(PendingAction.class, told), null, 4).run();
        assertEquals(List.of("onDrmKeysLoaded 2", "5 locked false", "perform"), told);
    }

    @Test
    public void backCameraPreviewIsBoundAlone() {
        CameraPreviewScreen screen = Robolectric.buildActivity(CameraPreviewScreen.class).setup().get();
        screen.previewView = new PreviewView(screen);
        var provider = new ProcessCameraProvider();
        var earlier = new Preview.Builder().build();
        // An earlier Preview is bound first so the test can show that running the task unbinds it
        // and leaves only the screen's own preview bound.
        provider.bindToLifecycle(screen, new CameraSelector.Builder().build(), earlier);
        var result = new ListenableResult<>();
        result.complete(provider);
        new DispatchTask(screen, result, 3).run();
        assertEquals(CameraSelector.LENS_FACING_BACK, screen.cameraSelector.lensFacing);
        assertTrue(provider.isBound(screen.preview));
        assertFalse(provider.isBound(earlier));
        assertSame(screen.cameraSelector, screen.previewView.surfaceRequest.camera);

        CameraPreviewScreen other = Robolectric.buildActivity(CameraPreviewScreen.class).setup().get();
        var failed = new ListenableResult<>();
        // When the provider result fails, the screen must end with no preview, so nothing is bound
        // on that path.
        failed.completeExceptionally(new IllegalStateException("no camera"));
        new DispatchTask(other, failed, 3).run();
        assertNull(other.preview);
    }
}
