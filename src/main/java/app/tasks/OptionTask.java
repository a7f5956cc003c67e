/*
 * One class serves as a deferred-provider handler, a storage block, a config option matcher or a
 * listener event, and each method reads first and second as its own interface needs. Only invoke
 * looks at kind.
 */
package app.tasks;

import analytics.PlaybackListener;

import androidx.camera.camera2.interop.CaptureRequestOptions;
import androidx.camera.core.impl.Config;

import components.DeferredProvider;

import inject.Deferred;
import inject.Provider;

import media.FrameInfo;

import storage.StorageGuard;

import uploads.EventUploader;

import util.ListenerGroup;

public final class OptionTask implements ListenerGroup.Event, Config.OptionMatcher, StorageGuard.Block, Deferred.Handler {
    public final int kind;

    public final Object first;

    public final Object second;

    public OptionTask(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void handle(Provider result) {
        // Chains two handlers: the result goes to first, then to second.
        Deferred.Handler previous = (Deferred.Handler) first;
        Deferred.Handler next = (Deferred.Handler) second;
        int defaultState = DeferredProvider.defaultState;
        previous.handle(result);
        next.handle(result);
    }

    @Override
    public final Object execute() {
        EventUploader uploader = (EventUploader) first;
        Iterable events = (Iterable) second;
        // Deletes the given events from the uploader's store; the block has no result, so it
        // returns null.
        uploader.eventStore.removeEvents(events);
        return null;
    }

    @Override
    public final boolean onOptionMatched(Config.Option option) {
        // Copies the matched option from the source config into the builder and returns whatever
        // copyOption reports.
        return CaptureRequestOptions.Builder.copyOption(
                (CaptureRequestOptions.Builder) first,
                (Config) second,
                option
        );
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 2:
                ((PlaybackListener) obj).onPlaybackStopped();
                return;
            case 3:
                ((PlaybackListener) obj).onPlaybackStarted();
                return;
            // Any kind other than 2 or 3 calls the changing and then the changed frame-info
            // callbacks, and it also needs second to be a FrameInfo.
            default:
                FrameInfo frameInfo = (FrameInfo) second;
                PlaybackListener listener = (PlaybackListener) obj;
                listener.onFrameInfoChanging();
                int width = frameInfo.width;
                listener.onFrameInfoChanged();
                return;
        }
    }
}
