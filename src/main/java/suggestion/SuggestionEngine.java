/*
 * Holds one shared engine with the word being typed, an input pipeline and an input status that
 * starts IDLE; commitText sends text through the running LatinIME's input connection.
 */
package suggestion;

import android.view.inputmethod.InputConnection;

import com.android.inputmethod.latin.LatinIME;

import ime.InputPipeline;
import ime.InputStatus;

/**
 * The word being typed and how words reach the text field.
 */
public final class SuggestionEngine {
    public static final SuggestionEngine instance = new SuggestionEngine();

    public final Composer composer = new Composer();
    public InputPipeline pipeline;
    public final State state = new State();

    public static final class Composer {
        public StringBuilder typedWord = new StringBuilder();
    }

    public static final class State {
        public InputStatus status = InputStatus.IDLE;
    }

    /** Puts the text in the field in place of the word being typed, which is then done. */
    public void commitText(String text) {
        InputConnection ic = LatinIME.instance == null ? null : LatinIME.instance.getCurrentInputConnection();
        if (ic != null) {
            // A new cursor position of 1 puts the cursor right after the committed text.
            ic.commitText(text, 1);
        }
        if (composer.typedWord != null) {
            // Runs even when there is no input connection, so a present typed word is emptied
            // after every commit.
            composer.typedWord.setLength(0);
        }
    }
}
