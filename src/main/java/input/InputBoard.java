/*
 * Owns the keys area: a FrameLayout holding one KeyboardView 216 dp high, rebuilt by reload and
 * resized by refresh. Typing goes through the shared SuggestionEngine word, then its pipeline,
 * then the toolbar panel. The preview holder is made once and handed to every new keyboard view.
 */
package input;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bralerix.plugin.keyboard.KeyboardView;

import controller.ToolbarController;
import manager.KeyboardManager;
import preview.KeyboardViewHolder;
import service.ServiceLocator;
import service.ServiceType;
import setting.SettingService;
import suggestion.SuggestionEngine;
import toolbar.ToolbarActions;
import helpers.ScreenHelper;

/**
 * The keys board: the keyboard view in its container, under the toolbar panel.
 */
public final class InputBoard {
    public final ToolbarController panel = ToolbarController.getInstance();
    public final FrameLayout view;
    public final KeyboardViewHolder previewHolder;
    public KeyboardView keyboardView;
    /** The keys are split in two halves (as the settings said at the last reload). */
    public boolean split;

    public InputBoard(Context context, FrameLayout overlay) {
        view = new FrameLayout(context);
        previewHolder = new KeyboardViewHolder(overlay);
        reload();
    }

    /** Makes the keyboard view anew, split or not as the settings say. */
    public void reload() {
        // The old view is removed first, so repeated reloads never stack keyboard views in the
        // container.
        if (keyboardView != null) {
            view.removeView(keyboardView);
        }
        keyboardView = new KeyboardView(view.getContext());
        keyboardView.previewHolder = previewHolder;
        keyboardView.board = this;
        int height = ScreenHelper.dpToPx(view.getContext(), 216f);
        // Added with explicit layout params before refresh runs, because layoutKeys reads the
        // height back from them.
        view.addView(keyboardView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // Split needs both a fitting screen and the setting; refresh itself does not read this
        // flag.
        split = KeyboardManager.isSplitSupported()
                && ((SettingService) ServiceLocator.getService(ServiceType.SERVICE_SETTING)).isSplitMode();
        refresh();
    }

    /** Types a tapped key's letter: the word being typed grows, the field composes it, the panel follows. */
    public void type(char letter) {
        SuggestionEngine engine = SuggestionEngine.instance;
        // The letter is appended to the engine's shared typed word; with no pipeline yet the field
        // is not updated, but the panel still refreshes.
        engine.composer.typedWord.append(letter);
        if (engine.pipeline != null) {
            engine.pipeline.flush();
        }
        panel.refresh();
    }

    /** Lays the keys out for the mode the settings give: floating, one-hand or full width. */
    public void refresh() {
        // Float mode wins over one-hand mode when both are on.
        if (ToolbarActions.isFloatMode()) {
            layoutKeys(0.75f, Gravity.CENTER_HORIZONTAL);
        } else if (SettingService.isOneHandMode()) {
            enterOneHand();
        } else {
            exitOneHand();
        }
    }

    public void enterOneHand() {
        layoutKeys(0.8f, Gravity.END);
    }

    public void exitOneHand() {
        layoutKeys(1f, Gravity.CENTER_HORIZONTAL);
    }

    private void layoutKeys(float share, int gravity) {
        int width = share >= 1f ? ViewGroup.LayoutParams.MATCH_PARENT
                : (int) (view.getResources().getDisplayMetrics().widthPixels * share);
        keyboardView.setLayoutParams(new FrameLayout.LayoutParams(width, keyboardView.getLayoutParams().height, gravity));
    }
}
