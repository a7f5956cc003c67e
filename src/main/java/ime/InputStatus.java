/*
 * A plain enum with no fields; its constants compare by identity and keep their declared order.
 */
package ime;

/** What the keyboard is doing with the text field. */
public enum InputStatus {
    IDLE, TYPING, COMMITTING
}
