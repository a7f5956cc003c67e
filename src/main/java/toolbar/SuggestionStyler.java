/*
 * Styles a set of suggestion text views. bind expects an ArrayList of Integer view ids, each
 * resolving to a TextView in the entry, and gives each one the theme's colorSuggested, the
 * suggestion text size and one shared touch listener.
 */
package toolbar;

import android.util.TypedValue;
import android.widget.TextView;

import com.ikeyboard.theme.best.friend.forever.R;

import java.util.ArrayList;
import java.util.Iterator;

import presenter.ItemPresenter;
import theme.ThemeProvider;

public final class SuggestionStyler extends ItemPresenter {
    public SuggestionTouchListener touchListener = new SuggestionTouchListener();

    @Override
    public final void bind(Object obj) {
        float fontSize = (float) rootView.getResources().getDimensionPixelSize(R.dimen.suggestion_text_size);
        int itemTextColor = ThemeProvider.Companion.instance.getColor("colorSuggested", 0);
        Iterator it = ((ArrayList) obj).iterator();
        while (it.hasNext()) {
            TextView textView = (TextView) entryView.find(((Integer) it.next()).intValue()).view;
            textView.setTextColor(itemTextColor);
            textView.setOnTouchListener(this.touchListener);
            // Pixel units match the pixel size read from the dimension.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        }
    }

    /**
     * Nothing to release; the views keep their style and listener after unbind.
     */
    @Override
    public final void unbind() {
    }
}
