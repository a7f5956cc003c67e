package com.google.android.exoplayer2.source;

import java.util.Objects;

/**
 * Stand-in for ExoPlayer's MediaSource (player engine internals): only MediaPeriodId,
 * which names one period of a timeline, and an ad group within it when it is an ad.
 */
public interface MediaSource {
    final class MediaPeriodId {
        public final Object periodUid;

        public final int adGroupIndex;

        public MediaPeriodId(Object periodUid) {
            this(periodUid, -1);
        }

        public MediaPeriodId(Object periodUid, int adGroupIndex) {
            this.periodUid = periodUid;
            this.adGroupIndex = adGroupIndex;
        }

        public boolean isAd() {
            return adGroupIndex != -1;
        }

        /**
         * Equality uses only uid and ad group here; ExoPlayer also compares ad index, window
         * sequence number and next ad group.
         */
        @Override
        public boolean equals(Object o) {
            return o instanceof MediaPeriodId && Objects.equals(((MediaPeriodId) o).periodUid, periodUid)
                    && ((MediaPeriodId) o).adGroupIndex == adGroupIndex;
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(periodUid) * 31 + adGroupIndex;
        }
    }
}
