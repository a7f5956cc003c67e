/*
 * An interface with no methods of its own; only its nested Handler declares one.
 */
package inject;

/**
 * A value that may arrive later.
 */
public interface Deferred {
    /** Called with the provider once the value is there. */
    interface Handler {
        void handle(Provider provider);
    }
}
