/*
 * Runs one of eight callback-style actions chosen by kind, casting the two stored operands to the
 * types that branch expects. The branches add camera options, deliver a location, finish a request
 * batch, restart a periodic indexing timer, report a released DRM session, size a native ad media
 * view, null-check a pending action, or load a blurred background image.
 */
package app.tasks;

import android.graphics.drawable.Drawable;
import android.location.Location;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.util.Consumer;

import actions.PendingAction;

import com.bumptech.glide.Glide;
import com.facebook.GraphRequest;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.gms.ads.nativead.MediaView;

import indexing.IndexingScheduler;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import requests.RequestBatch;
import requests.RequestResponse;

import kotlin.jvm.internal.Intrinsics;

import safety.CrashGuard;

import transforms.BlurTransformation;
import transforms.ScaleTransformation;

public final class CallbackTask implements Runnable {
    /**
     * 0 to 6 select specific branches; every other value runs the blurred-background load.
     */
    public final int kind;

    public final Object first;

    public final Object second;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Camera2CameraControl.updateForAddOptions((Camera2CameraControl) this.first, (CallbackToFutureAdapter.Completer) this.second);
                return;
            case 1:
                ((Consumer) this.first).accept((Location) this.second);
                return;
            case 2: {
                ArrayList callbacks = (ArrayList) this.first;
                RequestBatch requests = (RequestBatch) this.second;
                Intrinsics.checkNotNullParameter(callbacks, "$callbacks");
                Intrinsics.checkNotNullParameter(requests, "$requests");
                // Each request's own callback gets its response first; only after all of them do
                // the batch-level callbacks run, each receiving the whole batch.
                for (Pair pair : (ArrayList<Pair>) callbacks) {
                    GraphRequest.Callback callback = (GraphRequest.Callback) pair.first;
                    Object response = pair.second;
                    // A null response makes this check throw, which skips the remaining request
                    // callbacks and all batch callbacks.
                    Intrinsics.checkNotNullExpressionValue(response, "pair.second");
                    callback.onCompleted((RequestResponse) response);
                }
                for (RequestBatch.Callback batchCallback : requests.callbacks) {
                    batchCallback.onBatchCompleted(requests);
                }
                return;
            }
            case 3: {
                IndexingScheduler scheduler = (IndexingScheduler) this.first;
                TimerTask indexingTask = (TimerTask) this.second;
                // The whole branch is skipped while the guard reports the scheduler class as
                // blocked; any throwable escaping the inner catch is handed to the guard instead
                // of propagating.
                if (!CrashGuard.isBlocked(IndexingScheduler.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(scheduler, "this$0");
                        Intrinsics.checkNotNullParameter(indexingTask, "$indexingTask");
                        try {
                            Timer oldTimer = scheduler.timer;
                            // Cancelling the previous timer first leaves only the new timer
                            // driving the indexing task.
                            if (oldTimer != null) {
                                oldTimer.cancel();
                            }
                            scheduler.indexState = null;
                            Timer timer = new Timer();
                            // Runs the task immediately and then every 1000 ms; a TimerTask that
                            // was already scheduled or cancelled makes this throw
                            // IllegalStateException, which the inner catch logs.
                            timer.scheduleAtFixedRate(indexingTask, 0L, 1000L);
                            scheduler.timer = timer;
                        } catch (Exception e) {
                            Log.e(IndexingScheduler.TAG, "Error scheduling indexing job", e);
                        }
                    } catch (Throwable t) {
                        CrashGuard.handleThrowable(t, IndexingScheduler.class);
                    }
                }
                return;
            }
            case 4:
                ((DrmSessionEventListener) this.second).onDrmSessionReleased(((DrmSessionEventListener.EventDispatcher) this.first).windowIndex, ((DrmSessionEventListener.EventDispatcher) this.first).mediaPeriodId);
                return;
            case 5: {
                ViewGroup.LayoutParams layoutParams = (ViewGroup.LayoutParams) this.first;
                View view = (MediaView) this.second;
                int width = view.getWidth();
                // Height follows a 1.91:1 ratio rounded to nearest: a width of 1080 gives 565.45 +
                // 0.5, truncated to 565; a width of 0 gives 0.
                layoutParams.height = (int) ((((float) width) / 1.91f) + 0.5f);
                view.setLayoutParams(layoutParams);
                return;
            }
            case 6:
                // Only checks that the action is non-null and throws NullPointerException
                // otherwise; nothing is performed.
                Objects.requireNonNull((PendingAction) this.first);
                return;
            default: {
                AppCompatImageView appCompatImageView = (AppCompatImageView) this.first;
                Pair pair = (Pair) this.second;
                Intrinsics.checkNotNullParameter(appCompatImageView, "$this_loadBackgroundBlur");
                Intrinsics.checkNotNullParameter(pair, "$pair");
                int width = appCompatImageView.getWidth();
                int height = appCompatImageView.getHeight();
                // Scales the drawable to the view's current size, then blurs it, and loads the
                // result back into the same view.
                Glide.with(appCompatImageView).load((Drawable) pair.first).transform(new ScaleTransformation(width, height), new BlurTransformation()).into(appCompatImageView);
                return;
            }
        }
    }

    public CallbackTask(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
