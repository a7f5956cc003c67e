/*
 * Pushes SuggestionEngine's shared typed word into the field it was built with, as composing text.
 */
package ime;

import android.view.inputmethod.InputConnection;

import suggestion.SuggestionEngine;

/**
 * Carries the word being typed to the text field.
 */
public final class InputPipeline {
    private final InputConnection connection;

    public InputPipeline(InputConnection connection) {
        this.connection = connection;
    }

    /** Brings the field's composing text up to the word being typed. */
    public void flush() {
        StringBuilder typed = SuggestionEngine.instance.composer.typedWord;
        // An empty or missing word sends nothing, so the field keeps its earlier composing text;
        // cursor position 1 puts the cursor just after the composed word.
        if (typed != null && typed.length() > 0) {
            connection.setComposingText(typed, 1);
        }
    }
}
