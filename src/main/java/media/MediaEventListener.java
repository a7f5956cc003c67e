/*
 * Declares one decoder-released callback; Dispatcher only keeps a single listener, fixed at
 * construction, and calls nothing itself.
 */
package media;

/**
 * Told about a renderer's decoder.
 */
public interface MediaEventListener {
    void onDecoderReleased(String decoderName);

    /** Hands events on to one listener. */
    final class Dispatcher {
        public final MediaEventListener listener;

        public Dispatcher(MediaEventListener listener) {
            this.listener = listener;
        }
    }
}
