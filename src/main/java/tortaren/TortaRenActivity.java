/*
 * Activity for the DIY theme creator. It holds one mutable CustomThemeInfo that the background
 * page, button page and ThemeEditPanel change through the on...Chosen and on...Changed callbacks.
 * Most of these callbacks repaint the preview with ThemePreviewHolder.paint. showTab switches
 * between the two fragments and the effect panel by hiding one and showing the other. The save
 * button copies the theme's fields into extras for the save page. A storage permission grant with
 * request code 3 replays the background tap that was waiting for it.
 */
package tortaren;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bralerix.tortaren.model.ButtonInfo;
import com.bralerix.ui.BaseActivity;
import com.ikeyboard.theme.best.friend.forever.R;

import app.theme.custom.ThemeEditPanel;
import app.theme.fragment.ButtonFragment;
import creator.DiyImageSource;
import customtheme.ButtonEffect;
import customtheme.CustomThemeInfo;
import preview.ThemePreviewHolder;

/**
 * The DIY theme creator: a keyboard preview over the chosen background, and three tabs: the
 * background picker, the button styles and the effect panels. Save leads on to the save page with
 * the theme built here.
 */
public class TortaRenActivity extends BaseActivity implements ThemeEditPanel.Listener {
    /**
     * The save activity is resolved at runtime by this class name through setClassName, not by a
     * class reference.
     */
    public static final String SAVE_PAGE = "com.bralerix.tortaren.DiyThemeSaveActivity";
    /**
     * The key is built from the creation time, for example "diy_" followed by the current
     * milliseconds. A recreated activity gets a new key and a fresh default theme, because this
     * field is not kept in saved state.
     */
    public final CustomThemeInfo theme = new CustomThemeInfo("diy_" + System.currentTimeMillis(), "DIY");
    public View preview;
    public ThemeEditPanel panel;
    public TortaRenFragment backgroundPage;
    public ButtonFragment buttonPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tortaren);
        preview = findViewById(R.id.theme_preview);
        panel = new ThemeEditPanel(preview, this);
        // Looking up fragments by tag first reuses the ones the fragment manager restores after
        // recreation, so no duplicates are added.
        backgroundPage = (TortaRenFragment) getSupportFragmentManager().findFragmentByTag("backgrounds");
        buttonPage = (ButtonFragment) getSupportFragmentManager().findFragmentByTag("buttons");
        // On first creation both pages are added to the same container, with the button page
        // hidden so the background page shows first. commitNow makes both available to showTab
        // right away.
        if (backgroundPage == null) {
            backgroundPage = new TortaRenFragment();
            buttonPage = new ButtonFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.tortaren_pages, backgroundPage, "backgrounds")
                    .add(R.id.tortaren_pages, buttonPage, "buttons").hide(buttonPage).commitNow();
        }
        findViewById(R.id.tab_background).setOnClickListener(v -> showTab(0));
        findViewById(R.id.tab_button).setOnClickListener(v -> showTab(1));
        findViewById(R.id.tab_effect).setOnClickListener(v -> showTab(2));
        findViewById(R.id.tv_tortaren_save).setOnClickListener(v -> startActivity(saveIntent()));
        // This marks the background tab to match the page that is initially visible.
        findViewById(R.id.tab_background).setSelected(true);
        ThemePreviewHolder.paint(preview, theme);
    }

    /** Tab 0: backgrounds, 1: button styles, 2: the effect panels; the keyboard shows again, the tab marked. */
    public void showTab(int tab) {
        // Only tab 1 shows the button page. Tabs 0 and 2 both show the background page, and for
        // tab 2 the next line then hides the whole container so only the effect panel is visible.
        getSupportFragmentManager().beginTransaction().show(tab == 1 ? buttonPage : backgroundPage)
                .hide(tab == 1 ? backgroundPage : buttonPage).commitNow();
        findViewById(R.id.tortaren_pages).setVisibility(tab == 2 ? View.GONE : View.VISIBLE);
        panel.show(tab == 2);
        // This undoes hideKeyboard, so switching tabs always brings the keyboard preview back.
        preview.findViewById(R.id.preview_keyboard_1).setVisibility(View.VISIBLE);
        findViewById(R.id.tab_background).setSelected(tab == 0);
        findViewById(R.id.tab_button).setSelected(tab == 1);
        findViewById(R.id.tab_effect).setSelected(tab == 2);
    }

    /** The save page, given the theme built here. */
    public Intent saveIntent() {
        // When no effect has been chosen, the effect type is sent as 0.
        return new Intent().setClassName(this, SAVE_PAGE).putExtra("key", theme.key)
                .putExtra("background", theme.background).putExtra("button", theme.button)
                .putExtra("blur", theme.blur).putExtra("opacity", theme.opacity)
                .putExtra("effect", theme.buttonEffect == null ? 0 : theme.buttonEffect.type);
    }

    /** A picture from the list (imageUrl: its URL) or the user's own (imageUrl null). */
    public void onBackgroundChosen(String picture, String imageUrl) {
        // The URL goes into a static field on DiyImageSource, shared outside this activity, and it
        // is set before the repaint.
        theme.background = picture;
        DiyImageSource.imageUrl = imageUrl;
        // Every new background reapplies the opacity control's enabled style.
        panel.opacity.applyEnabledStyle();
        ThemePreviewHolder.paint(preview, theme);
    }

    public void onButtonChosen(ButtonInfo style) {
        theme.button = style;
        ThemePreviewHolder.paint(preview, theme);
    }

    @Override
    public void hideKeyboard() {
        // The preview's keyboard stays hidden until the next showTab call.
        preview.findViewById(R.id.preview_keyboard_1).setVisibility(View.GONE);
    }

    @Override
    public void onBlurChanged(float blur, boolean done) {
        theme.blur = blur;
        ThemePreviewHolder.paint(preview, theme);
    }

    @Override
    public void onOpacityChanged(int opacity) {
        // Opacity only changes the alpha of the preview's background ImageView (0 to 255) and
        // skips the full repaint. The stored value is used later for the save intent.
        theme.opacity = opacity;
        ((ImageView) preview.findViewById(R.id.background)).setImageAlpha(opacity);
    }

    @Override
    public void onButtonEffectChanged(ButtonEffect effect) {
        // The effect is only stored and sent on save. The preview is not repainted for it.
        theme.buttonEffect = effect;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // All four checks must hold: the code 3 request, a non-empty result (it is empty if the
        // request was interrupted), a grant, and a pending selection from the fragment.
        if (requestCode == 3 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && backgroundPage.selectedBackground != null) {
            // The tap goes on as a granted one: the "new" flag cleared, the choice reported, then applied.
            new BackgroundClickListener(backgroundPage, backgroundPage.selectedBackground,
                    backgroundPage.selectedViewHolder).onClick(backgroundPage.selectedViewHolder.itemView);
        }
    }
}
