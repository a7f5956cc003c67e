/*
 * Puts a slid row back by zeroing its slide view's horizontal translation; holders that are not
 * SlideItem are left as they are.
 */
package slide;

import androidx.recyclerview.widget.RecyclerView;

/** What a slide leaves behind: clearView closes the row again. */
public class SlideCallback {
    public void clearView(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof SlideTouchHelper.SlideItem) {
            ((SlideTouchHelper.SlideItem) viewHolder).getSlideView().setTranslationX(0f);
        }
    }
}
