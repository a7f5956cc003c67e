/*
 * Fills a ThemeDetailActivity's header from a Theme value. The name and description are set as
 * text, and the icon and preview are loaded through Glide. Only kind 7 acts; other kinds return.
 */
package com.bralerix.ui.themes.detail;

import androidx.lifecycle.Observer;
import com.bumptech.glide.Glide;
import com.ikeyboard.theme.best.friend.forever.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import databinding.ThemeDetailActivityBinding;

/**
 * The app's observers on an owner, picked by kind: 7 shows a theme's name, description, icon
 * and preview on its detail page.
 */
public final class ThemeObserver implements Observer {
    public final Object owner;
    public final int kind;

    public ThemeObserver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 7: {
                ThemeDetailActivityBinding binding = (ThemeDetailActivityBinding) ((ThemeDetailActivity) owner).getBinding();
                // The value must be a Theme; its fields are passed on unchecked.
                Theme theme = (Theme) value;
                binding.nameTV.setText(theme.name);
                binding.descTV.setText(theme.description);
                // Glide.with on the target view ties each request to that view's lifecycle. The
                // placeholder drawables show until each image arrives.
                Glide.with(binding.iconIV).load(theme.icon).placeholder(R.drawable.ic_notif).into(binding.iconIV);
                Glide.with(binding.promotionIV).load(theme.preview).placeholder(R.drawable.keyboard_preview).into(binding.promotionIV);
                return;
            }
            default:
                return;
        }
    }
}
