/*
 * Copies the given errors in iteration order: for [A, B] the cause is A and getExceptions returns
 * [A, B], while an empty input leaves no cause. getExceptions returns the internal list itself,
 * not a copy.
 */
package exceptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Several errors thrown together. The first one is the cause; all are kept in order.
 */
public class CompositeException extends RuntimeException {
    private final List<Throwable> exceptions = new ArrayList<>();

    public CompositeException(Iterable<? extends Throwable> errors) {
        super("Multiple exceptions");
        for (Throwable error : errors) {
            exceptions.add(error);
        }
        if (!exceptions.isEmpty()) {
            initCause(exceptions.get(0));
        }
    }

    public List<Throwable> getExceptions() {
        return exceptions;
    }
}
