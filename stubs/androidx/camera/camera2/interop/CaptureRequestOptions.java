package androidx.camera.camera2.interop;

import androidx.camera.core.impl.Config;

/**
 * Stand-in for CameraX's CaptureRequestOptions (a camera device API, not served; GUIDE §7): the
 * options set on the camera's capture requests, under the names the tasks use: Builder.a copies
 * one option with its priority and value from a config into the builder.
 */
public class CaptureRequestOptions {
    public static final class Builder {
        private final Config mutableConfig = new Config();

        public Config getMutableConfig() {
            return mutableConfig;
        }

        @SuppressWarnings("unchecked")
        public static boolean a(Builder builder, Config config, Config.Option option) {
            builder.mutableConfig.insertOption(option, config.getOptionPriority(option), config.retrieveOption(option));
            return true;
        }
    }
}
