/*
 * Polls a condition up to 250 times, idling the main looper and sleeping 20 ms between checks,
 * which gives background work about 5000 ms to deliver results to the main thread.
 */
package contentserver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until the condition holds, as answers from the content server arrive. */
public final class Await {
    private Await() {
    }

    public static void until(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each round, so a condition that already holds costs no
        // idling or sleep.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep lets work on other threads make progress, since idle only runs tasks
            // already posted to the main looper.
            Thread.sleep(20);
        }
        // A last idle runs callbacks posted after the final check, then the assert fails with its
        // message if the condition still does not hold.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
