/*
 * Drives a physics-based keyboard effect. setup adds one image view per theme circle to the
 * gravity view and subscribes to local keyboard-shown and keyboard-hidden broadcasts, which call
 * start and stop. While running, accelerometer readings set the world gravity to plus or minus 10
 * per axis and push every child that carries a physics body, unless the readings have settled. An
 * orientation listener keeps isLandscape current so the tilt axes can be remapped. setup must run
 * first: until it has stored a gravity view and a non-null sensor manager, start and stop do
 * nothing.
 */
package toolbar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ikeyboard.theme.best.friend.forever.R;
import com.bralerix.gravity.GravityView;

import java.util.Iterator;

import manager.KeyboardManager;
import utils.CountryHelper;
import theme.ThemeInfo;
import themeconfig.GravityConfig;
import gravity.GravityState;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;

public final class GravityController {
    public Context context;
    public GravityView gravityView;
    /**
     * Only the orientation listener sets this. It stays false until a reading falls inside one of
     * that listener's two bands.
     */
    public boolean isLandscape;
    /**
     * Guards start and stop, so repeated calls do not register or unregister the listeners twice.
     */
    public boolean isRunning;
    public Sensor accelerometer;
    public SensorManager sensorManager;
    public SensorEventListener sensorTiltListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            Sensor sensor = event.sensor;
            // Any reading other than the accelerometer's is ignored.
            if (sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                float x;
                float y;
                // Portrait uses the first two values with x negated. Landscape, as tracked by
                // isLandscape, swaps the axes. Any other state swaps and negates both.
                if (CountryHelper.isPortrait()) {
                    x = -event.values[0];
                    y = event.values[1];
                } else if (GravityController.this.isLandscape) {
                    x = event.values[1];
                    y = event.values[0];
                } else {
                    x = -event.values[1];
                    y = -event.values[0];
                }
                GravityView targetView = GravityController.this.gravityView;
                // Accuracy is capped at 2 and used as the jitter threshold. With accuracy 0 no
                // delta can be below it, so the stable counters reset on every reading.
                float accuracyF = (float) Math.min(event.accuracy, 2);
                GravityState state = targetView.state;
                if (state.world != null) {
                    Vec2 vector = state.world.getGravity();
                    if (vector != null) {
                        // Only the sign is kept: a tilt of 3.2 or 9.8 both give 10, and a value of
                        // exactly 0 gives -10.
                        vector.x = x > 0.0f ? 10.0f : -10.0f;
                        vector.y = y > 0.0f ? 10.0f : -10.0f;
                    }
                }
                // Deltas are measured against the last non-static reading, because lastX and lastY
                // are frozen while the state is static.
                float xDelta = Math.abs(x - state.lastX);
                boolean xStatic = false;
                float yDelta = Math.abs(y - state.lastY);
                // Count readings that stay within the accuracy, up to 10 per axis
                if (((double) xDelta) < ((double) accuracyF)) {
                    int countX = state.stableCountX;
                    if (countX < 10) {
                        state.stableCountX = countX + 1;
                    }
                } else {
                    state.stableCountX = 0;
                }
                if (((double) yDelta) < ((double) accuracyF)) {
                    int countY = state.stableCountY;
                    if (countY < 10) {
                        state.stableCountY = countY + 1;
                    }
                } else {
                    state.stableCountY = 0;
                }
                // Example: accuracy 3 is capped to 2. Ten readings in a row that move less than 2
                // on both axes mark the state static. One larger move on either axis resets that
                // axis to 0, and forces resume.
                if (state.stableCountX >= 10 && state.stableCountY >= 10) {
                    xStatic = true;
                }
                if (!xStatic) {
                    state.lastX = x;
                    state.lastY = y;
                }
                if (!xStatic) {
                    int count = state.container.getChildCount();
                    for (int i = 0; i < count; i++) {
                        // Only children tagged with a body are pushed. The force is the raw
                        // remapped tilt, applied at the body's own position.
                        Body gravityBodyView = (Body) state.container.getChildAt(i).getTag(R.id.gravity_keyboard_body_tag);
                        if (gravityBodyView != null) {
                            gravityBodyView.applyForce(new Vec2(x, y), gravityBodyView.getPosition());
                        }
                    }
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };
    public BroadcastReceiver keyboardVisibilityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any other action, or an intent without one, is ignored.
            if (intent != null && intent.getAction() != null) {
                String action = intent.getAction();
                if ("com.ikeyboard.theme.best.friend.forever.KEYBOARD_HIDDEN".equals(action)) {
                    GravityController.this.stop();
                } else if ("com.ikeyboard.theme.best.friend.forever.KEYBOARD_SHOWN".equals(action)) {
                    GravityController.this.start();
                }
            }
        }
    };
    /**
     * This listener is created when the controller is constructed, so KeyboardManager must already
     * have a context at that point.
     */
    public OrientationEventListener orientationListener = new OrientationEventListener(KeyboardManager.getContext(), SensorManager.SENSOR_DELAY_UI) {
        @Override
        public final void onOrientationChanged(int orientation) {
            // Readings outside 81–99 and 261–279, including ORIENTATION_UNKNOWN, leave isLandscape
            // as it was.
            if (orientation > 80 && orientation < 100) {
                GravityController.this.isLandscape = false;
            } else if (orientation > 260 && orientation < 280) {
                GravityController.this.isLandscape = true;
            }
        }
    };

    /**
     * Clears the running flag and invalidates the container so it redraws, then detaches both
     * listeners. Does nothing unless running.
     */
    public final void stop() {
        if (this.gravityView != null && this.sensorManager != null && this.isRunning) {
            GravityState gravityState = this.gravityView.state;
            gravityState.running = false;
            gravityState.container.invalidate();
            this.sensorManager.unregisterListener(this.sensorTiltListener, this.accelerometer);
            this.orientationListener.disable();
            this.isRunning = false;
        }
    }

    /**
     * Mirror of stop: sets the running flag, redraws, and attaches the accelerometer and
     * orientation listeners at UI rate. An exception from registration is swallowed, and isRunning
     * is set either way.
     */
    public final void start() {
        if (this.gravityView != null && this.sensorManager != null && !this.isRunning) {
            GravityState gravityState = this.gravityView.state;
            gravityState.running = true;
            gravityState.container.invalidate();
            try {
                this.sensorManager.registerListener(this.sensorTiltListener, this.accelerometer, SensorManager.SENSOR_DELAY_UI);
                this.orientationListener.enable();
            } catch (Exception e) {
            }
            this.isRunning = true;
        }
    }

    public final void setup(Context context, ThemeInfo themeInfo, GravityView gravityView) {
        this.context = context;
        this.gravityView = gravityView;
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.sensorManager = sensorManager;
        // If the sensor service is unavailable, no circles are added and no receiver is
        // registered, so start and stop remain no-ops.
        if (sensorManager != null) {
            this.accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // The same params object is shared by every circle view.
            lp.gravity = Gravity.CENTER;
            // Each circle spec becomes one image view whose tags carry its circle flag as a
            // Boolean and its density as a Float.
            Iterator it = themeInfo.getGravityCircles().iterator();
            while (it.hasNext()) {
                GravityConfig.CircleSpec circleSpec = (GravityConfig.CircleSpec) it.next();
                ImageView imageView = new ImageView(context);
                imageView.setImageDrawable(themeInfo.loadDrawable(circleSpec.imageName));
                imageView.setTag(R.id.gravity_keyboard_view_circle_tag, Boolean.valueOf(circleSpec.circle));
                imageView.setTag(R.id.gravity_keyboard_view_density_tag, Float.valueOf(circleSpec.density));
                gravityView.addView(imageView, lp);
            }
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.ikeyboard.theme.best.friend.forever.KEYBOARD_HIDDEN");
            filter.addAction("com.ikeyboard.theme.best.friend.forever.KEYBOARD_SHOWN");
            // The receiver is registered on every setup call and listens only for the two actions
            // added here.
            LocalBroadcastManager.getInstance(context).registerReceiver(this.keyboardVisibilityReceiver, filter);
        }
    }
}
