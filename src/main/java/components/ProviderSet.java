/*
 * values starts null, which marks the waiting phase; pending starts as an empty HashSet.
 */
package components;

import java.util.HashSet;
import java.util.Set;

/**
 * A set filled from providers: until values is set, providers wait in pending; afterwards each
 * provider's value goes into values. Callers lock on the set itself.
 */
public class ProviderSet {
    public Set<Object> values;

    public Set<Object> pending = new HashSet<>();
}
