package androidx.camera.core.impl;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for CameraX's Config (a camera device API, not served): options, each with
 * a value and a priority.
 */
public class Config {
    private final Map<Option<?>, Object> values = new HashMap<>();

    private final Map<Option<?>, OptionPriority> priorities = new HashMap<>();

    public <T> void insertOption(Option<T> option, OptionPriority priority, T value) {
        values.put(option, value);
        priorities.put(option, priority);
    }

    public OptionPriority getOptionPriority(Option<?> option) {
        return priorities.get(option);
    }

    @SuppressWarnings("unchecked")
    public <T> T retrieveOption(Option<T> option) {
        // An option never inserted gives null here, where CameraX throws IllegalArgumentException.
        return (T) values.get(option);
    }

    public enum OptionPriority { ALWAYS_OVERRIDE, REQUIRED, OPTIONAL }

    /** One setting, by name. */
    public static final class Option<T> {
        public final String id;

        public Option(String id) {
            this.id = id;
        }
    }

    /** Told of each option found; false stops the search. */
    public interface OptionMatcher {
        boolean onOptionMatched(Option<?> option);
    }
}
