package com.google.android.exoplayer2.drm;

import com.google.android.exoplayer2.source.MediaSource;

/**
 * Stand-in for ExoPlayer's DrmSessionEventListener (player engine internals): the two
 * DRM events the tasks hand on, and the dispatcher's window and period that go with them.
 */
public interface DrmSessionEventListener {
    default void onDrmKeysLoaded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
    }

    default void onDrmSessionReleased(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
    }

    /**
     * Only holds window and period; ExoPlayer's dispatcher also keeps listeners and sends each
     * event to them.
     */
    class EventDispatcher {
        public final int windowIndex;

        public final MediaSource.MediaPeriodId mediaPeriodId;

        public EventDispatcher(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
        }
    }
}
