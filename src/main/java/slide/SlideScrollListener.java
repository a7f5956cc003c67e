/*
 * Links list scrolling to SlideTouchHelper: as soon as the user starts dragging the list, any open
 * row is closed, while the settling and idle states leave it alone.
 */
package slide;

import androidx.recyclerview.widget.RecyclerView;

/** Closes the open row when the list starts to scroll. */
public class SlideScrollListener extends RecyclerView.OnScrollListener {
    private final SlideTouchHelper helper;

    public SlideScrollListener(SlideTouchHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            helper.close();
        }
    }
}
