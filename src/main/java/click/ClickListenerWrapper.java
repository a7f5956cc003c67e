/*
 * Debounces one click listener, keeping the time of its own last handled tap.
 */
package click;

import android.os.SystemClock;
import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Runs the action on a click, dropping a tap that comes within 500 ms of the last one handled.
 */
public final class ClickListenerWrapper implements View.OnClickListener {
    public static final long MIN_INTERVAL_MS = 500;
    private final Function1<? super View, ?> action;
    /**
     * Starting at minus the interval lets the very first tap through.
     */
    private long lastClick = -MIN_INTERVAL_MS;

    public ClickListenerWrapper(Function1<? super View, ?> action) {
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick >= MIN_INTERVAL_MS) {
            // Only handled taps move the mark: taps at 1000, 1300 and 1600 ms run, drop and run.
            lastClick = now;
            action.invoke(view);
        }
    }
}
