/*
 * Drives the keyboard layout menu, which offers four choices: normal, split, one-handed and
 * floating. The constructor finds each choice's container, text and icon and tints them with the
 * theme color. It hides the split choice when the keyboard does not support split, and it
 * activates the container for the current mode. onClick moves the highlight to the tapped choice
 * and switches the keyboard into that mode, clearing the other modes through SettingService,
 * FloatKeyboardManager and KeyboardManager. It then calls reset, which drops the container
 * references and closes the menu and layout boards. Because reset nulls the containers, any later
 * click on the same holder only calls reset again.
 */
package ui.settings;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.ikeyboard.theme.best.friend.forever.R;
import androidx.core.content.res.ResourcesCompat;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.event.app.AppEventLogger;
import com.bralerix.ikeyboarduirestruct.pageddragdropgrid.SettingsLinearLayout;

import board.BoardType;
import floating.FloatKeyboardManager;
import input.InputBoard;
import manager.KeyboardManager;
import layout.KeyboardReloader;
import service.ServiceLocator;
import service.ServiceType;
import session.KeyboardSession;
import setting.SettingService;
import theme.ThemeProvider;
import toolbar.ToolbarActions;
import widget.SettingItemHolder;

import java.util.Objects;
import helpers.ScreenHelper;

public final class LayoutMenuHolder extends SettingItemHolder implements android.view.View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // A missing context, or containers already cleared by an earlier reset, closes the menu
        // without changing any mode.
        if (context == null) {
            reset();
            return;
        }
        if (normalContainer == null || splitContainer == null || oneHandContainer == null || floatContainer == null) {
            reset();
            return;
        }
        // Clears the highlight on all four choices before marking the tapped one.
        normalContainer.setActivated(false);
        splitContainer.setActivated(false);
        oneHandContainer.setActivated(false);
        floatContainer.setActivated(false);
        // Read once, before any branch changes the setting. Each branch uses this value to decide
        // whether it must leave one-hand mode.
        boolean wasOneHandMode = SettingService.isOneHandMode();
        view.setActivated(true);
        SettingService sharedpreference = (SettingService)ServiceLocator.getService(ServiceType.SERVICE_SETTING);
        switch (view.getId()) {
        default:
            break;
        case R.id.normal:
            AppEventLogger.report(inputMethod, "keyboard_menu_layout", "normal", "item");
            Objects.requireNonNull(FloatKeyboardManager.getInstance());
            // While the floating keyboard is showing, choosing normal only turns float mode off
            // and returns. This skips the one-hand and split steps and skips reset, so this click
            // does not close the menu boards.
            if (KeyboardSession.isFloatShowing()) {
                FloatKeyboardManager.getInstance().setFloatMode(false);
                return;
            }
            // Leaving one-hand mode runs in this order: clear the flag, close the toolbar popups,
            // show the input board, then tell the board to leave one-hand layout. getBoard may
            // return null, which skips only that last step.
            if (wasOneHandMode) {
                SettingService.setOneHandMode(false);
                LatinIME.instance.toolbar.closePopups();
                KeyboardManager.showBoard(BoardType.BOARD_INPUT, null);
                InputBoard inputboard = (InputBoard)KeyboardManager.getBoard(BoardType.BOARD_INPUT);
                if (inputboard != null)
                    inputboard.exitOneHand();
            }
            // Turning split off reloads the keyboard layout and refreshes the input container, so
            // the keyboard is redrawn unsplit.
            if (sharedpreference.isSplitMode()) {
                sharedpreference.setSplitMode(false);
                KeyboardReloader.reload();
                KeyboardManager.getInputContainer().refresh();
            }
            break;

        case com.ikeyboard.theme.best.friend.forever.R.id.split: 
            // Tapping split while already split changes nothing, but it still reaches reset, which
            // closes the menu.
            if (sharedpreference.isSplitMode())
                break;
            // Before the split flag is stored and the keyboard reloaded, float mode is switched
            // off and one-hand mode is left.
            if (ToolbarActions.isFloatMode())
                FloatKeyboardManager.getInstance().setFloatMode(false);
            if (wasOneHandMode) {
                LatinIME.instance.toolbar.closePopups();
                KeyboardManager.showBoard(BoardType.BOARD_INPUT, null);
                SettingService.setOneHandMode(false);
                InputBoard inputboard = (InputBoard)KeyboardManager.getBoard(BoardType.BOARD_INPUT);
                if (inputboard != null)
                    inputboard.exitOneHand();
            }
            sharedpreference.setSplitMode(true);
            KeyboardReloader.reload();
            KeyboardManager.getInputContainer().refresh();
            AppEventLogger.report(inputMethod, "keyboard_menu_layout", "split", "item");
            break;

        case com.ikeyboard.theme.best.friend.forever.R.id.one_hand: 
            // When already one-handed, this returns without logging and without reset.
            if (wasOneHandMode) {
                return;
            } else {
               AppEventLogger.report(inputMethod, "keyboard_menu_layout", "one_hand", "item");
            }
            Objects.requireNonNull(FloatKeyboardManager.getInstance());
            // While the floating keyboard is showing, the one-hand flag is stored before float
            // mode is turned off, and the method returns without reset.
            if (KeyboardSession.isFloatShowing()) {
                SettingService.setOneHandMode(true);
                FloatKeyboardManager.getInstance().setFloatMode(false);
                return;
            }
            // Leaving split here reloads the layout but does not refresh the input container as
            // the normal branch does. The input board is shown just below.
            if (sharedpreference.isSplitMode()) {
                sharedpreference.setSplitMode(false);
                KeyboardReloader.reload();
            }
            SettingService.setOneHandMode(true);
            LatinIME.instance.toolbar.closePopups();
            KeyboardManager.showBoard(BoardType.BOARD_INPUT, null);
            InputBoard inputboard = (InputBoard)KeyboardManager.getBoard(BoardType.BOARD_INPUT);
            if (inputboard != null)
                inputboard.enterOneHand();
            break;

        case com.ikeyboard.theme.best.friend.forever.R.id.fl_float:
            // When already floating, this returns without reset. Otherwise split is cleared and
            // the one-hand flag is cleared before float mode is turned on. In this branch one-hand
            // mode is left only by clearing the flag, without calling exitOneHand.
            if (ToolbarActions.isFloatMode())
                return;
            if (sharedpreference.isSplitMode()) {
                sharedpreference.setSplitMode(false);
                KeyboardReloader.reload();
            }
            if (wasOneHandMode)
                SettingService.setOneHandMode(false);
            FloatKeyboardManager.getInstance().setFloatMode(true);
            AppEventLogger.report(inputMethod, "keyboard_menu_layout", "float", "item");
            break;
        }
        // Reached after every branch that does not return early, including the default case for
        // ids not listed.
        reset();
    }

    public LayoutMenuHolder(Context context, View view) {
        super(view);
        this.context = context;
        inputMethod = LatinIME.instance;
        SettingsLinearLayout settingslinearlayout = (SettingsLinearLayout)view;
        normalContainer = (ViewGroup)settingslinearlayout.findViewById(R.id.normal);
        splitContainer = (ViewGroup)settingslinearlayout.findViewById(com.ikeyboard.theme.best.friend.forever.R.id.split);
        oneHandContainer = (ViewGroup)settingslinearlayout.findViewById(com.ikeyboard.theme.best.friend.forever.R.id.one_hand);
        floatContainer = (ViewGroup)settingslinearlayout.findViewById(com.ikeyboard.theme.best.friend.forever.R.id.fl_float);
        normalText = (AppCompatTextView)settingslinearlayout.findViewById(com.ikeyboard.theme.best.friend.forever.R.id.normal_text);
        splitText = (AppCompatTextView)settingslinearlayout.findViewById(com.ikeyboard.theme.best.friend.forever.R.id.split_text);
        oneHandText = (AppCompatTextView)settingslinearlayout.findViewById(com.ikeyboard.theme.best.friend.forever.R.id.one_hand_text);
        floatText = (AppCompatTextView)settingslinearlayout.findViewById(com.ikeyboard.theme.best.friend.forever.R.id.float_text);
        normalImage = (AppCompatImageView)settingslinearlayout.findViewById(com.ikeyboard.theme.best.friend.forever.R.id.normal_img);
        splitImage = (AppCompatImageView)settingslinearlayout.findViewById(com.ikeyboard.theme.best.friend.forever.R.id.split_img);
        oneHandImage = (AppCompatImageView)settingslinearlayout.findViewById(com.ikeyboard.theme.best.friend.forever.R.id.one_hand_img);
        floatImage = (AppCompatImageView)settingslinearlayout.findViewById(com.ikeyboard.theme.best.friend.forever.R.id.float_img);
        normalContainer.setOnClickListener(this);
        splitContainer.setOnClickListener(this);
        oneHandContainer.setOnClickListener(this);
        floatContainer.setOnClickListener(this);
        // Read once. When split is unsupported, its container is hidden and split is skipped when
        // choosing the initial highlight, even if the split setting is on.
        splitEnabled = KeyboardManager.isSplitSupported();
        selectedColor = ThemeProvider.Companion.instance.getColor("colorSuggested", 0);
        normalText.setTextColor(selectedColor);
        splitText.setTextColor(selectedColor);
        oneHandText.setTextColor(selectedColor);
        floatText.setTextColor(selectedColor);
        // tintIcon needs context and selectedColor, and both are assigned above.
        tintIcon(normalImage, com.ikeyboard.theme.best.friend.forever.R.drawable.menu_layout_normal);
        tintIcon(splitImage, com.ikeyboard.theme.best.friend.forever.R.drawable.menu_layout_slip);
        tintIcon(oneHandImage, com.ikeyboard.theme.best.friend.forever.R.drawable.menu_layout_one_hand);
        tintIcon(floatImage, com.ikeyboard.theme.best.friend.forever.R.drawable.menu_layout_float);
        SettingService sharedpreference = (SettingService)ServiceLocator.getService(ServiceType.SERVICE_SETTING);
        normalContainer.setActivated(false);
        splitContainer.setActivated(false);
        oneHandContainer.setActivated(false);
        floatContainer.setActivated(false);
        if (!splitEnabled)
            splitContainer.setVisibility(View.GONE);
        // Margin around the selected marker: 35dp on the wide layout and 12dp otherwise, converted
        // to pixels.
        int i = 0;
        int j;
        if (SettingService.isWideLayout())
            j = ScreenHelper.dpToPx(context, 35F);
        else
            j = ScreenHelper.dpToPx(context, 12F);
        // Picks one active choice by priority: one-hand, then split (only if supported), then
        // float, otherwise normal. For example, with both one-hand and split on, one-hand is
        // highlighted. i holds the id of the matching selected-marker view.
        if (SettingService.isOneHandMode()) {
            oneHandContainer.setActivated(true);
            i = com.ikeyboard.theme.best.friend.forever.R.id.one_hand_selected;
        } else 
        if (splitEnabled && sharedpreference.isSplitMode()) {
            splitContainer.setActivated(true);
            i = com.ikeyboard.theme.best.friend.forever.R.id.split_selected;

        } else 
        if (ToolbarActions.isFloatMode()) {
            floatContainer.setActivated(true);
            i = com.ikeyboard.theme.best.friend.forever.R.id.float_selected;
        } else {
           normalContainer.setActivated(true);
           i = com.ikeyboard.theme.best.friend.forever.R.id.normal_selected;
        }
        // The marker view gets equal margins on all four sides and is made visible. All four
        // marker ids must exist in this layout.
        View selectedView = settingslinearlayout.findViewById(i);
        android.view.ViewGroup.MarginLayoutParams margin = (android.view.ViewGroup.MarginLayoutParams)selectedView.getLayoutParams();
        margin.setMargins(j, j, j, j);
        selectedView.setLayoutParams(margin);
        selectedView.setVisibility(View.VISIBLE);
    }

    /**
     * Drops the four container references and closes both the menu board and the layout board.
     * After this, onClick treats the holder as finished.
     */
    public final void reset() {
        normalContainer = null;
        splitContainer = null;
        oneHandContainer = null;
        floatContainer = null;
        KeyboardManager.closeBoard(BoardType.BOARD_MENU);
        KeyboardManager.closeBoard(BoardType.BOARD_LAYOUT);
    }

    /**
     * Loads the drawable, multiplies its colors by selectedColor and sets it on the view. A null
     * image view or a missing drawable leaves the icon unchanged.
     */
    public final void tintIcon(AppCompatImageView imageView, int resId) {
        if (imageView == null)
            return;
        Resources resources = context.getResources();
        Drawable drawable = ResourcesCompat.getDrawable(resources, resId, null);
        if (drawable == null)
            return;
        drawable.setColorFilter(selectedColor, android.graphics.PorterDuff.Mode.MULTIPLY);
        imageView.setImageDrawable(drawable);
    }

    public AppCompatImageView floatImage;
    public AppCompatTextView floatText;
    public ViewGroup floatContainer;
    public Context context;
    public AppCompatImageView normalImage;
    public AppCompatTextView normalText;
    public ViewGroup normalContainer;
    public AppCompatImageView oneHandImage;
    public AppCompatTextView oneHandText;
    public ViewGroup oneHandContainer;
    public AppCompatTextView splitText;
    public AppCompatImageView splitImage;
    public ViewGroup splitContainer;
    /**
     * The LatinIME instance taken at construction, passed along with every menu click event
     * reported.
     */
    public LatinIME inputMethod;
    public boolean splitEnabled;
    /**
     * The theme's colorSuggested value, applied to all four labels and as the multiply tint on all
     * four icons.
     */
    public int selectedColor;
}
