/*
 * Records in one shared synchronized set each owner that threw, so callers can check isBlocked
 * before running that owner again; owners match by equals, and nothing here ever removes one.
 */
package safety;

import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Keeps a part that threw from running again: after handleThrowable(t, owner), isBlocked(owner)
 * is true.
 */
public final class CrashGuard {
    private static final Set<Object> blocked = Collections.synchronizedSet(new HashSet<>());

    private CrashGuard() {
    }

    public static boolean isBlocked(Object owner) {
        return blocked.contains(owner);
    }

    public static void handleThrowable(Throwable t, Object owner) {
        blocked.add(owner);
        Log.w("CrashGuard", "Blocked " + owner, t);
    }
}
