package components;

/**
 * A provider whose value may come later; handlers run once it is there.
 */
public final class DeferredProvider {
    /** Read before handlers run, so that this class is initialised first. */
    public static int defaultState;
}
