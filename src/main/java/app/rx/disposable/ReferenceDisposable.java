/*
 * The stored reference is the disposal state: non-null means live, and null means disposed.
 */
package app.rx.disposable;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds a value until it is disposed. Disposing swaps the value out once, and a held Runnable is
 * run at that moment; later calls do nothing.
 */
public class ReferenceDisposable<T> extends AtomicReference<T> implements Disposable {

    public ReferenceDisposable(T value) {
        super(value);
    }

    @Override
    public void dispose() {
        // getAndSet makes the swap atomic, so when dispose is called from several threads at once
        // only one call sees the value and runs a Runnable.
        T value = getAndSet(null);
        if (value instanceof Runnable) {
            ((Runnable) value).run();
        }
    }

    public boolean isDisposed() {
        // A holder built with null counts as disposed from the start.
        return get() == null;
    }
}
