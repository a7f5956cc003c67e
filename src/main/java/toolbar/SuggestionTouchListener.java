/*
 * Shows a key-style preview of a suggestion while it is pressed. On release, it sends the preview
 * handler a delayed message and posts the suggestion text for handling. Every event is consumed,
 * so the text view's own click handling never runs.
 */
package toolbar;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.bralerix.plugin.keyboard.KeyboardView;

import org.greenrobot.eventbus.EventBus;

import manager.KeyboardManager;
import preview.KeyboardViewHolder;
import events.KeyboardEvent;

public final class SuggestionTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        KeyboardView inputView = KeyboardManager.getKeyboardView();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (inputView != null) {
                int previewTextSize = 0;
                // Text of zero or one character gets a preview 1.2 times the view height with text
                // size 0. For example, a 50 px view gives a 60 px preview.
                int previewHeight = (int) (((double) v.getHeight()) * 1.2d);
                AppCompatTextView hitTextView = (AppCompatTextView) v;
                // Longer suggestions keep the view height and are previewed at their text size
                if (hitTextView.getText().length() > 1) {
                    previewTextSize = (int) hitTextView.getTextSize();
                    previewHeight = v.getHeight();
                }
                String suggestion = hitTextView.getText().toString();
                inputView.previewHolder.showKeyPreview(null, suggestion, (int) v.getX(), (int) v.getY(), v.getWidth(), previewHeight, previewTextSize);
            }
            KeyboardEvent.EventPayload eventPayload = new KeyboardEvent.EventPayload();
            // This event is posted on every press, even when there is no keyboard view.
            EventBus.getDefault().post(new KeyboardEvent(18, eventPayload));
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (inputView != null) {
                KeyboardViewHolder keyboardViewHolder = inputView.previewHolder;
                Message obtainMessage = keyboardViewHolder.handler.obtainMessage(0);
                // Message 0 goes to the preview handler after 70 ms instead of being handled at
                // once.
                keyboardViewHolder.handler.sendMessageDelayed(obtainMessage, 70);
            }
            String text = ((AppCompatTextView) v).getText().toString();
            // new Handler() binds to the calling thread's looper, the main thread for touch
            // events, so the text is handled after this callback returns.
            new Handler().post(new SuggestionTextRunnable(text));
        }
        return true;
    }
}
