/*
 * Holds the indexing timer and the last indexed state as public fields; TAG is the class's
 * canonical name, and Companion has no members.
 */
package indexing;

import java.util.Timer;

/**
 * Runs the view indexing task on a timer. indexState is the last indexed state, cleared on each
 * restart.
 */
public class IndexingScheduler {
    public static final Companion Companion = new Companion();

    public static final String TAG = IndexingScheduler.class.getCanonicalName();

    public Timer timer;

    public String indexState;

    public static final class Companion {
    }
}
