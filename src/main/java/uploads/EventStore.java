/*
 * One-method store interface whose removeEvents accepts any Iterable of events to drop.
 */
package uploads;

/**
 * Keeps events until they are uploaded.
 */
public interface EventStore {
    void removeEvents(Iterable<?> events);
}
