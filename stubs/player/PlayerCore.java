package player;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the player engine's player: the state it shows, operations still
 * pending on the playback thread, and the events it reports (kept in events).
 */
public class PlayerCore {
    public PlaybackState state;

    public int pendingOperations;

    public boolean pendingDiscontinuity;

    public int pendingDiscontinuityReason;

    public int pendingChangeReason;

    public int maskingIndex;

    public long maskingPositionMs;

    public final List<SourceHolder> sourceHolders = new ArrayList<>();

    public final List<String> events = new ArrayList<>();

    public PlayerCore(PlaybackState state) {
        this.state = state;
    }

    /** A period position as a position in its window. */
    public long resolveStartPosition(MediaTimeline timeline, MediaSource.MediaPeriodId periodId, long positionUs) {
        return positionUs + timeline.periodOffsetsUs.get(periodId.periodUid);
    }

    /** Shows the new state and reports a timeline change and a position discontinuity. */
    public void applyState(PlaybackState newState, int operationAcks, int changeReason, boolean seekProcessed,
                           boolean positionDiscontinuity, int discontinuityReason, long startPositionUs, int oldMaskingIndex) {
        PlaybackState old = state;
        state = newState;
        if (old.timeline != newState.timeline) {
            events.add("timeline " + changeReason);
        }
        if (positionDiscontinuity) {
            events.add("discontinuity " + discontinuityReason + " at " + startPositionUs);
        }
    }

    /** One media source of the playlist, with its part of the timeline. */
    public static final class SourceHolder {
        public MediaTimeline timeline;
    }
}
