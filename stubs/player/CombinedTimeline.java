package player;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the player engine's playlist timeline: the timelines of its sources,
 * one part each, played one after another.
 */
public final class CombinedTimeline extends MediaTimeline {
    public final MediaTimeline[] parts;

    public CombinedTimeline(MediaTimeline... parts) {
        super(join(parts));
        this.parts = parts;
    }

    private static Map<Object, Long> join(MediaTimeline[] parts) {
        Map<Object, Long> all = new HashMap<>();
        for (MediaTimeline part : parts) {
            all.putAll(part.periodOffsetsUs);
        }
        return all;
    }
}
