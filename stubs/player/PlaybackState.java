package player;

import com.google.android.exoplayer2.source.MediaSource;

/**
 * Stand-in for the player engine's playback info: the timeline, the playing period,
 * where playback of it started and where it is now.
 */
public class PlaybackState {
    public final MediaTimeline timeline;

    public final MediaSource.MediaPeriodId periodId;

    public final long startPositionUs;

    public final long positionUs;

    public PlaybackState(MediaTimeline timeline, MediaSource.MediaPeriodId periodId, long startPositionUs, long positionUs) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.startPositionUs = startPositionUs;
        this.positionUs = positionUs;
    }
}
