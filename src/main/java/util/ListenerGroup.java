/*
 * Declares only the Event callback, which delivers one event to a single listener of type T.
 */
package util;

/**
 * Listeners told of the same events.
 */
public class ListenerGroup {
    /** One event, sent to each listener in turn. */
    public interface Event<T> {
        void invoke(T listener);
    }
}
