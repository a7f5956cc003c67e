/*
 * Callbacks for playback start and stop, and a before and after pair around frame info changes.
 */
package analytics;

/**
 * Told when playback stops or starts and around a change of the frame info.
 */
public interface PlaybackListener {
    void onPlaybackStopped();

    void onPlaybackStarted();

    void onFrameInfoChanging();

    void onFrameInfoChanged();
}
