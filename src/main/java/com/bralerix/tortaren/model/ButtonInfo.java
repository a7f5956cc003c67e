/*
 * ButtonInfo describes keyboard button styling, where each style value is a string holding either
 * a color accepted by Color.parseColor or an absolute path to an image inside a theme folder. Two
 * built-in presets, flat and normal, are parsed once from embedded JSON into static instances, and
 * getDefault, getFlat and getNormal hand out copies of them. The File constructor reads a theme's
 * "data" file and resolves each non-color value against the theme folder, falling back to the flat
 * preset value when the path is missing or escapes the folder. Instances move between components
 * as a Parcelable, to and from JSON through org.json, and through LoganSquare via the annotated
 * non-private fields. The copy constructor, the parcel and toJSONObject carry only id and the ten
 * styling fields, not icon, iconBackgroundColor or downloadUrl.
 */
package com.bralerix.tortaren.model;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import utils.FileHelper;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class ButtonInfo implements Parcelable {
    /**
     * Source text for the FLAT instance (id "0"); DEFAULT_JSON_STRING below holds the same
     * content.
     */
    private static final String FLAT_JSON_STRING = "{\n" +
            "  \"id\": \"0\",\n" +
            "  \"key_normal\": \"#00FFFFFF\",\n" +
            "  \"key_press\": \"#33333333\",\n" +
            "  \"function_key_normal\": \"#30000000\",\n" +
            "  \"function_key_press\": \"#77000000\",\n" +
            "  \"space_key_normal\": \"#30000000\",\n" +
            "  \"space_key_press\": \"#77000000\",\n" +
            "  \"preview\": \"#564A6F\",\n" +
            "  \"more_keyboard_background\": \"#564A6F\",\n" +
            "  \"more_key_press\": \"40FFFFFF\",\n" +
            "  \"gesture_line_color\": \"#FF00B8C0\"\n" +
            "}\n\n";

    /**
     * Source text for the NORMAL instance (id "1"), parsed once by the private int constructor.
     */
    private static final String NORMAL_JSON_STRING = "{\n" +
            "  \"id\": \"1\",\n" +
            "  \"key_normal\": \"#30000000\",\n" +
            "  \"key_press\": \"#30564A6F\",\n" +
            "  \"function_key_normal\": \"#00FFFFFF\",\n" +
            "  \"function_key_press\": \"#33333333\",\n" +
            "  \"space_key_normal\": \"#30000000\",\n" +
            "  \"space_key_press\": \"#30564A6F\",\n" +
            "  \"preview\": \"#564A6F\",\n" +
            "  \"more_keyboard_background\": \"#564A6F\",\n" +
            "  \"more_key_press\": \"40FFFFFF\",\n" +
            "  \"gesture_line_color\": \"#FF00B8C0\"\n" +
            "}\n";

    public static final String DEFAULT_JSON_STRING = "{\n" +
            "  \"id\": \"0\",\n" +
            "  \"key_normal\": \"#00FFFFFF\",\n" +
            "  \"key_press\": \"#33333333\",\n" +
            "  \"function_key_normal\": \"#30000000\",\n" +
            "  \"function_key_press\": \"#77000000\",\n" +
            "  \"space_key_normal\": \"#30000000\",\n" +
            "  \"space_key_press\": \"#77000000\",\n" +
            "  \"preview\": \"#564A6F\",\n" +
            "  \"more_keyboard_background\": \"#564A6F\",\n" +
            "  \"more_key_press\": \"40FFFFFF\",\n" +
            "  \"gesture_line_color\": \"#FF00B8C0\"\n" +
            "}\n\n";

    /**
     * Used as the path prefix when a theme value is already a color, and as the id when a theme's
     * data file has none.
     */
    public static final String EMPTY = "";
    /**
     * Compared with id by isFlat; it matches the "id" in FLAT_JSON_STRING.
     */
    public static final String FLAT_ID = "0";
    public static final String NORMAL_ID = "1";
    public static final String PLACEHOLDER_ID = "placeholder_id";

    /**
     * Both presets are built during class initialization from the compile-time constant JSON
     * strings above.
     */
    private static final ButtonInfo NORMAL = new ButtonInfo(1);
    private static final ButtonInfo FLAT = new ButtonInfo(0);
    /**
     * Must stay after FLAT: static fields initialize in declaration order, so placed earlier it
     * would be null and every fallback below would fail.
     */
    private static final ButtonInfo DEFAULT = FLAT;

    @JsonField(name = Key.ID)
    public String id;

    /**
     * Each styling field holds either a color string or, after theme loading, an absolute file
     * path.
     */
    @JsonField(name = Key.KEY_NORMAL)
    public String keyNormal;

    @JsonField(name = Key.KEY_PRESS)
    public String keyPress;

    @JsonField(name = Key.FUNCTION_KEY_NORMAL)
    public String functionKeyNormal;

    @JsonField(name = Key.FUNCTION_KEY_PRESS)
    public String functionKeyPress;

    @JsonField(name = Key.SPACE_KEY_NORMAL)
    public String spaceKeyNormal;

    @JsonField(name = Key.SPACE_KEY_PRESS)
    public String spaceKeyPress;

    @JsonField(name = Key.PREVIEW)
    public String preview;

    @JsonField(name = Key.MORE_KEYBOARD_BACKGROUND)
    public String moreKeyboardBackground;

    @JsonField(name = Key.MORE_KEY_PRESS)
    public String moreKeyPress;

    @JsonField(name = Key.GESTURE_LINE_COLOR)
    public String gestureLineColor;

    /**
     * The last three fields are set only by the four-argument constructor or by LoganSquare
     * mapping; none of the copying, parceling or JSON methods here carries them.
     */
    @JsonField(name = Key.ICON)
    public String icon;

    @JsonField(name = Key.ICON_BACKGROUND_COLOR)
    public String iconBackgroundColor;

    @JsonField(name = Key.DOWNLOAD_URL)
    public String downloadUrl;

    /**
     * Leaves every field null, for code that fills the fields afterwards, such as LoganSquare
     * mapping of the annotated fields.
     */
    public ButtonInfo() {
    }

    /**
     * Only these four fields are set; all styling fields and gestureLineColor stay null.
     */
    public ButtonInfo(String id, String downloadUrl, String icon, String iconBackgroundColor) {
        this.id = id;
        this.downloadUrl = downloadUrl;
        this.icon = icon;
        this.iconBackgroundColor = iconBackgroundColor;
    }

    /**
     * Type 0 selects the flat JSON and any other value selects the normal JSON. optString without
     * a fallback yields "" for an absent key. If parsing threw, the exception would only be
     * printed and the fields would stay null.
     */
    private ButtonInfo(int type) {
        String json = type == 0 ? FLAT_JSON_STRING : NORMAL_JSON_STRING;
        try {
            JSONObject jsonObject = new JSONObject(json);
            id = jsonObject.optString(Key.ID);
            keyNormal = jsonObject.optString(Key.KEY_NORMAL);
            keyPress = jsonObject.optString(Key.KEY_PRESS);
            functionKeyNormal = jsonObject.optString(Key.FUNCTION_KEY_NORMAL);
            functionKeyPress = jsonObject.optString(Key.FUNCTION_KEY_PRESS);
            spaceKeyNormal = jsonObject.optString(Key.SPACE_KEY_NORMAL);
            spaceKeyPress = jsonObject.optString(Key.SPACE_KEY_PRESS);
            preview = jsonObject.optString(Key.PREVIEW);
            moreKeyboardBackground = jsonObject.optString(Key.MORE_KEYBOARD_BACKGROUND);
            moreKeyPress = jsonObject.optString(Key.MORE_KEY_PRESS);
            gestureLineColor = jsonObject.optString(Key.GESTURE_LINE_COLOR);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a copy so callers can change fields without altering the shared static preset that
     * other lookups and fallbacks read.
     */
    public static ButtonInfo getDefault() {
        return DEFAULT.clone();
    }

    public static ButtonInfo getFlat() {
        return FLAT.clone();
    }

    public static ButtonInfo getNormal() {
        return NORMAL.clone();
    }

    // Values that are not colors are taken as file paths inside the theme folder;
    // a path that does not exist or lies outside that folder falls back to the default value.
    public ButtonInfo(File themePath) throws JSONException {
        // The theme description is expected in a file named "data" directly inside the theme
        // folder.
        File themeInfoFile = new File(themePath, "data");
        String jsonData = FileHelper.readText(themeInfoFile);
        // Unlike the String constructor, a malformed data file throws JSONException to the caller
        // instead of being swallowed.
        JSONObject jsonObject = new JSONObject(jsonData);
        String pkgPath = themePath.getAbsolutePath();
        // A missing id becomes EMPTY rather than the preset id, so a theme without an id is
        // neither flat nor normal.
        id = jsonObject.optString(Key.ID, EMPTY);
        ButtonInfo defaultButtonInfo = DEFAULT;
        // Example: "bg/key.png" is not a color, so keyNormal becomes pkgPath + "/bg/key.png" and
        // is kept only if that file exists inside the folder. "../x.png" resolves outside it and
        // falls back to "#00FFFFFF". "#FF112233" gets the EMPTY prefix and passes the later check
        // untouched.
        String tempKeyNormal = jsonObject.optString(Key.KEY_NORMAL, defaultButtonInfo.keyNormal);
        keyNormal = isColor(tempKeyNormal) ? ButtonInfo.EMPTY : pkgPath + "/";
        keyNormal = keyNormal + tempKeyNormal;
        // The second isColor check skips the file tests for colors; a missing key yields the
        // default color, which also skips them.
        if (!isColor(keyNormal) && (!new File(keyNormal).exists()
                || !isInThemeFolder(themePath, keyNormal))) {
            keyNormal = defaultButtonInfo.keyNormal;
        }

        // The next seven fields repeat the keyNormal resolution exactly, each falling back to its
        // own flat preset value.
        String tempKeyPress = jsonObject.optString(Key.KEY_PRESS, defaultButtonInfo.keyPress);
        keyPress = isColor(tempKeyPress) ? ButtonInfo.EMPTY : pkgPath + "/";
        keyPress = keyPress + tempKeyPress;
        if (!isColor(keyPress) && (!new File(keyPress).exists()
                || !isInThemeFolder(themePath, keyPress))) {
            keyPress = defaultButtonInfo.keyPress;
        }

        String tempFunctionKeyNormal = jsonObject
                .optString(Key.FUNCTION_KEY_NORMAL, defaultButtonInfo.functionKeyNormal);
        functionKeyNormal = isColor(tempFunctionKeyNormal) ? ButtonInfo.EMPTY : pkgPath + "/";
        functionKeyNormal = functionKeyNormal + tempFunctionKeyNormal;
        if (!isColor(functionKeyNormal) && (!new File(functionKeyNormal).exists()
                || !isInThemeFolder(themePath, functionKeyNormal))) {
            functionKeyNormal = defaultButtonInfo.functionKeyNormal;
        }

        String tempFunctionKeyPress = jsonObject
                .optString(Key.FUNCTION_KEY_PRESS, defaultButtonInfo.functionKeyPress);
        functionKeyPress = isColor(tempFunctionKeyPress) ? ButtonInfo.EMPTY : pkgPath + "/";
        functionKeyPress = functionKeyPress + tempFunctionKeyPress;
        if (!isColor(functionKeyPress) && (!new File(functionKeyPress).exists()
                || !isInThemeFolder(themePath, functionKeyPress))) {
            functionKeyPress = defaultButtonInfo.functionKeyPress;
        }

        String tempSpaceKeyNormal = jsonObject
                .optString(Key.SPACE_KEY_NORMAL, defaultButtonInfo.spaceKeyNormal);
        spaceKeyNormal = isColor(tempSpaceKeyNormal) ? ButtonInfo.EMPTY : pkgPath + "/";
        spaceKeyNormal = spaceKeyNormal + tempSpaceKeyNormal;
        if (!isColor(spaceKeyNormal) && (!new File(spaceKeyNormal).exists()
                || !isInThemeFolder(themePath, spaceKeyNormal))) {
            spaceKeyNormal = defaultButtonInfo.spaceKeyNormal;
        }

        String tempSpaceKeyPress = jsonObject
                .optString(Key.SPACE_KEY_PRESS, defaultButtonInfo.spaceKeyPress);
        spaceKeyPress = isColor(tempSpaceKeyPress) ? ButtonInfo.EMPTY :
                pkgPath + "/";
        spaceKeyPress = spaceKeyPress + tempSpaceKeyPress;
        if (!isColor(spaceKeyPress) && (!new File(spaceKeyPress).exists()
                || !isInThemeFolder(themePath, spaceKeyPress))) {
            spaceKeyPress = defaultButtonInfo.spaceKeyPress;
        }

        String tempPreview = jsonObject.optString(Key.PREVIEW, defaultButtonInfo.preview);
        preview = isColor(tempPreview) ? EMPTY : pkgPath + "/";
        preview = preview + tempPreview;
        if (!isColor(preview) && (!new File(preview).exists()
                || !isInThemeFolder(themePath, preview))) {
            preview = defaultButtonInfo.preview;
        }

        String tempMoreKeyboardBackground = jsonObject
                .optString(Key.MORE_KEYBOARD_BACKGROUND, defaultButtonInfo.moreKeyboardBackground);
        moreKeyboardBackground = isColor(tempMoreKeyboardBackground) ? EMPTY : pkgPath + "/";
        moreKeyboardBackground = moreKeyboardBackground + tempMoreKeyboardBackground;
        if (!isColor(moreKeyboardBackground) && (!new File(moreKeyboardBackground).exists()
                || !isInThemeFolder(themePath, moreKeyboardBackground))) {
            moreKeyboardBackground = defaultButtonInfo.moreKeyboardBackground;
        }

        String tempMoreKeyPress = jsonObject
                .optString(Key.MORE_KEY_PRESS, defaultButtonInfo.moreKeyPress);
        moreKeyPress = isColor(tempMoreKeyPress) ? ButtonInfo.EMPTY : pkgPath + "/";
        moreKeyPress = moreKeyPress + tempMoreKeyPress;
        if (!isColor(moreKeyPress) && (!new File(moreKeyPress).exists()
                || !isInThemeFolder(themePath, moreKeyPress))) {
            moreKeyPress = defaultButtonInfo.moreKeyPress;
        }

        // Copied as read, with no color check and no path resolution, so any string in the data
        // file is stored.
        gestureLineColor = jsonObject.optString(Key.GESTURE_LINE_COLOR, defaultButtonInfo.gestureLineColor);
    }

    /**
     * Canonical paths resolve ".." segments and symbolic links before comparing. The trailing
     * separator stops a sibling such as "/themes/abc2/x" from matching base "/themes/abc". An
     * IOException counts as outside, which makes the caller fall back to the default.
     */
    private static boolean isInThemeFolder(File themePath, String path) {
        try {
            String base = themePath.getCanonicalPath() + File.separator;
            return new File(path).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Any exception from Color.parseColor, such as an unknown color name or malformed hex, means
     * "not a color", and the caller then treats the string as a file path.
     */
    private boolean isColor(String colorStr) {
        try {
            Color.parseColor(colorStr);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public ButtonInfo clone() {
        return new ButtonInfo(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them; adding or reordering a
     * field requires changing both methods together.
     */
    public ButtonInfo(Parcel in) {
        this.id = in.readString();
        this.keyNormal = in.readString();
        this.keyPress = in.readString();
        this.functionKeyNormal = in.readString();
        this.functionKeyPress = in.readString();
        this.spaceKeyNormal = in.readString();
        this.spaceKeyPress = in.readString();
        this.preview = in.readString();
        this.moreKeyboardBackground = in.readString();
        this.moreKeyPress = in.readString();
        this.gestureLineColor = in.readString();
    }

    /**
     * Copies the string references for id and the ten styling fields; since strings are immutable,
     * later changes to either object do not affect the other.
     */
    public ButtonInfo(ButtonInfo buttonInfo) {
        this.id = buttonInfo.id;
        this.keyNormal = buttonInfo.keyNormal;
        this.keyPress = buttonInfo.keyPress;
        this.functionKeyNormal = buttonInfo.functionKeyNormal;
        this.functionKeyPress = buttonInfo.functionKeyPress;
        this.spaceKeyNormal = buttonInfo.spaceKeyNormal;
        this.spaceKeyPress = buttonInfo.spaceKeyPress;
        this.preview = buttonInfo.preview;
        this.moreKeyboardBackground = buttonInfo.moreKeyboardBackground;
        this.moreKeyPress = buttonInfo.moreKeyPress;
        this.gestureLineColor = buttonInfo.gestureLineColor;
    }

    /**
     * Android uses this to rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Creator<ButtonInfo> CREATOR = new Creator<ButtonInfo>() {
        @Override
        public ButtonInfo createFromParcel(Parcel in) {
            return new ButtonInfo(in);
        }

        @Override
        public ButtonInfo[] newArray(int size) {
            return new ButtonInfo[size];
        }
    };

    /**
     * A null id gives false because equals is called on the constant. A theme whose data declares
     * id "0" also counts as flat.
     */
    public boolean isFlat() {
        return ButtonInfo.FLAT_ID.equals(id);
    }

    public boolean isNormal() {
        return ButtonInfo.NORMAL_ID.equals(id);
    }

    /**
     * True only for the two preset ids "0" and "1"; theme-loaded instances with other ids are not
     * old style.
     */
    public boolean isOldStyle() {
        return isFlat() || isNormal();
    }

    @Override
    public String toString() {
        return "ButtonInfo{" +
                "id='" + id + '\'' +
                ", keyNormal='" + keyNormal + '\'' +
                ", keyPress='" + keyPress + '\'' +
                ", functionKeyNormal='" + functionKeyNormal + '\'' +
                ", functionKeyPress='" + functionKeyPress + '\'' +
                ", spaceKeyNormal='" + spaceKeyNormal + '\'' +
                ", spaceKeyPress='" + spaceKeyPress + '\'' +
                ", preview='" + preview + '\'' +
                ", moreKeyboardBackground='" + moreKeyboardBackground + '\'' +
                ", moreKeyPress='" + moreKeyPress + '\'' +
                ", gestureLineColor='" + gestureLineColor + '\'' +
                '}';
    }

    /**
     * Each missing key falls back to the flat preset value, so "{\"id\":\"1\"}" yields isNormal()
     * true but with flat colors. Malformed input is printed, not thrown, and leaves every field
     * null.
     */
    public ButtonInfo(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            id = jsonObject.optString(Key.ID, ButtonInfo.DEFAULT.id);
            keyNormal = jsonObject.optString(Key.KEY_NORMAL, ButtonInfo.DEFAULT.keyNormal);
            keyPress = jsonObject.optString(Key.KEY_PRESS, ButtonInfo.DEFAULT.keyPress);
            functionKeyNormal = jsonObject
                    .optString(Key.FUNCTION_KEY_NORMAL, ButtonInfo.DEFAULT.functionKeyNormal);
            functionKeyPress = jsonObject
                    .optString(Key.FUNCTION_KEY_PRESS, ButtonInfo.DEFAULT.functionKeyPress);
            spaceKeyNormal = jsonObject
                    .optString(Key.SPACE_KEY_NORMAL, ButtonInfo.DEFAULT.spaceKeyNormal);
            spaceKeyPress = jsonObject
                    .optString(Key.SPACE_KEY_PRESS, ButtonInfo.DEFAULT.spaceKeyPress);
            preview = jsonObject.optString(Key.PREVIEW, ButtonInfo.DEFAULT.preview);
            moreKeyboardBackground = jsonObject
                    .optString(Key.MORE_KEYBOARD_BACKGROUND, ButtonInfo.DEFAULT.moreKeyboardBackground);
            moreKeyPress = jsonObject
                    .optString(Key.MORE_KEY_PRESS, ButtonInfo.DEFAULT.moreKeyPress);
            gestureLineColor = jsonObject
                    .optString(Key.GESTURE_LINE_COLOR, ButtonInfo.DEFAULT.gestureLineColor);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the same keys that the String constructor reads, so the result can be turned back
     * into an instance with toString(). A null field makes put drop that key, and on reading back
     * that field takes the flat default.
     */
    public JSONObject toJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(Key.ID, this.id);
            jsonObject.put(Key.KEY_NORMAL, this.keyNormal);
            jsonObject.put(Key.KEY_PRESS, this.keyPress);
            jsonObject.put(Key.FUNCTION_KEY_NORMAL, this.functionKeyNormal);
            jsonObject.put(Key.FUNCTION_KEY_PRESS, this.functionKeyPress);
            jsonObject.put(Key.SPACE_KEY_NORMAL, this.spaceKeyNormal);
            jsonObject.put(Key.SPACE_KEY_PRESS, this.spaceKeyPress);
            jsonObject.put(Key.PREVIEW, this.preview);
            jsonObject.put(Key.MORE_KEYBOARD_BACKGROUND, this.moreKeyboardBackground);
            jsonObject.put(Key.MORE_KEY_PRESS, this.moreKeyPress);
            jsonObject.put(Key.GESTURE_LINE_COLOR, this.gestureLineColor);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.keyNormal);
        dest.writeString(this.keyPress);
        dest.writeString(this.functionKeyNormal);
        dest.writeString(this.functionKeyPress);
        dest.writeString(this.spaceKeyNormal);
        dest.writeString(this.spaceKeyPress);
        dest.writeString(this.preview);
        dest.writeString(this.moreKeyboardBackground);
        dest.writeString(this.moreKeyPress);
        dest.writeString(this.gestureLineColor);
    }

    /**
     * These key names are shared by the LoganSquare annotations, the org.json parsing and
     * toJSONObject, so renaming one changes the stored format that all three use. Note that
     * ICON_BACKGROUND_COLOR maps to "icon_bg_color", not to the field name.
     */
    public class Key {
        public static final String ID = "id";
        public static final String KEY_NORMAL = "key_normal";
        public static final String KEY_PRESS = "key_press";
        public static final String FUNCTION_KEY_NORMAL = "function_key_normal";
        public static final String FUNCTION_KEY_PRESS = "function_key_press";
        public static final String SPACE_KEY_NORMAL = "space_key_normal";
        public static final String SPACE_KEY_PRESS = "space_key_press";
        public static final String PREVIEW = "preview";
        public static final String MORE_KEYBOARD_BACKGROUND = "more_keyboard_background";
        public static final String MORE_KEY_PRESS = "more_key_press";
        public static final String GESTURE_LINE_COLOR = "gesture_line_color";

        public static final String ICON = "icon";
        public static final String ICON_BACKGROUND_COLOR = "icon_bg_color";

        public static final String DOWNLOAD_URL = "download_url";

        private Key() {
        }
    }

}
