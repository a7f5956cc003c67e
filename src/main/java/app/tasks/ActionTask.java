/*
 * Runs one of several unrelated deferred actions, chosen by the integer kind given at
 * construction, on two untyped operands whose expected types differ per kind. run casts first and
 * second to whatever its branch needs, so a mismatched pair fails with ClassCastException. The
 * branches clear camera options, answer a preview surface request, record which SDK kit classes
 * are present, apply a player state update, report a released decoder, swap a spherical view's
 * video surface, and add a provider to a provider set.
 */
package app.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.view.Surface;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.facebook.appevents.AppEventsLoggerImpl;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;

import components.ProviderSet;

import inject.Provider;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import media.MediaEventListener;

import player.CombinedTimeline;
import player.MediaTimeline;
import player.PlayerCore;
import player.PlayerWorker;

import kotlin.jvm.internal.Intrinsics;

import util.Checks;
import util.DeviceInfo;

public final class ActionTask implements Runnable {
    /**
     * Selects the branch in run: 0 to 5 name specific actions, and any other value falls to the
     * provider-set branch.
     */
    public final int kind;

    public final Object first;

    public final Object second;

    @Override
    public final void run() {
        // Starts true and is cleared only in the player branch, when the update does not move the
        // playback position.
        boolean positionDiscontinuity = true;
        switch (this.kind) {
            case 0:
                Camera2CameraControl.updateForClearOptions((Camera2CameraControl) this.first, (CallbackToFutureAdapter.Completer) this.second);
                return;
            case 1:
                ((Preview.SurfaceProvider) this.first).onSurfaceRequested((SurfaceRequest) this.second);
                return;
            case 2: {
                Context context = (Context) this.first;
                AppEventsLoggerImpl logger = (AppEventsLoggerImpl) this.second;

                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(logger, "$logger");
                Bundle bundle = new Bundle();
                String[] classNames = {"com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share", "com.facebook.places.Places", "com.facebook.messenger.Messenger", "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing", "com.facebook.gamingservices.GamingServices", "com.facebook.all.All", "com.android.billingclient.api.BillingClient", "com.android.vending.billing.IInAppBillingService"};
                String[] keys = {"core_lib_included", "login_lib_included", "share_lib_included", "places_lib_included", "messenger_lib_included", "applinks_lib_included", "marketing_lib_included", "gamingservices_lib_included", "all_lib_included", "billing_client_lib_included", "billing_service_lib_included"};
                int index = 0;
                int bitmask = 0;
                // Walks the two parallel arrays in step; the exit check fires after index 10, so
                // all 11 class names are probed exactly once.
                while (true) {
                    int nextIndex = index + 1;
                    String className = classNames[index];
                    String key = keys[index];
                    try {
                        // Loading succeeds only if the class is on the classpath; a miss is
                        // swallowed and leaves that bit and that bundle key unset.
                        Class.forName(className);
                        bundle.putInt(key, 1);
                        // The bit position equals the array index, so finding only classes 0 and 2
                        // gives 1 | 4 = 5.
                        bitmask |= 1 << index;
                    } catch (ClassNotFoundException e) {
                    }
                    if (nextIndex > 10) {
                        SharedPreferences sharedPreferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE);
                        // The event is logged only when the set of present classes differs from
                        // the stored mask, so repeated runs on an unchanged classpath log nothing;
                        // a run that finds no classes compares 0 with the default 0 and logs
                        // nothing either.
                        if (sharedPreferences.getInt("kitsBitmask", 0) != bitmask) {
                            sharedPreferences.edit().putInt("kitsBitmask", bitmask).apply();
                            logger.logEventImplicitly("fb_sdk_initialize", bundle);
                        }
                        return;
                    }
                    index = nextIndex;
                }
            }
            case 3: {
                PlayerCore player = (PlayerCore) this.first;
                PlayerWorker.StateUpdate update = (PlayerWorker.StateUpdate) this.second;
                // Subtracts the operations this update acknowledges: 3 pending minus 2
                // acknowledged leaves 1, so nothing is applied until a later update brings the
                // count to 0.
                int pending = player.pendingOperations -= update.acknowledgedOperations;
                // Reasons are stored even while operations are still pending, so a reason from an
                // earlier update is still used when the state is finally applied.
                if (update.hasDiscontinuity) {
                    player.pendingDiscontinuityReason = update.discontinuityReason;
                    player.pendingDiscontinuity = true;
                }
                if (update.hasChangeReason) {
                    player.pendingChangeReason = update.changeReason;
                }
                if (pending == 0) {
                    MediaTimeline timeline = update.state.timeline;
                    // The masking index is reset to -1 and the masking position to 0 only when the
                    // timeline goes from non-empty to empty.
                    if (!player.state.timeline.isEmpty() && timeline.isEmpty()) {
                        player.maskingIndex = -1;
                        player.maskingPositionMs = 0L;
                    }
                    if (!timeline.isEmpty()) {
                        List list = Arrays.asList(((CombinedTimeline) timeline).parts);
                        // Each timeline part is handed to the source holder at the same index, so
                        // the two counts must match or checkState fails.
                        Checks.checkState(list.size() == player.sourceHolders.size());
                        for (int index = 0; index < list.size(); index++) {
                            ((PlayerCore.SourceHolder) player.sourceHolders.get(index)).timeline = (MediaTimeline) list.get(index);
                        }
                    }
                    // Sentinel start position, kept whenever no new start position is resolved
                    // below.
                    long startPosition = -9223372036854775807L;
                    if (player.pendingDiscontinuity) {
                        // A matching period and a start equal to the current position mean the
                        // update does not move playback, so no position discontinuity is reported.
                        if (update.state.periodId.equals(player.state.periodId) && update.state.startPositionUs == player.state.positionUs) {
                            positionDiscontinuity = false;
                        }
                        if (positionDiscontinuity) {
                            // Ad periods and empty timelines use the raw start position; otherwise
                            // the player resolves it against the new timeline.
                            if (!timeline.isEmpty() && !update.state.periodId.isAd()) {
                                startPosition = player.resolveStartPosition(timeline, update.state.periodId, update.state.startPositionUs);
                            } else {
                                startPosition = update.state.startPositionUs;
                            }
                        }
                    } else {
                        startPosition = -9223372036854775807L;
                        positionDiscontinuity = false;
                    }
                    player.pendingDiscontinuity = false;
                    player.applyState(update.state, 1, player.pendingChangeReason, false, positionDiscontinuity, player.pendingDiscontinuityReason, startPosition, -1);
                }
                return;
            }
            case 4: {
                MediaEventListener.Dispatcher dispatcher = (MediaEventListener.Dispatcher) this.first;
                String name = (String) this.second;
                MediaEventListener listener = dispatcher.listener;
                int sdkVersion = DeviceInfo.sdkVersion;
                listener.onDecoderReleased(name);
                return;
            }
            case 5: {
                SurfaceTexture texture = (SurfaceTexture) second; // The texture you want to update the view with
                SphericalGLSurfaceView view = (SphericalGLSurfaceView) first; // The view to update

                final SurfaceTexture oldSurfaceTexture = view.surfaceTexture;
                final Surface oldSurface = view.surface;
                final Surface newSurface = new Surface(texture);
                view.surfaceTexture = texture;
                view.surface = newSurface;
                // Listeners get the new surface first; the old texture and surface are released
                // only afterwards, and each only if non-null, which covers the first swap.
                for (SphericalGLSurfaceView.VideoSurfaceListener listener : view.videoSurfaceListeners) {
                    listener.onVideoSurfaceCreated(newSurface);
                }
                if (oldSurfaceTexture != null) {
                    oldSurfaceTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                }
                return;
            }
            default: {
                ProviderSet providerSet = (ProviderSet) this.first;
                Provider provider = (Provider) this.second;
                Object value = provider;
                // Locking the set makes the null check of values and the add one step relative to
                // other code synchronized on it; provider.get() also runs while the lock is held.
                synchronized (providerSet) {
                    Set target;
                    // Before values are resolved the provider itself is queued, afterwards its value is stored
                    if (providerSet.values == null) {
                        target = providerSet.pending;
                    } else {
                        target = providerSet.values;
                        value = provider.get();
                    }
                    target.add(value);
                }
                return;
            }
        }
    }

    /**
     * Parameters come in the order first, second, kind, which differs from the field order.
     */
    public ActionTask(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
