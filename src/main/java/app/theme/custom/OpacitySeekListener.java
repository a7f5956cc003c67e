/*
 * Runs the theme editor's opacity slider. The SeekBar range is set to 0..255, and the raw progress
 * goes to ThemeEditPanel.Listener.onOpacityChanged on every change, with no threshold. A cover
 * view is given this click listener, which ignores its id. applyEnabledStyle tints the thumb and
 * hides that cover. The hide-keyboard button calls the listener's hideKeyboard.
 */
package app.theme.custom;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.ikeyboard.theme.best.friend.forever.R;

public final class OpacitySeekListener implements SeekBar.OnSeekBarChangeListener,
        View.OnClickListener {
    public View rootView;

    public ThemeEditPanel.Listener listener;

    public SeekBar seekBar;

    public View hideKeyboardView;

    public View coverView;

    public OpacitySeekListener(View view, ThemeEditPanel.Listener listener) {
        this.rootView = view;
        this.listener = listener;
        this.seekBar = view.findViewById(R.id.seek_bar_opacity);
        ((ImageView) view.findViewById(R.id.seek_bar_opacity_icon)).setOnClickListener(this);
        this.hideKeyboardView = this.rootView.findViewById(R.id.seek_bar_opacity_hide_keyboard);
        // The 0..255 range means the listener receives the progress unchanged; for example,
        // progress 128 is reported as 128, about half of the maximum.
        this.seekBar.setMax(255);
        this.hideKeyboardView.setOnClickListener(this);
        this.coverView = this.rootView.findViewById(R.id.seek_bar_opacity_cover);
        this.coverView.setOnClickListener(this);
    }

    public final int getOpacity() {
        return this.seekBar.getProgress();
    }

    public final void hide() {
        this.rootView.setVisibility(View.GONE);
    }

    public final void applyEnabledStyle() {
        int color = this.rootView.getResources().getColor(R.color.opacity_seek_bar_color_enable);
        Drawable thumb = this.seekBar.getThumb();
        // A SeekBar can have no thumb drawable, so the tint is skipped in that case.
        if (thumb != null) {
            // SRC_ATOP paints the color only over the thumb's opaque pixels, keeping its shape.
            thumb.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        this.coverView.setVisibility(View.GONE);
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.seek_bar_opacity_hide_keyboard && this.listener != null) {
            this.listener.hideKeyboard();
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so changes made in code are forwarded the same way as drags.
        if (this.listener != null) {
            this.listener.onOpacityChanged(getOpacity());
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        getOpacity();
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
