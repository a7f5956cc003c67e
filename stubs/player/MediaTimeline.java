package player;

import java.util.Map;

/**
 * Stand-in for the player engine's timeline: its periods by uid, each with where it
 * starts in its window, in microseconds.
 */
public class MediaTimeline {
    public final Map<Object, Long> periodOffsetsUs;

    public MediaTimeline(Map<Object, Long> periodOffsetsUs) {
        this.periodOffsetsUs = periodOffsetsUs;
    }

    public boolean isEmpty() {
        return periodOffsetsUs.isEmpty();
    }
}
