/*
 * One shared instance owns the presenters for one keyboard root at a time. create tears down any
 * earlier binding, builds one entry view and presenter per model in ENTRIES, adds three
 * suggestion-strip presenters, then calls refresh. unbind releases every presenter and forgets the
 * root. refresh, and image's fallback, need rootView, so they only work between create and unbind;
 * closePopups never touches the presenters.
 */
package controller;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bralerix.inputmethod.keyboard.ui.model.EntryModel;
import com.ikeyboard.theme.best.friend.forever.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import board.BoardType;
import manager.KeyboardManager;
import presenter.ItemPresenter;
import suggestion.SuggestionEngine;
import theme.ThemeProvider;
import toolbar.DefaultEntry;
import toolbar.InputModeEntry;
import toolbar.InputModeToggleEntry;
import toolbar.MenuEntry;
import toolbar.RedDotEntry;
import toolbar.SearchBoxEntry;
import toolbar.StickerIconEntry;
import toolbar.SuggestedTintEntry;
import toolbar.SuggestionCloseEntry;
import toolbar.SuggestionStyler;

/**
 * The keyboard's toolbar above the boards: its entries while nothing is being typed, the
 * suggestion strip while a word is. Creates the entries from their models, binds them and unbinds
 * them when the keyboard's view goes.
 */
public final class ToolbarController {
    /**
     * An eager singleton, so presenters and rootView are shared by every caller of getInstance.
     */
    private static final ToolbarController INSTANCE = new ToolbarController();
    /** The entries in toolbar order: id, image name in a theme, red dot. */
    public static final List<EntryModel> ENTRIES = Arrays.asList(
            new EntryModel("theme", "toolbar_theme", true),
            new EntryModel("sticker", "toolbar_sticker", false),
            new EntryModel("clipboard", "toolbar_clipboard", false),
            new EntryModel("search", "toolbar_search", false),
            new EntryModel("input_mode", "toolbar_input_mode", false),
            new EntryModel("menu", "toolbar_menu", false),
            new EntryModel("keyboard", "toolbar_keyboard", false));
    /**
     * The strip's three text views. refresh writes the typed word only into index 0; all three ids
     * go to SuggestionStyler.
     */
    private static final int[] SUGGESTION_IDS = {R.id.suggestion_0, R.id.suggestion_1, R.id.suggestion_2};

    /**
     * Public and mutable. Every presenter in it has been attached, and add records it before
     * binding.
     */
    public final List<ItemPresenter> presenters = new ArrayList<>();
    public View rootView;

    public static ToolbarController getInstance() {
        return INSTANCE;
    }

    /**
     * Maps an entry id to its presenter. clipboard gets SuggestedTintEntry, and keyboard, like any
     * id not listed, falls to DefaultEntry.
     */
    private static ItemPresenter newEntry(String id) {
        switch (id) {
            case "theme": return new RedDotEntry();
            case "sticker": return new StickerIconEntry();
            case "clipboard": return new SuggestedTintEntry();
            case "search": return new SearchBoxEntry();
            case "input_mode": return new InputModeEntry();
            case "menu": return new MenuEntry();
            default: return new DefaultEntry();
        }
    }

    /**
     * The order is attach, record, bind: a presenter is listed before bind runs, so even one whose
     * bind throws is still reached by unbind.
     */
    private void add(ItemPresenter presenter, View view, Object data) {
        presenter.attach(rootView, view);
        presenters.add(presenter);
        presenter.bind(data);
    }

    /** The current theme's image of that name, else this app's own theme's. */
    private Drawable image(String name) {
        // Falls back to ownTheme only when the current theme has no such image, and that fallback
        // needs rootView, which create sets before calling this.
        Drawable image = ThemeProvider.Companion.instance.findThemeImage(name);
        return image != null ? image : ThemeProvider.Companion.instance.ownTheme(rootView.getContext()).getPreviewDrawable(name);
    }

    /** Builds the toolbar inside the keyboard's root view. */
    public void create(View root) {
        // Unbinding first lets create run again on a new root without leaving old presenters
        // bound. It also nulls rootView, so the assignment must come after it.
        unbind();
        rootView = root;
        ViewGroup entries = root.findViewById(R.id.toolbar_entries);
        // Clearing the old entry views stops a repeat call from doubling the row.
        entries.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(root.getContext());
        for (EntryModel model : ENTRIES) {
            View view = inflater.inflate(R.layout.toolbar_entry, entries, false);
            // Every entry inflates the same toolbar_entry layout, so this id tag is what tells the
            // views apart.
            view.setTag(model.id);
            ((ImageView) view.findViewById(R.id.entryIV)).setImageDrawable(image(model.getThemeImageName()));
            entries.addView(view);
            add(newEntry(model.id), view, model);
        }
        // Copied from the array into a new list, so nothing the styler does to the list can alter
        // SUGGESTION_IDS.
        ArrayList<Integer> ids = new ArrayList<>();
        for (int id : SUGGESTION_IDS) {
            ids.add(id);
        }
        View strip = root.findViewById(R.id.suggestion_strip);
        // The strip's presenters come after the entries, so presenters ends up with the seven
        // entries followed by these three, ten in all.
        add(new SuggestionStyler(), strip, ids);
        // These two models have no image name, and image is never called for them.
        add(new SuggestionCloseEntry(), strip.findViewById(R.id.suggestion_close),
                new EntryModel("suggestion_close", null, false));
        add(new InputModeToggleEntry(), strip.findViewById(R.id.suggestion_input_mode),
                new EntryModel("input_mode_toggle", null, false));
        // Decides at once which row shows for the word being typed right now.
        refresh();
    }

    public void unbind() {
        // Each presenter is unbound before the list is cleared; with nothing bound, this only sets
        // rootView to null.
        for (ItemPresenter presenter : presenters) {
            presenter.unbind();
        }
        presenters.clear();
        rootView = null;
    }

    /** Shows the suggestion strip with the word being typed, or the entries when there is none. */
    public void refresh() {
        if (rootView == null) {
            return;
        }
        // A null typedWord counts as empty. For example, typing hel hides the entries, shows the
        // strip and puts hel in the first box; an empty word shows the entries and clears that
        // box.
        StringBuilder typed = SuggestionEngine.instance.composer.typedWord;
        String word = typed == null ? "" : typed.toString();
        boolean typing = !word.isEmpty();
        rootView.findViewById(R.id.toolbar_entries).setVisibility(typing ? View.GONE : View.VISIBLE);
        rootView.findViewById(R.id.suggestion_strip).setVisibility(typing ? View.VISIBLE : View.GONE);
        ((android.widget.TextView) rootView.findViewById(SUGGESTION_IDS[0])).setText(word);
    }

    /** Closes what the entries opened: the boards over the keys and the key preview. */
    public void closePopups() {
        // Every board type is closed in turn, whichever of them is open.
        for (BoardType type : BoardType.values()) {
            KeyboardManager.closeBoard(type);
        }
        // The keyboard view may be absent, so it is checked before its preview is dismissed.
        if (KeyboardManager.getKeyboardView() != null) {
            KeyboardManager.getKeyboardView().previewHolder.dismiss();
        }
    }
}
