package toolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.text.InputType;
import android.view.View;

import com.android.inputmethod.latin.KeyboardRunner;
import com.bralerix.gravity.GravityView;
import com.bralerix.plugin.manager.App;
import com.ikeyboard.theme.best.friend.forever.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import theme.ThemeInfo;
import theme.ThemeProvider;
import themeconfig.GravityConfig;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class GravityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    private ShadowSensorManager sensors;
    private KeyboardRunner keyboard;
    private GravityView view;
    private final Canvas canvas = new Canvas(Bitmap.createBitmap(480, 300, Bitmap.Config.ARGB_8888));

    @Before
    public void start() throws Exception {
        sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(accelerometer);
        ThemeInfo theme = new ThemeInfo("gravity.theme", "Gravity") {
            @Override
            public Drawable getPreviewDrawable(String name) {
                ShapeDrawable ball = new ShapeDrawable();
                ball.setIntrinsicWidth(40);
                ball.setIntrinsicHeight(40);
                return ball;
            }
        };
        theme.gravityCircles.add(new GravityConfig.CircleSpec("ball", true, 1f));
        theme.gravityCircles.add(new GravityConfig.CircleSpec("box", false, 2f));
        ThemeProvider.Companion.instance.currentTheme = theme;
        keyboard = new KeyboardRunner(InputType.TYPE_CLASS_TEXT);
        view = keyboard.root().findViewById(R.id.keyboard_gravity);
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 300);
    }

    @After
    public void stop() {
        ThemeProvider.Companion.instance.currentTheme = null;
        keyboard.stop();
    }

    private void tilt(float x, float y) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[] {x, y, 0f}).setAccuracy(SensorManager.SENSOR_STATUS_ACCURACY_HIGH).build());
    }

    private void frames(int count) {
        for (int i = 0; i < count; i++) {
            view.draw(canvas);
        }
    }

    @Test
    public void bodiesFallWithTiltUntilKeyboardHides() {
        assertEquals(2, view.getChildCount());
        assertTrue(view.state.running);
        frames(1);
        tilt(-6f, 8f);
        frames(60);
        View ball = view.getChildAt(0);
        assertTrue(ball.getTranslationX() > 100f);
        assertTrue(ball.getTranslationY() > 50f);
        assertEquals(10f, view.state.world.getGravity().x, 0f);
        tilt(6f, 8f);
        frames(90);
        assertTrue(ball.getTranslationX() < -100f);
        assertEquals(-10f, view.state.world.getGravity().x, 0f);
        keyboard.ime.hideWindow();
        KeyboardRunner.idle();
        assertFalse(view.state.running);
        assertFalse(sensors.hasListener(keyboard.ime.gravity.sensorTiltListener));
        float x = ball.getTranslationX();
        frames(30);
        assertEquals(x, ball.getTranslationX(), 0f);
    }

    @Test
    public void tenStillReadingsFreezeTheTilt() {
        frames(1);
        for (int i = 0; i < 11; i++) {
            tilt(-3f, 9f);
        }
        assertEquals(10, view.state.stableCountX);
        tilt(-4.5f, 9f);
        assertEquals(3f, view.state.lastX, 0f);
        tilt(-6f, 9f);
        assertEquals(0, view.state.stableCountX);
        assertEquals(6f, view.state.lastX, 0f);
    }
}
