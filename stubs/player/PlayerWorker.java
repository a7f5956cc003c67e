package player;

/**
 * Stand-in for the player engine's playback thread: only the state updates it sends
 * back to the player.
 */
public final class PlayerWorker {
    private PlayerWorker() {
    }

    /** A new state, how many pending operations it answers, and why it changed. */
    public static final class StateUpdate {
        public final PlaybackState state;

        public int acknowledgedOperations;

        public boolean hasDiscontinuity;

        public int discontinuityReason;

        public boolean hasChangeReason;

        public int changeReason;

        public StateUpdate(PlaybackState state) {
            this.state = state;
        }
    }
}
