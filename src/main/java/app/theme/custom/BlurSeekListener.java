/*
 * Drives the theme editor's blur slider and the hide-keyboard button beside it. It maps the
 * SeekBar position to a blur level and forwards it to a ThemeEditPanel.Listener. A touch start
 * records the current level and logs a slide event. During a drag, updates go out marked non-final
 * only when the level has moved more than 2 from the last recorded value. The touch end sends the
 * final level with true. With a null listener nothing is forwarded.
 */
package app.theme.custom;

import android.view.View;
import android.widget.SeekBar;

import com.ikeyboard.theme.best.friend.forever.R;
import com.bralerix.event.app.AppEventLogger;

public final class BlurSeekListener implements SeekBar.OnSeekBarChangeListener,
        View.OnClickListener {
    public View rootView;

    public ThemeEditPanel.Listener listener;

    public SeekBar seekBar;

    /**
     * Last level recorded at touch start or sent to the listener; the drag threshold compares
     * against it.
     */
    public float blurValue;

    public View hideKeyboardView;

    public View blurIconView;

    public BlurSeekListener(View view, ThemeEditPanel.Listener listener) {
        this.rootView = view;
        this.listener = listener;
        this.seekBar = view.findViewById(R.id.seek_bar_blur);
        this.blurIconView = this.rootView.findViewById(R.id.seek_bar_blur_icon);
        this.blurIconView.setOnClickListener(this);
        this.hideKeyboardView = this.rootView.findViewById(R.id.seek_bar_blur_hide_keyboard);
        this.hideKeyboardView.setOnClickListener(this);
    }

    public final float getBlurLevel() {
        // Progress 0 gives level 1.0 and each step adds 0.25, so progress 8 gives 3.0. A change
        // above 2.0 therefore needs more than 8 progress steps.
        return ((float) seekBar.getProgress()) / 4.0F + 1.0F;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.seek_bar_blur_hide_keyboard && this.listener != null) {
            this.listener.hideKeyboard();
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // While dragging, only push updates once the level moved noticeably
        if (Math.abs(this.blurValue - getBlurLevel()) > 2.0F && this.listener != null) {
            this.blurValue = getBlurLevel();
            this.listener.onBlurChanged(this.blurValue, false);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        this.blurValue = getBlurLevel();
        seekBar.getContext();
        AppEventLogger.Params params = new AppEventLogger.Params();
        params.put("type", "blur");
        AppEventLogger.logEvent("custom_background", "slide", "show", params);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (this.listener != null) {
            // Recorded again here, so blurValue matches the level the listener received as final.
            this.blurValue = getBlurLevel();
            this.listener.onBlurChanged(this.blurValue, true);
        }
    }
}
