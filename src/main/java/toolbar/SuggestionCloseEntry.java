/*
 * Toolbar entry that, on click, commits the word currently being composed as typed, refreshes the
 * input board's panel, then reports the action. Nothing happens when the input board is not
 * available.
 */
package toolbar;

import android.view.View;

import com.bralerix.inputmethod.keyboard.ui.model.EntryModel;

import entry.ToolbarEntry;
import manager.KeyboardManager;
import input.InputBoard;
import board.BoardType;
import suggestion.SuggestionEngine;
import ime.InputPipeline;
import ime.InputStatus;
import app.AppContextHolder;
import com.bralerix.event.app.AppEventLogger;

public final class SuggestionCloseEntry extends ToolbarEntry {
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            InputBoard inputBoard = (InputBoard) KeyboardManager.getBoard(BoardType.BOARD_INPUT);
            if (inputBoard != null) {
                SuggestionEngine engine = SuggestionEngine.instance;
                StringBuilder innerBuilder = engine.composer.typedWord;
                // A missing composer buffer commits an empty string instead of failing.
                String currentWord = innerBuilder != null ? innerBuilder.toString() : "";
                InputPipeline inputPipeline = engine.pipeline;
                if (inputPipeline != null) {
                    // The pipeline, when present, is flushed before the commit and again
                    // afterwards. The second flush still runs under COMMITTING, because the old
                    // status is restored only after it.
                    inputPipeline.flush();
                }
                // Commit the word being composed under a temporary input status
                InputStatus oldStatus = engine.state.status;
                engine.state.status = InputStatus.COMMITTING;
                engine.commitText(currentWord);
                InputPipeline inputPipeline2 = engine.pipeline;
                if (inputPipeline2 != null) {
                    inputPipeline2.flush();
                }
                engine.state.status = oldStatus;
                // The panel is refreshed only after the status is back to its old value.
                inputBoard.panel.refresh();
                AppContextHolder.getInstance().getContext();
                AppEventLogger.reportEvent("suggestion_close", "click", "click", null, null);
            }
        }
    };

    public SuggestionCloseEntry() {
        super(1);
    }

    @Override
    public final void bindEntry(EntryModel entryModel) {
        entryView.setClickListener(this.clickListener);
    }
}
