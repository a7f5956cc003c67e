/*
 * Robolectric tests of TortaRenActivity, the keyboard theme maker, with the content server
 * running. The background page lists server groups and applies pictures, gallery picks and camera
 * shots. The button page applies built-in styles and downloads server ones. The effect panels set
 * blur, opacity and key effect, and save passes these values on as extras. Storage permission
 * gates applying a picture or a style. The request goes straight out, or goes through a rationale
 * dialog, and a choice made before the grant is applied when the grant comes in. The helpers row
 * and color lay out a list so a row can be tapped, and read a key's flat colour.
 */
package tortaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.tortaren.model.ButtonItem;
import com.ikeyboard.theme.best.friend.forever.R;

import contentserver.Await;
import contentserver.ContentServer;
import creator.DiyImageSource;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TortaRenActivityTest {
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private TortaRenActivity activity;

    @Before
    public void start() throws Exception {
        ContentServer.start();
        // Built after the server starts, so the pickers' first loads reach it. withNoServer builds
        // its own activity after stopping the server.
        activity = Robolectric.buildActivity(TortaRenActivity.class).setup().get();
    }

    private static View row(RecyclerView list, int position) {
        // The list is laid out 1080 px wide and 20000 px tall so that every row has a view holder.
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int color(View key) {
        // Works only for keys whose background is a ColorDrawable; any other background throws
        // ClassCastException.
        return ((ColorDrawable) key.getBackground()).getColor();
    }

    @Test
    public void pickerListsServerGroupsAndAppliesAPicture() throws Exception {
        Await.until(() -> activity.backgroundPage.items.size() == 10);
        // Positions 0 and 7 have type 2, and 7 carries the Colours group. Positions 1 and 2 (type
        // 3) are the gallery and camera rows tapped below; the rest have type 1.
        int[] types = {2, 3, 3, 1, 1, 1, 1, 2, 1, 1};
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], activity.backgroundPage.items.get(i).type);
        }
        assertEquals("Colours", activity.backgroundPage.items.get(7).group.title);
        // The grant comes first, so tapping sky applies it at once;
        // storagePermissionIsAskedWhileMissing covers a tap without the grant.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        RecyclerView list = (RecyclerView) activity.backgroundPage.getView();
        View sky = row(list, 4);
        // Sky starts marked new, and the opacity bar is covered until a picture is set.
        assertEquals(View.VISIBLE, sky.findViewById(R.id.v_tag_new).getVisibility());
        View cover = activity.preview.findViewById(R.id.seek_bar_opacity_cover);
        assertEquals(View.VISIBLE, cover.getVisibility());
        sky.performClick();
        assertEquals(View.GONE, cover.getVisibility());
        assertTrue(activity.theme.background.endsWith("diy/img/sky.png"));
        assertEquals(activity.theme.background, DiyImageSource.imageUrl);
        // Applying sky stores false under "sky" in that preferences file, and the new tag goes off
        // after the grant in the permission test.
        assertFalse(activity.getSharedPreferences("548464864", 0).getBoolean("sky", true));
        assertEquals(View.VISIBLE, row(list, 4).findViewById(R.id.selected).getVisibility());
        // Analytics events are logged under the tag "Analytics", with the event name first in the
        // message.
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.startsWith("custom_background set_background")));

        row(list, 1).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A picture from the gallery replaces the background with its content uri and clears
        // DiyImageSource.imageUrl, which is set only for server pictures.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://pics/1")));
        assertEquals("content://pics/1", activity.theme.background);
        assertNull(DiyImageSource.imageUrl);
        row(list, 2).performClick();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void withNoServerThePickerShowsHotAndPlaceholders() throws Exception {
        ContentServer.stop();
        activity = Robolectric.buildActivity(TortaRenActivity.class).setup().get();
        // Without the server, the picker falls back to thirteen items: a Hot group first and a
        // last item with no background picture.
        Await.until(() -> activity.backgroundPage.items.size() == 13);
        assertEquals("Hot", activity.backgroundPage.items.get(0).group.title);
        assertNull(activity.backgroundPage.items.get(12).background.background);
        activity.showTab(1);
        // Without the server, tapping the third button style neither asks for storage nor sets a
        // button.
        row((RecyclerView) activity.buttonPage.getView(), 2).findViewById(R.id.view_custom_theme_button_item_button).performClick();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertNull(activity.theme.button);
    }

    @Test
    public void storagePermissionIsAskedWhileMissing() throws Exception {
        Await.until(() -> activity.backgroundPage.items.size() == 10);
        RecyclerView list = (RecyclerView) activity.backgroundPage.getView();
        row(list, 4).performClick();
        // The background page asks with request code 3, while the button page asks with 4, as
        // noted below.
        assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertNull(activity.theme.background);
        // Once a rationale is due, a second tap shows a dialog first, and the request is made only
        // from its positive button.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        row(list, 4).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the looper runs the work posted by the dialog click, so the permission request is
        // recorded.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // Robolectric records a request but never answers it, so the result is delivered by hand.
        // The sky picture, still waiting, is then applied.
        activity.onRequestPermissionsResult(3, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(activity.theme.background.endsWith("diy/img/sky.png"));
        assertEquals(View.GONE, row(list, 4).findViewById(R.id.v_tag_new).getVisibility());
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.startsWith("custom_background set_background")));

        // Denied, with no rationale due: the tap asks at once without a dialog, leaves the button
        // unset and logs check_permission.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        activity.showTab(1);
        Await.until(() -> activity.buttonPage.adapter.items.size() == 3);
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, false);
        row((RecyclerView) activity.buttonPage.getView(), 0).findViewById(R.id.view_custom_theme_button_item_button).performClick();
        assertEquals(STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(activity.theme.button);
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.startsWith("custom_button check_permission")));
    }

    @Test
    public void buttonStylesApplyBuiltInAndDownloadServerOnes() throws Exception {
        activity.showTab(1);
        Await.until(() -> activity.buttonPage.adapter.items.size() == 3);
        RecyclerView list = (RecyclerView) activity.buttonPage.getView();
        // Rationale, allow: the fragment asks (request code 4), and the grant applies the waiting style.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        row(list, 0).findViewById(R.id.view_custom_theme_button_item_button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.theme.button);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // The recorded request code is passed back rather than a fixed 4, so the test follows
        // whatever code the fragment used.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("0", activity.theme.button.id);
        row(list, 1).findViewById(R.id.view_custom_theme_button_item_button).performClick();
        assertEquals("1", activity.theme.button.id);
        // Built-in style "1" gives key tv1 the colour 0x30000000.
        assertEquals(0x30000000, color(activity.preview.findViewById(R.id.tv1)));
        ButtonItem neon = activity.buttonPage.adapter.items.get(2);
        row(list, 2).findViewById(R.id.view_custom_theme_button_item_button).performClick();
        // A server style is downloaded on its first tap, and status 2 marks it as ready. Only the
        // second tap applies its colours and logs set_button with id neon, type custom.
        Await.until(() -> neon.status == 2);
        row(list, 2).findViewById(R.id.view_custom_theme_button_item_button).performClick();
        assertEquals(0x806C4BD8, color(activity.preview.findViewById(R.id.tv1)));
        assertEquals(0x8000B8C0, color(activity.preview.findViewById(R.id.function3)));
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.equals("custom_button set_button {id=neon, type=custom}")));
    }

    @Test
    public void effectPanelsReportBlurOpacityAndEffectAndSaveLeadsOn() {
        View effects = activity.preview.findViewById(R.id.layout_button_effect);
        assertEquals(View.GONE, effects.getVisibility());
        activity.showTab(2);
        assertEquals(View.VISIBLE, effects.getVisibility());
        SeekBar blur = activity.preview.findViewById(R.id.seek_bar_blur);
        // The drag is started first, as a finger would start it. Progress 8, 16 and 20 then read
        // as blur 1, 5 and 6, and the value at stop is the one saved.
        activity.panel.blur.onStartTrackingTouch(blur);
        blur.setProgress(8);
        assertEquals(1f, activity.theme.blur, 0f);
        blur.setProgress(16);
        assertEquals(5f, activity.theme.blur, 0f);
        blur.setProgress(20);
        activity.panel.blur.onStopTrackingTouch(blur);
        assertEquals(6f, activity.theme.blur, 0f);
        SeekBar opacity = activity.preview.findViewById(R.id.seek_bar_opacity);
        // Opacity 100 is stored in the theme and also becomes the background image's alpha.
        opacity.setProgress(100);
        assertEquals(100, activity.theme.opacity);
        assertEquals(100, ((ImageView) activity.preview.findViewById(R.id.background)).getImageAlpha());
        row(activity.preview.findViewById(R.id.button_effect_list), 2).performClick();
        assertEquals(2, activity.theme.buttonEffect.type);
        // The hide-keyboard control hides the preview keyboard so the background can be seen on
        // its own.
        activity.preview.findViewById(R.id.seek_bar_opacity_hide_keyboard).performClick();
        assertEquals(View.GONE, activity.preview.findViewById(R.id.preview_keyboard_1).getVisibility());

        // Save opens SAVE_PAGE with the current blur, opacity and effect type as extras: 6, 100
        // and 2 after the steps above.
        activity.findViewById(R.id.tv_tortaren_save).performClick();
        Intent save = shadowOf(activity).getNextStartedActivity();
        assertEquals(TortaRenActivity.SAVE_PAGE, save.getComponent().getClassName());
        assertEquals(6f, save.getFloatExtra("blur", 0), 0f);
        assertEquals(100, save.getIntExtra("opacity", 0));
        assertEquals(2, save.getIntExtra("effect", 0));
    }
}
