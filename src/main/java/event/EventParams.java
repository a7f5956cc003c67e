/*
 * Only the nested builder is usable: put chains, and the LinkedHashMap keeps insertion order, so
 * put("a","1").put("b","2") prints {a=1, b=2}. Putting a key again changes its value but not its
 * place.
 */
package event;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameters sent with an analytics event, in the order they were put.
 */
public final class EventParams {
    private EventParams() {
    }

    public static class EventParamsBuilder {
        public final Map<String, String> values = new LinkedHashMap<>();

        public EventParamsBuilder put(String key, String value) {
            values.put(key, value);
            return this;
        }

        @Override
        public String toString() {
            return values.toString();
        }
    }
}
