/*
 * Checks CallbackTask, which like ActionTask takes two objects and a kind code, reusing
 * ActionTaskTest's camera check and call recorder. Code 0 updates camera options, 1 hands a
 * location to a consumer, 4 tells a DRM listener that a session was released, and 5 sizes a media
 * view. Code 2 runs request callbacks and then batch callbacks, 3 reschedules an indexing timer,
 * and 7 scales and blurs a background image while the test waits. Code 6 with nulls throws.
 */
package app.tasks;

import static app.tasks.ActionTaskTest.recorder;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.os.Looper;
import android.util.Pair;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.util.Consumer;
import com.facebook.GraphRequest;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.gms.ads.nativead.MediaView;
import indexing.IndexingScheduler;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import requests.*;
import safety.CrashGuard;

@RunWith(RobolectricTestRunner.class)
public class CallbackTaskTest {
    @Test
    public void cameraLocationDrmMediaViewAndActionCases() {
        // Code 0 must act as ActionTask's code 0 does, checked through the shared helper.
        assertTrue(ActionTaskTest.updatesCamera((control, completer) -> new CallbackTask(control, completer, 0)));
        var told = new ArrayList<>();
        var location = new Location("gps");
        new CallbackTask(recorder(Consumer.class, told), location, 1).run();
        new CallbackTask(new DrmSessionEventListener.EventDispatcher(3, null), recorder(DrmSessionEventListener.class, told), 4).run();
        // The consumer gets the location itself, and the dispatcher's 3 reaches the listener as
        // onDrmSessionReleased's first argument.
        assertEquals(List.of("accept " + location, "onDrmSessionReleased 3"), told);

        var view = new MediaView(RuntimeEnvironment.getApplication());
        // The view and the params are both 1000 wide, giving the task a width to work from.
        view.layout(0, 0, 1000, 10);
        new CallbackTask(new ViewGroup.LayoutParams(1000, 10), view, 5).run();
        // From that width, code 5 sets the height to 524.
        assertEquals(524, view.getLayoutParams().height);
        // Code 6 with null arguments throws NullPointerException rather than doing nothing.
        assertThrows(NullPointerException.class, () -> new CallbackTask(null, null, 6).run());
    }

    @Test
    public void requestCallbacksRunBeforeBatchCallbacks() {
        var order = new ArrayList<>();
        var batch = new RequestBatch();
        // The batch callback records the batch and each request callback records its response, so
        // order shows who ran when.
        batch.callbacks.add(order::add);
        var one = new RequestResponse();
        var two = new RequestResponse();
        GraphRequest.Callback callback = order::add;
        new CallbackTask(new ArrayList<>(List.of(new Pair<>(callback, one), new Pair<>(callback, two))), batch, 2).run();
        // Both responses arrive in list order, before the batch itself.
        assertEquals(List.of(one, two, batch), order);
    }

    /**
     * A TimerTask that does nothing, so scheduling it has no side effect.
     */
    private static TimerTask idle() {
        return new TimerTask() {
            @Override
            public void run() {
            }
        };
    }

    @Test
    public void indexingTimerIsRescheduledUnlessBlocked() {
        var scheduler = new IndexingScheduler();
        var old = new Timer();
        scheduler.timer = old;
        scheduler.indexState = "digest";
        TimerTask task = idle();
        // Code 3 clears indexState, schedules the task on a new timer and cancels the old one, as
        // the next lines check.
        new CallbackTask(scheduler, task, 3).run();
        assertNull(scheduler.indexState);
        assertTrue(task.cancel()); // it was scheduled
        assertThrows(IllegalStateException.class, () -> old.schedule(idle(), 0)); // old timer cancelled

        // Once CrashGuard has recorded a throwable for IndexingScheduler, code 3 is blocked and
        // leaves indexState as it was.
        CrashGuard.handleThrowable(new RuntimeException(), IndexingScheduler.class);
        scheduler.indexState = "digest";
        new CallbackTask(scheduler, task, 3).run();
        assertEquals("digest", scheduler.indexState);
        // The new timer is cancelled so its thread stops before the next test.
        scheduler.timer.cancel();
    }

    @Test
    public void backgroundIsLoadedScaledAndBlurred() throws Exception {
        var view = new AppCompatImageView(RuntimeEnvironment.getApplication());
        // The view is 40 by 20, twice the source's width of 20 pixels.
        view.layout(0, 0, 40, 20);
        int[] pixels = new int[20];
        Arrays.fill(pixels, 0, 10, Color.BLACK);
        Arrays.fill(pixels, 10, 20, Color.WHITE);
        // A one-row bitmap of 20 pixels, the left ten black and the right ten white.
        Bitmap source = Bitmap.createBitmap(pixels, 20, 1, Bitmap.Config.ARGB_8888);
        // Code 7 takes the view and a pair holding the drawable, with null as the pair's second
        // element.
        new CallbackTask(view, new Pair<>(new BitmapDrawable(view.getResources(), source), null), 7).run();
        // The result arrives later, so the test waits up to 250 rounds of 20 ms, about five
        // seconds, idling the main looper each round so a posted result can be handled.
        for (int i = 0; i < 250 && view.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Only the area is checked: 800 pixels, the view's size.
        assertEquals(40 * 20, shown.getWidth() * shown.getHeight());
        // Scaled, the left half is black and the right half white; blurred, black near the edge turns grey.
        assertEquals(Color.BLACK, shown.getPixel(0, 0));
        assertEquals(Color.WHITE, shown.getPixel(39, 0));
        // Column 16 lies four pixels left of the boundary at column 20, so the blur mixes white
        // into it.
        int nearEdge = Color.red(shown.getPixel(16, 10));
        assertTrue(nearEdge > 30 && nearEdge < 200);
    }
}
