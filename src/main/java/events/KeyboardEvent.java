/*
 * An immutable pairing of a type number with untyped data, so a receiver must check type before
 * casting data; EventPayload carries no fields.
 */
package events;

/**
 * An event of the keyboard, posted on EventBus: its type number and the data that goes with it.
 */
public class KeyboardEvent {
    public final int type;
    public final Object data;

    public KeyboardEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    /** The data of event 18, a suggestion pressed. */
    public static class EventPayload {
    }
}
