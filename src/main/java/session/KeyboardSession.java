/*
 * Static helpers used both by the app's screens and by the input method: they toggle views, launch
 * coroutines and activities, and query the running LatinIME.instance. The toolbar helpers read
 * that instance's input connection and the word held by SuggestionEngine. Each of them checks
 * LatinIME.instance for null before using it.
 */
package session;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Helpers shared by the app's screens and the keyboard: view visibility, coroutine launch and
 * activity launch.
 */
public final class KeyboardSession {
    private KeyboardSession() {
    }

    public static void hide(View view) {
        // GONE also frees the view's layout space, which INVISIBLE would keep.
        view.setVisibility(View.GONE);
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /** Starts block in scope at once, on the scope's own context; the flags are unused. */
    public static Job launch(CoroutineScope scope, Object context,
            Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block, int flags) {
        // EmptyCoroutineContext adds nothing to the scope's context, and the context argument is
        // not passed on either; the returned Job can cancel the block.
        return BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }

    /** Launches the intent; a missing activity is logged instead of crashing the caller. */
    public static void launchSafely(ActivityResultLauncher<Intent> launcher, Intent intent) {
        try {
            // Only ActivityNotFoundException is caught; any other failure from launch still
            // reaches the caller.
            launcher.launch(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** A toolbar tap ends the typing: the word being typed stays in the field as it is. */
    public static void onToolbarClick() {
        android.view.inputmethod.InputConnection ic = com.android.inputmethod.latin.LatinIME.instance == null
                ? null : com.android.inputmethod.latin.LatinIME.instance.getCurrentInputConnection();
        if (ic != null) {
            // Finishing the composition first leaves the composed text in the field before the
            // engine's copy of the word is cleared below.
            ic.finishComposingText();
        }
        // This runs even when there is no input connection, so the engine stops holding the word
        // as being typed either way.
        suggestion.SuggestionEngine.instance.composer.typedWord.setLength(0);
        controller.ToolbarController.getInstance().refresh();
    }

    /** The floating keyboard is chosen and shown now. */
    public static boolean isFloatShowing() {
        return toolbar.ToolbarActions.isFloatMode() && com.android.inputmethod.latin.LatinIME.instance != null
                && com.android.inputmethod.latin.LatinIME.instance.isInputViewShown();
    }

    /** The keyboard runs and the phone has another input method enabled to switch to. */
    public static boolean isModeSwitchAvailable() {
        return com.android.inputmethod.latin.LatinIME.instance != null
                && ime.InputDispatcher.nextInputMethodId(com.android.inputmethod.latin.LatinIME.instance) != null;
    }
}
