/*
 * Block is the unit of work, and execute returns its result, typed by T.
 */
package storage;

/**
 * Runs blocks of storage work one at a time.
 */
public interface StorageGuard {
    interface Block<T> {
        T execute();
    }
}
