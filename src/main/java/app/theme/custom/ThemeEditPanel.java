/*
 * The constructor finds the three panels under root and wraps each one in a listener object. It
 * then wires the blur and opacity seek bars and the effect list, and every change goes to the one
 * Listener. The effect list's adapter is built inline and keeps selectedEffect as the only record
 * of which thumbnail is circled. show hides or shows all three panel roots together.
 */
package app.theme.custom;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.best.friend.forever.R;

import customtheme.ButtonEffect;

/**
 * The DIY creator's edit panels under the keyboard preview: the blur and opacity sliders and the
 * button effect list, each with a hide-keyboard button. The sliders' listeners are registered
 * here; the effect panel starts hidden.
 */
public final class ThemeEditPanel {
    /** Key press effects: none, then two colours of glow. */
    static final int[] EFFECT_ICONS = {R.drawable.diy_effect_none, R.drawable.diy_effect_1, R.drawable.diy_effect_2};
    public final BlurSeekListener blur;
    public final OpacitySeekListener opacity;
    public final EffectHideKeyboardListener effect;
    /**
     * An index into EFFECT_ICONS. It starts at 0, so the no-effect icon is circled first.
     */
    public int selectedEffect;

    public ThemeEditPanel(View root, Listener listener) {
        blur = new BlurSeekListener(root.findViewById(R.id.layout_blur), listener);
        blur.seekBar.setOnSeekBarChangeListener(blur);
        opacity = new OpacitySeekListener(root.findViewById(R.id.layout_opacity), listener);
        // Set before the listener is attached, so starting at full opacity (255) sends no
        // onOpacityChanged.
        opacity.seekBar.setProgress(255);
        opacity.seekBar.setOnSeekBarChangeListener(opacity);
        effect = new EffectHideKeyboardListener(root.findViewById(R.id.layout_button_effect), listener);
        RecyclerView effects = root.findViewById(R.id.button_effect_list);
        // Horizontal and not reversed, so the icons run left to right in EFFECT_ICONS order.
        effects.setLayoutManager(new LinearLayoutManager(root.getContext(), RecyclerView.HORIZONTAL, false));
        effects.setAdapter(new RecyclerView.Adapter<ButtonEffectHolder>() {
            @Override
            public ButtonEffectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ButtonEffectHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.diy_effect_item, parent, false));
            }

            @Override
            public void onBindViewHolder(ButtonEffectHolder holder, int position) {
                // Each position shows the icon at the same index, so the list length and the icon
                // table must stay in step.
                holder.thumbnail.setImageResource(EFFECT_ICONS[position]);
                holder.selectedCircle.setVisibility(position == selectedEffect ? View.VISIBLE : View.GONE);
                holder.itemView.setOnClickListener(v -> {
                    // The position is read when the click happens, not captured at bind time, so
                    // it stays right after the row is reused.
                    selectedEffect = holder.getAdapterPosition();
                    // Rebinding every row moves the circle from the old choice to the new one.
                    notifyDataSetChanged();
                    // Both ButtonEffect arguments get the same index, e.g. tapping the last icon
                    // gives ButtonEffect(2, 2).
                    listener.onButtonEffectChanged(new ButtonEffect(selectedEffect, selectedEffect));
                });
            }

            @Override
            public int getItemCount() {
                return EFFECT_ICONS.length;
            }
        });
    }

    /** Shows the panels (the creator's effect tab) or hides them. */
    public void show(boolean shown) {
        int visibility = shown ? View.VISIBLE : View.GONE;
        blur.rootView.setVisibility(visibility);
        opacity.rootView.setVisibility(visibility);
        // The three panels are always shown or hidden together.
        effect.rootView.setVisibility(visibility);
    }

    public interface Listener {
        void hideKeyboard();

        void onBlurChanged(float blur, boolean done);

        void onOpacityChanged(int opacity);

        void onButtonEffectChanged(ButtonEffect effect);
    }
}
