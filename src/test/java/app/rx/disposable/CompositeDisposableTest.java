/*
 * Checks CompositeDisposable and RunnableDisposable under Robolectric, counting disposals with an
 * AtomicInteger that each counting member increments when it is disposed. The tests require that
 * disposing the composite disposes every member once and turns later adds into immediate
 * disposals. They also require that remove only drops a member while delete disposes it too, that
 * failures from members are rethrown, one as it is and several together, and that a
 * RunnableDisposable runs its task once and shows its state in toString.
 */
package app.rx.disposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import exceptions.CompositeException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CompositeDisposableTest {

    /**
     * Each call makes a new disposable whose task adds one to count, so count equals the number of
     * members actually disposed.
     */
    private static RunnableDisposable counting(AtomicInteger count) {
        return new RunnableDisposable(count::incrementAndGet);
    }

    @Test
    public void disposeReleasesMembersOnceAndLaterAddsAreDisposedAtOnce() {
        AtomicInteger count = new AtomicInteger();
        CompositeDisposable composite = new CompositeDisposable();
        RunnableDisposable first = counting(count);
        assertTrue(composite.add(first));
        assertTrue(composite.add(counting(count)));

        // The second dispose must not dispose anything again: two members give a count of 2, not
        // 4.
        composite.dispose();
        composite.dispose();
        assertEquals(2, count.get());
        assertTrue(first.isDisposed());

        // After disposal, add returns false but still disposes the newcomer at once, raising the
        // count to 3.
        assertFalse(composite.add(counting(count)));
        assertEquals(3, count.get());
        // first was released with the rest, so neither remove nor delete finds it.
        assertFalse(composite.remove(first));
        assertFalse(composite.delete(first));
    }

    @Test
    public void removeDropsWithoutDisposingAndDeleteDisposes() {
        AtomicInteger count = new AtomicInteger();
        CompositeDisposable composite = new CompositeDisposable();
        List<RunnableDisposable> members = new ArrayList<>();
        // Forty members: 20 are removed, 10 deleted and 10 left for dispose, as the counts below
        // trace.
        for (int i = 0; i < 40; i++) {
            RunnableDisposable d = counting(count);
            members.add(d);
            composite.add(d);
        }
        // A disposable that was never added is not found, and the lookup disposes nothing.
        assertFalse(composite.remove(counting(count)));
        for (int i = 0; i < 20; i++) {
            assertTrue(composite.remove(members.get(i)));
            // Removing the same member twice succeeds only the first time.
            assertFalse(composite.remove(members.get(i)));
        }
        // remove never disposes: twenty removals leave the count at 0.
        assertEquals(0, count.get());
        for (int i = 20; i < 30; i++) {
            assertTrue(composite.delete(members.get(i)));
        }
        // delete disposes what it removes: ten deletions bring the count to 10.
        assertEquals(10, count.get());

        composite.dispose();
        // dispose reaches only the ten still held, members 30 to 39, for 20 in all; the twenty
        // removed are never disposed.
        assertEquals(20, count.get());
    }

    @Test
    public void oneErrorIsRethrownAsItIsAndSeveralTogether() {
        RuntimeException boom = new IllegalStateException("boom");
        CompositeDisposable one = new CompositeDisposable();
        // With a single failing member, the very same exception object escapes, not a wrapper.
        one.add(new RunnableDisposable(() -> { throw boom; }));
        try {
            one.dispose();
            fail();
        } catch (IllegalStateException e) {
            assertSame(boom, e);
        }

        AtomicInteger count = new AtomicInteger();
        CompositeDisposable several = new CompositeDisposable();
        several.add(new RunnableDisposable(() -> { throw new IllegalArgumentException("a"); }));
        several.add(counting(count));
        // Two failing members surround a working one, which must still be disposed.
        several.add(new RunnableDisposable(() -> { throw new IllegalArgumentException("b"); }));
        // The log is cleared so only the entries from this dispose are counted.
        ShadowLog.clear();
        try {
            several.dispose();
            fail();
        } catch (CompositeException e) {
            // Both failures are collected into one CompositeException.
            assertEquals(2, e.getExceptions().size());
        }
        assertEquals(1, count.get());
        // Each of the two failures is also logged once under the AppConfig tag.
        assertEquals(2, ShadowLog.getLogsForTag("AppConfig").size());
    }

    @Test
    public void runnableDisposableRunsOnceAndShowsItsState() {
        AtomicInteger count = new AtomicInteger();
        Runnable task = count::incrementAndGet;
        RunnableDisposable d = new RunnableDisposable(task);
        // Before disposal, toString shows the flag and the task itself.
        assertEquals("RunnableDisposable(disposed=false, " + task + ")", d.toString());
        d.dispose();
        d.dispose();
        assertEquals(1, count.get());
        // After disposal the task reads as null, and the double dispose ran the task only once.
        assertEquals("RunnableDisposable(disposed=true, null)", d.toString());
    }
}
