/*
 * Starts any activity in Robolectric at a 360x640 dp screen with the content server running. It
 * lets the main looper run for about a second and then prints the view tree, plus any dialog on
 * top. Finally it draws the decor view into a bitmap and writes it out as a PNG. print walks the
 * tree depth first and uses safeName to turn view ids into resource names.
 */
package tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command: starts an activity of the manifest as the phone would (default: the
 * launcher) with the content server stand-in running, prints its views and writes a PNG of the
 * screen. System properties: start.activity
 * (class name), start.extras ("key=value,key=value" string extras), start.png (output file).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartScreen {

    @Test
    public void start() throws Exception {
        contentserver.ContentServer.start();
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(),
                System.getProperty("start.activity", "home.HomeActivity"));
        // Splitting an empty property gives one empty string, which has no '=' and is skipped. The
        // value is everything after the first '=', so "q=a=b" gives key "q" and value "a=b".
        for (String pair : System.getProperty("start.extras", "").split(",")) {
            if (pair.contains("=")) {
                intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
        }
        // Class.forName throws if the name is not on the test classpath, and asSubclass throws
        // ClassCastException if the class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Twenty rounds of a 50 ms sleep followed by idling the main looper, about one second in
        // all, so that results posted by background loads reach the views before they are printed.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        View root = activity.getWindow().getDecorView();
        print(root, "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog above it:");
            print(dialog.getWindow().getDecorView(), "  ");
        }
        // The bitmap takes the decor view's laid-out size, which follows from the w360dp-h640dp
        // qualifiers.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String png = System.getProperty("start.png", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to " + png);
    }

    private static void print(View view, String indent) {
        // Only ids whose top byte is nonzero are looked up. Ids made by View.generateViewId stay
        // below 0x01000000 and have no resource name.
        String id = view.getId() != View.NO_ID && (view.getId() >>> 24) != 0 ? safeName(view) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String shown = view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " (gone)" : " (invisible)";
        System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text + shown);
        // Children of a GONE group are left out, so the printout shows only what could be on
        // screen.
        if (view instanceof ViewGroup && view.getVisibility() != View.GONE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    /**
     * getResourceEntryName throws Resources.NotFoundException, a RuntimeException, for an unknown
     * id; the raw number is printed instead.
     */
    private static String safeName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return String.valueOf(view.getId());
        }
    }
}
