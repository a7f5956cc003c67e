/*
 * Checks how ButtonInfo is built from a theme folder's "data" JSON file or from a JSON string, and
 * how missing or unusable fields fall back to the flat style. It also checks that the shared flat,
 * default and normal styles come back as independent copies, and that parcel and toJSONObject
 * round trips keep every value. Robolectric supplies the Android runtime that Parcel and the
 * org.json classes need.
 */
package com.bralerix.tortaren.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONException;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ButtonInfoTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * TemporaryFolder.newFolder throws if the name already exists, so each test can call this only
     * once.
     */
    private File theme(String data) throws Exception {
        File dir = tmp.newFolder("theme");
        Files.write(new File(dir, "data").toPath(), data.getBytes());
        return dir;
    }

    @Test
    public void readsThemeFolderKeepingColoursAndResolvingFiles() throws Exception {
        // key_press names a file that exists and becomes an absolute path. preview names a missing
        // file and more_key_press points outside the folder, so both fall back to flat values, as
        // does the absent space key. A colour string and the plain text "x" are kept as written.
        File dir = theme("{\"id\":\"7\",\"key_normal\":\"#12345678\",\"key_press\":\"key.png\","
                + "\"preview\":\"gone.png\",\"more_key_press\":\"../outside.png\",\"gesture_line_color\":\"x\"}");
        new File(dir, "key.png").createNewFile();
        new File(dir.getParentFile(), "outside.png").createNewFile();

        ButtonInfo info = new ButtonInfo(dir);

        assertEquals("7", info.id);
        assertEquals("#12345678", info.keyNormal);
        assertEquals(dir.getAbsolutePath() + "/key.png", info.keyPress);
        assertEquals(ButtonInfo.getFlat().preview, info.preview);
        assertEquals(ButtonInfo.getFlat().moreKeyPress, info.moreKeyPress);
        assertEquals(ButtonInfo.getFlat().spaceKeyPress, info.spaceKeyPress);
        assertEquals("x", info.gestureLineColor);
        assertFalse(info.isOldStyle());
    }

    @Test
    public void themeFolderWithoutIdIsNotOldStyleAndBadFileIsAnError() throws Exception {
        assertFalse(new ButtonInfo(theme("{}")).isOldStyle());
        // A folder with no data file and a data file that is not JSON both raise JSONException,
        // unlike the string constructor.
        assertThrows(JSONException.class, () -> new ButtonInfo(tmp.newFolder("empty")));
        File bad = tmp.newFolder("bad");
        Files.write(new File(bad, "data").toPath(), "not json".getBytes());
        assertThrows(JSONException.class, () -> new ButtonInfo(bad));
    }

    @Test
    public void jsonStringTakesFlatDefaultsAndMalformedLeavesNulls() {
        // Fields missing from the string take flat values, so id becomes "0" and keyPress
        // "#33333333".
        ButtonInfo info = new ButtonInfo("{\"key_normal\":\"#FF000000\"}");
        assertEquals("#FF000000", info.keyNormal);
        assertEquals("0", info.id);
        assertTrue(info.isFlat());
        assertEquals("#33333333", info.keyPress);

        // A malformed string does not throw; every field is simply left null.
        ButtonInfo broken = new ButtonInfo("{");
        assertNull(broken.id);
        assertNull(broken.keyNormal);
    }

    @Test
    public void sharedStylesAreCopiesThatCallersCannotAlter() {
        ButtonInfo flat = ButtonInfo.getFlat();
        // Changing a returned style does not reach later calls, so each getter hands out a fresh
        // copy.
        flat.keyNormal = "changed";
        assertEquals("#00FFFFFF", ButtonInfo.getFlat().keyNormal);
        assertEquals("#00FFFFFF", ButtonInfo.getDefault().keyNormal);
        assertTrue(ButtonInfo.getNormal().isNormal());
        assertEquals("#30000000", ButtonInfo.getNormal().keyNormal);
        assertEquals("#00FFFFFF", new ButtonInfo("{}").keyNormal);
    }

    @Test
    public void parcelRoundTripKeepsEveryFieldInPlace() {
        ButtonInfo info = new ButtonInfo("{\"id\":\"9\",\"key_press\":\"#1\",\"gesture_line_color\":\"#2\"}");
        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ButtonInfo back = ButtonInfo.CREATOR.createFromParcel(parcel);
        // toString covers every field, so a read order that differs from the write order would
        // shift values and fail the comparison.
        assertEquals(info.toString(), back.toString());
    }

    @Test
    public void toJsonObjectRoundTripsAndNullFieldsComeBackAsFlat() throws Exception {
        ButtonInfo info = ButtonInfo.getNormal();
        // A null field is left out of the JSON and reads back as the flat default "#33333333".
        info.keyPress = null;
        ButtonInfo back = new ButtonInfo(info.toJSONObject().toString());
        assertEquals("1", back.id);
        assertEquals(info.keyNormal, back.keyNormal);
        assertEquals("#33333333", back.keyPress);
        assertFalse(info.toJSONObject().has("key_press"));
    }
}
