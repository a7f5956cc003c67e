/*
 * A single-method interface, so it can be given as a lambda.
 */
package inject;

/**
 * Gives a value when asked.
 */
public interface Provider<T> {
    T get();
}
