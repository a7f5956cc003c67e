package app.rx.disposable;

import base.AbstractDisposable;

/**
 * A resource that can be released once. dispose() is the only method an implementation must give.
 */
public interface Disposable extends AbstractDisposable {
}
