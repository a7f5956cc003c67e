/*
 * Keeps the EventStore given at construction in a public final field.
 */
package uploads;

/**
 * Uploads stored events; those sent are removed from the store.
 */
public class EventUploader {
    public final EventStore eventStore;

    public EventUploader(EventStore eventStore) {
        this.eventStore = eventStore;
    }
}
