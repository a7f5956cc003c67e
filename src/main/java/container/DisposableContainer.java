/*
 * Only declares the contract; storage, locking and the meaning of each boolean result come from
 * its implementers.
 */
package container;

import app.rx.disposable.Disposable;

/**
 * A set of disposables: add stores one, remove drops it without disposing, delete drops and
 * disposes it.
 */
public interface DisposableContainer {
    boolean add(Disposable disposable);

    boolean remove(Disposable disposable);

    boolean delete(Disposable disposable);
}
