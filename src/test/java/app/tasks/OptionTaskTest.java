/*
 * Shows that one OptionTask answers several callback interfaces, and that each call uses its
 * constructor arguments differently. As a Deferred.Handler it hands the provider to both handlers
 * in order. execute passes the list to an EventUploader and returns null. invoke turns its int
 * selector or a FrameInfo into PlaybackListener callbacks. onOptionMatched copies a matched Config
 * option into a CaptureRequestOptions builder.
 */
package app.tasks;

import static app.tasks.ActionTaskTest.recorder;
import static org.junit.Assert.*;

import analytics.PlaybackListener;
import androidx.camera.camera2.interop.CaptureRequestOptions;
import androidx.camera.core.impl.Config;
import inject.Deferred;
import java.util.*;
import media.FrameInfo;
import org.junit.Test;
import uploads.EventUploader;

public class OptionTaskTest {
    @Test
    public void eachInterfaceDoesItsPart() {
        var told = new ArrayList<>();
        Deferred.Handler first = p -> told.add("first " + p.get());
        Deferred.Handler second = p -> told.add("second " + p.get());
        // Both handlers read the same provider, so "value" must reach first and then second.
        new OptionTask(first, second, 0).handle(() -> "value");
        assertNull(new OptionTask(new EventUploader(told::add), List.of("e1"), 0).execute());
        PlaybackListener listener = recorder(PlaybackListener.class, told);
        new OptionTask(null, null, 2).invoke(listener);
        new OptionTask(null, null, 3).invoke(listener);
        new OptionTask(null, new FrameInfo(640), 0).invoke(listener);
        assertEquals(List.of("first value", "second value", List.of("e1"), "onPlaybackStopped",
                "onPlaybackStarted", "onFrameInfoChanging", "onFrameInfoChanged"), told);

        var config = new Config();
        var option = new Config.Option<>("camera2.captureRequest.option.1");
        config.insertOption(option, Config.OptionPriority.REQUIRED, 7);
        var builder = new CaptureRequestOptions.Builder();
        // The match must return true, and the copied value 7 must keep its REQUIRED priority in
        // the builder's mutable config rather than take a default.
        assertTrue(new OptionTask(builder, config, 0).onOptionMatched(option));
        assertEquals(Integer.valueOf(7), builder.getMutableConfig().retrieveOption(option));
        assertEquals(Config.OptionPriority.REQUIRED, builder.getMutableConfig().getOptionPriority(option));
    }
}
