/*
 * Holds a mutable list of callbacks, each of which is handed the batch itself through
 * onBatchCompleted.
 */
package requests;

import java.util.ArrayList;

/**
 * Requests sent together; callbacks run once all of them have completed.
 */
public class RequestBatch {
    public final ArrayList<Callback> callbacks = new ArrayList<>();

    public interface Callback {
        void onBatchCompleted(RequestBatch batch);
    }
}
