package androidx.camera.camera2.interop;

import androidx.camera.core.impl.Config;

/**
 * Stand-in for CameraX's CaptureRequestOptions (a camera device API, not served): the options set
 * on the camera's capture requests. Builder.copyOption copies one option with its priority and
 * value from a config into the builder.
 */
public class CaptureRequestOptions {
    public static final class Builder {
        private final Config mutableConfig = new Config();

        public Config getMutableConfig() {
            return mutableConfig;
        }

        @SuppressWarnings("unchecked")
        public static boolean copyOption(Builder builder, Config config, Config.Option option) {
            builder.mutableConfig.insertOption(option, config.getOptionPriority(option), config.retrieveOption(option));
            return true;
        }
    }
}
