/*
 * Handles touches for rows that slide sideways; the class is an item decoration and a child-attach
 * listener, and it exposes itemTouchListener for the list's touches. A touch-down picks the row
 * under the finger and closes any other open row. A move past touchSlop that is more horizontal
 * than vertical makes the list send later events to onTouchEvent, which moves the row and decides
 * on release whether it stays open. At most one row is remembered as open, and close, the scroll
 * listener and row detachment all reset it through SlideCallback.clearView.
 */
package slide;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Slides list rows sideways to show the buttons under them: a row follows a horizontal drag up to
 * its slide distance and, on release, stays open when dragged past half of it or flung.
 */
public class SlideTouchHelper extends RecyclerView.ItemDecoration implements RecyclerView.OnChildAttachStateChangeListener {
    /** A row that can slide: the view that moves, its content, and how far it may go. */
    public interface SlideItem {
        View getSlideView();

        View getContentView();

        float getMaxSlideDistance();
    }

    /** A row on its way back; kept for the rows still moving when the helper leaves a list. */
    public static class RecoverAnimation {
        public RecyclerView.ViewHolder viewHolder;
    }

    public final SlideCallback callback;
    public RecyclerView recyclerView;
    public final List recoverAnimations = new ArrayList<RecoverAnimation>();
    public VelocityTracker velocityTracker;
    /**
     * Leftward speed in pixels per second beyond which a release counts as a fling;
     * swipeEscapeMaxVelocity caps the measured speed.
     */
    public float swipeEscapeVelocity;
    public float swipeEscapeMaxVelocity;
    public int touchSlop;
    /** 2: rows slide to the left. */
    public int mode;
    /**
     * The row under the current gesture if it can slide, else null; cleared on release.
     */
    private RecyclerView.ViewHolder selected;
    /**
     * The one row left slid open, or null.
     */
    private RecyclerView.ViewHolder open;
    private float downX;
    private float downY;
    private float startTranslation;

    public final RecyclerView.OnItemTouchListener itemTouchListener = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = e.getX();
                downY = e.getY();
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                RecyclerView.ViewHolder holder = child == null ? null : rv.getChildViewHolder(child);
                // Touching anywhere other than the open row closes it before the new gesture
                // starts.
                if (open != null && holder != open) {
                    close();
                }
                selected = holder instanceof SlideItem ? holder : null;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                }
                // A fresh tracker for each gesture, so the velocity on release reflects only this
                // touch.
                velocityTracker = VelocityTracker.obtain();
            } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && selected != null) {
                float dx = e.getX() - downX;
                // Example: with touchSlop 8, a move of dx -12 and dy 5 is taken, while dx -12 and
                // dy 15 is left to the list's vertical scroll.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                    startTranslation = ((SlideItem) selected).getSlideView().getTranslationX();
                    // Resetting downX makes onTouchEvent measure the drag from this point, added
                    // to the translation the row had when it was taken.
                    downX = e.getX();
                    return true;
                }
            }
            if (velocityTracker != null) {
                velocityTracker.addMovement(e);
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (selected == null) {
                return;
            }
            SlideItem item = (SlideItem) selected;
            velocityTracker.addMovement(e);
            float max = item.getMaxSlideDistance();
            if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
                // Example: with max 200, a row open at -200 and a finger moved 50 to the right
                // gives -150; the clamp keeps the row between -max and 0, so it never slides
                // right.
                float x = startTranslation + e.getX() - downX;
                item.getSlideView().setTranslationX(Math.max(-max, Math.min(0f, x)));
            } else if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                velocityTracker.computeCurrentVelocity(1000, swipeEscapeMaxVelocity);
                boolean flung = velocityTracker.getXVelocity() < -swipeEscapeVelocity;
                // Example with max 200: a row released at -120 snaps open to -200, and one
                // released at -80 closes to 0 unless it was flung left; ACTION_CANCEL ends the
                // gesture the same way.
                boolean opened = flung || item.getSlideView().getTranslationX() < -max / 2;
                item.getSlideView().setTranslationX(opened ? -max : 0f);
                open = opened ? selected : null;
                selected = null;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    };

    public SlideTouchHelper(SlideCallback callback) {
        this.callback = callback;
    }

    /** Closes the open row, if any. */
    public void close() {
        if (open != null) {
            callback.clearView(open);
            open = null;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.setEmpty();
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        // Needs recyclerView to be set before rows detach; an open row that leaves the window is
        // closed, which resets its slide.
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
        if (holder == open) {
            close();
        }
    }
}
