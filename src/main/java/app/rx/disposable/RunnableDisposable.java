/*
 * Holds a Runnable in a ReferenceDisposable so it can be stored and disposed like other
 * disposables.
 */
package app.rx.disposable;

public final class RunnableDisposable extends ReferenceDisposable<Runnable> {

    private static final long serialVersionUID = -8219729196779211169L;

    @Override
    public String toString() {
        return "RunnableDisposable(disposed=" + isDisposed() + ", " + get() + ")";
    }

    public RunnableDisposable(Runnable value) {
        super(value);
    }
}
