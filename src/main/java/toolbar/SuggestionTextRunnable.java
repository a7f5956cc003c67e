/*
 * Runnable that commits its fixed text through the shared SuggestionEngine and then refreshes the
 * toolbar.
 */
package toolbar;

import controller.ToolbarController;
import suggestion.SuggestionEngine;

/** Picks a tapped suggestion: the word being typed is replaced by it. */
public final class SuggestionTextRunnable implements Runnable {
    private final String text;

    public SuggestionTextRunnable(String text) {
        this.text = text;
    }

    @Override
    public void run() {
        SuggestionEngine.instance.commitText(text);
        // This runs after the commit, so the refresh sees the text just entered.
        ToolbarController.getInstance().refresh();
    }
}
