/*
 * Wires the effect panel's hide-keyboard button to ThemeEditPanel.Listener.hideKeyboard and starts
 * with the whole panel hidden.
 */
package app.theme.custom;

import android.view.View;

import com.ikeyboard.theme.best.friend.forever.R;

public final class EffectHideKeyboardListener implements View.OnClickListener {
    public View rootView;

    public ThemeEditPanel.Listener listener;

    public EffectHideKeyboardListener(View view, ThemeEditPanel.Listener listener) {
        this.rootView = view;
        this.rootView.findViewById(R.id.button_effect_hide_keyboard).setOnClickListener(this);
        this.listener = listener;
        // The root view is set to GONE at construction, so whatever shows the panel must make it
        // visible again.
        hide();
    }

    public final void hide() {
        this.rootView.setVisibility(View.GONE);
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.button_effect_hide_keyboard && this.listener != null) {
            this.listener.hideKeyboard();
        }
    }
}
