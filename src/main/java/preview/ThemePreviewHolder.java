/*
 * Wires up a DIY preview view tree. The constructor looks up the keys, the groups of edge keys,
 * the popup and four sliders, and sets the switch and back handlers; the static paint applies a
 * CustomThemeInfo to any view tree with the same ids. Each Slider writes its SeekBar's value into
 * SettingService's preferences and passes the raw progress to the Callback, and loadFromSettings
 * reads the value back. Keys are found by name, so the ids tv1 to tv27 and function3 to function6
 * must exist in the layout.
 */
package preview;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.core.util.Consumer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ikeyboard.theme.best.friend.forever.R;
import com.bralerix.tortaren.model.ButtonInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


import customtheme.CustomThemeInfo;
import setting.SettingService;
import transforms.BlurTransformation;

/**
 * The DIY keyboard preview (layout include_theme_preview): its keys by role, the key popup, and
 * the sliders of the keyboard settings it shows (opacity, blur, sound volume, text colour), each
 * kept in the keyboard settings. The switch button shows or hides the keyboard over the
 * background; icon1 is the preview's back button. paint shows a DIY theme on it.
 */
public final class ThemePreviewHolder {
    public final View keyboard;
    public final PopupHolder popupHolder;
    public final List<View> keys;
    public final List<View> functionKeys;
    public final List<View> leftKeys;
    public final List<View> rightKeys;
    public final List<View> bottomKeys;
    public final View space;
    public final Slider opacitySlider;
    public final Slider blurSlider;
    public final Slider soundSlider;
    public final Slider textColorSlider;

    public ThemePreviewHolder(View root, FloatingActionButton previewSwitch, Callback callback, View.OnClickListener back) {
        keyboard = root.findViewById(R.id.preview_keyboard_1);
        popupHolder = new PopupHolder(root.findViewById(R.id.popup));
        keys = views(root, "tv", 1, 27);
        functionKeys = views(root, "function", 3, 6);
        space = root.findViewById(R.id.space);
        // The side groups overlap the bottom group: function5 is in both leftKeys and bottomKeys,
        // and function6 is in both rightKeys and bottomKeys.
        leftKeys = Arrays.asList(root.findViewById(R.id.key_tag_container1), root.findViewById(R.id.tv11),
                root.findViewById(R.id.function3), root.findViewById(R.id.function5));
        rightKeys = Arrays.asList(root.findViewById(R.id.key_tag_container10), root.findViewById(R.id.tv19),
                root.findViewById(R.id.function4), root.findViewById(R.id.function6));
        bottomKeys = Arrays.asList(root.findViewById(R.id.function5), root.findViewById(R.id.tv27), space,
                root.findViewById(R.id.function6));
        // Opacity is stored with scale 1 on a 0 to 255 bar, and the callback gets it as a
        // fraction: progress 51 stores 51.0 and reports 0.2.
        opacitySlider = new Slider(root.findViewById(R.id.seek_bar_opacity), "pref_keyboard_opacity", 1f,
                value -> callback.onOpacityChanged(value / 255f, false));
        opacitySlider.seekBar.setMax(255);
        blurSlider = new Slider(root.findViewById(R.id.seek_bar_blur), "pref_keyboard_blur", 1f, callback::onBlurChanged);
        // Volume uses scale 100: progress 50 is stored as 0.5, and loadFromSettings turns 0.5 back
        // into 50.
        soundSlider = new Slider(root.findViewById(R.id.seek_bar_sound), SettingService.KEY_VOLUME, 100f, callback::onSoundChanged);
        // Moving the text colour slider only stores its value; its callback does nothing.
        textColorSlider = new Slider(root.findViewById(R.id.seek_bar_text_color), "pref_key_text_color", 1f, value -> {
        });
        previewSwitch.setOnClickListener(v -> {
            // Any state other than VISIBLE, including INVISIBLE, counts as hidden, so a tap shows
            // the keyboard and calls onPreviewReady. A tap on a shown keyboard sets it to GONE and
            // calls onPreviewDismissed.
            boolean show = keyboard.getVisibility() != View.VISIBLE;
            keyboard.setVisibility(show ? View.VISIBLE : View.GONE);
            if (show) {
                callback.onPreviewReady();
            } else {
                callback.onPreviewDismissed();
            }
        });
        root.findViewById(R.id.icon1).setOnClickListener(back);
    }

    /**
     * Builds resource names from a prefix and an inclusive range and resolves them with
     * getIdentifier. For example, prefix tv with 1 to 27 gives 27 views in numeric order.
     */
    private static List<View> views(View root, String prefix, int from, int to) {
        List<View> views = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            views.add(root.findViewById(root.getResources().getIdentifier(prefix + i, "id", root.getContext().getPackageName())));
        }
        return views;
    }

    /** Shows the theme on a preview: its background (blurred, at its opacity) and key styles. */
    public static void paint(View root, CustomThemeInfo theme) {
        ImageView background = root.findViewById(R.id.background);
        // The opacity becomes the ImageView's image alpha, from 0 for transparent to 255 for
        // opaque. It is set even when the theme has no background picture.
        background.setImageAlpha(theme.opacity);
        if (theme.background != null) {
            RequestBuilder<Drawable> request = Glide.with(background.getContext()).load(theme.background);
            // Above 1, the picture is loaded at 1/blur of its size before the blur, so blur 4
            // loads a quarter-size image. A blur of 1 or less loads the picture at full size with
            // no blur transform.
            if (theme.blur > 1f) {
                request = request.sizeMultiplier(1f / theme.blur).transform(new BlurTransformation());
            }
            request.into(background);
        }
        // A theme without a button style falls back to ButtonInfo.getDefault. Letter keys,
        // function keys and the space key each get their normal-state drawable.
        ButtonInfo button = theme.button != null ? theme.button : ButtonInfo.getDefault();
        for (View key : views(root, "tv", 1, 27)) {
            key.setBackground(drawable(button.keyNormal));
        }
        for (View key : views(root, "function", 3, 6)) {
            key.setBackground(drawable(button.functionKeyNormal));
        }
        root.findViewById(R.id.space).setBackground(drawable(button.spaceKeyNormal));
    }

    /** A colour, or a picture file of a downloaded button style. */
    private static Drawable drawable(String value) {
        try {
            // A value Color.parseColor accepts, such as #FF0000, becomes a solid colour. Anything
            // it rejects with a runtime exception is read as a file path instead.
            return new ColorDrawable(Color.parseColor(value));
        } catch (RuntimeException e) {
            return Drawable.createFromPath(value);
        }
    }

    public interface Callback {
        void onOpacityChanged(float opacity, boolean isHangup);

        void onBlurChanged(int blur);

        void onSoundChanged(int id);

        void onPreviewReady();

        void onPreviewDismissed();
    }

    public static final class PopupHolder {
        public final View root;

        PopupHolder(View root) {
            this.root = root;
        }
    }

    /** A slider showing one keyboard setting, stored as a float (progress / scale). */
    public static final class Slider implements SeekBar.OnSeekBarChangeListener {
        public final SeekBar seekBar;
        private final String key;
        private final float scale;
        private final Consumer<Integer> onChange;

        Slider(SeekBar seekBar, String key, float scale, Consumer<Integer> onChange) {
            this.seekBar = seekBar;
            this.key = key;
            this.scale = scale;
            this.onChange = onChange;
            seekBar.setOnSeekBarChangeListener(this);
        }

        private static SharedPreferences prefs() {
            return SettingService.instance.prefs;
        }

        public void loadFromSettings() {
            // When the key is missing, the bar keeps its current progress; a stored value is
            // multiplied by scale and rounded.
            if (prefs().contains(key)) {
                seekBar.setProgress(Math.round(prefs().getFloat(key, 0f) * scale));
            }
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only moves made by the user are saved and reported, so when loadFromSettings sets
            // the progress, nothing is written back and the callback is not called.
            if (fromUser) {
                prefs().edit().putFloat(key, progress / scale).apply();
                onChange.accept(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
