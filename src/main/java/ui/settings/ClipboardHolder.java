/*
 * Shows clipboard history as a vertical list inside a settings panel, with rows that slide aside
 * to reveal pin, share and remove buttons. The constructor copies and sorts the history into
 * items, and the inner adapter reads that list for both count and binding. Listeners created for
 * each row reach the same list, the history and the adapter through the adapter's outer field.
 * Each bound row captures its own position, so code that reorders or removes items must notify the
 * adapter over every row whose index shifted. updateEmptyView should run after any change that can
 * empty the list.
 */
package ui.settings;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.best.friend.forever.R;
import com.bralerix.model.app.ClipBoardItem;

import clipboard.ClipboardHistory;
import events.KeyboardEvent;
import share.ShareClickListener;
import slide.SlideCallback;
import slide.SlideScrollListener;
import slide.SlideTouchHelper;
import theme.ThemeProvider;
import widget.SettingItemHolder;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import actions.ResetRunnable;
import helpers.ScreenHelper;

public final class ClipboardHolder extends SettingItemHolder implements android.view.View.OnClickListener {
    /**
     * Adapter over the enclosing holder's items list. It keeps no data of its own, so every change
     * to items has to be followed by a notify call on this adapter.
     */
    public final class ClipboardAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
        @Override
        public final int getItemCount() {
            // A null list counts as empty, so no rows show before items is assigned.
            if (ClipboardHolder.this.items == null)
                return 0;
            else
                return ClipboardHolder.this.items.size();
        }

        @Override
        public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewholder, int position) {

            ClipboardItemViewHolder itemHolder = (ClipboardItemViewHolder) viewholder;
            ClipBoardItem item = null;
            // A position outside the current list leaves item null.
            if (ClipboardHolder.this.items != null && position < ClipboardHolder.this.items.size())
                item = (ClipBoardItem) ClipboardHolder.this.items.get(position);
            
            String content;
            
            // Null or empty content is bound as an empty string, so the text view and the click
            // and share listeners always get a non-null value. ActionClickListener ignores an
            // empty string on click.
            if (TextUtils.isEmpty(item.getContent()))
                content = "";
            else
                content = item.getContent();
            
            itemHolder.contentText.setText(content);
            // Kind 0 selects the clipboard branch of ActionClickListener, which posts this text as
            // a KeyboardEvent.
            itemHolder.contentText.setOnClickListener(new ActionClickListener(this, content, 0));
            itemHolder.contentText.post(new ResetRunnable(itemHolder, 5));
            // The pin and remove listeners capture this position at bind time. That is why
            // PinClickListener and RemoveClickListener send range-changed notifications across
            // every row whose index moves.
            itemHolder.topButton.setOnClickListener(new PinClickListener(this, item, position));
            itemHolder.removeButton.setOnClickListener(new RemoveClickListener(this, position));
            itemHolder.shareButton.setOnClickListener(new ShareClickListener(this, content, 1));
            // Both branches set all three properties because holders are recycled. Otherwise a
            // pinned row's gray background and icon would carry over to an unpinned row.
            if (item.isTop()) {
                itemHolder.topIcon.setVisibility(View.VISIBLE);
                itemHolder.itemRoot.setBackgroundColor(context.getResources().getColor(R.color.top_gray_background));
                itemHolder.splitView.setVisibility(View.VISIBLE);
            } else {
                itemHolder.topIcon.setVisibility(View.GONE);
                itemHolder.itemRoot.setBackground(null);
                itemHolder.splitView.setVisibility(View.GONE);
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
            // Rows are inflated from setting_clipboard_item without attaching them to the parent.
            // The parent is still passed so that its layout params apply.
            return new ClipboardItemViewHolder(LayoutInflater.from(context).inflate(R.layout.setting_clipboard_item, viewgroup, false));
        }

        /**
         * Set to the enclosing holder at construction. Row listeners use it to reach items,
         * clipboardManager, adapter and layoutManager.
         */
        final ClipboardHolder outer;

        public ClipboardAdapter() {
            outer = ClipboardHolder.this;
        }
    }

    /**
     * Row holder that also tells the slide touch helper which view moves (the whole row root),
     * which view is the content, and how far the row may slide.
     */
    public static final class ClipboardItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder implements SlideTouchHelper.SlideItem {
        @Override
        public final View getSlideView() {
            return itemRoot;
        }
        
        @Override
        public final View getContentView() {
            return contentText;
        }
        
        @Override
        public final float getMaxSlideDistance() {
            // Caps the slide at 144dp, converted to pixels for the row's display density.
            return ScreenHelper.dpToPx(itemView.getContext(), 144F);
        }
        
        public final TextView contentText;
        public final View itemRoot;
        public View removeButton;
        public View shareButton;
        public View slideView;
        public View splitView;
        public View topButton;
        public View topIcon;

        public ClipboardItemViewHolder(View view) {
            super(view);
            itemRoot = view.findViewById(R.id.rl_clipboard_item);
            contentText = (TextView) view.findViewById(R.id.tv1);
            topButton = view.findViewById(R.id.button_top);
            shareButton = view.findViewById(R.id.button_share);
            removeButton = view.findViewById(R.id.button_remove);
            slideView = view.findViewById(R.id.slide);
            topIcon = view.findViewById(R.id.iv_clipboard_item_top);
            splitView = view.findViewById(R.id.view_button_split);
        }
    }

    public ClipboardHolder(Context context, View view) {
        super(view);
        this.context = context;
        clipboardManager = ClipboardHistory.getInstance();
        // The list view has the id coverflow in this layout. emptyView is a separate text that is
        // shown when there are no entries.
        RecyclerView recyclerview = (RecyclerView) view.findViewById(R.id.coverflow);
        emptyView = (AppCompatTextView) view.findViewById(R.id.tv_clipboard_empty);
        // The empty-list text color comes from the theme's colorSuggested entry, with 0 as the
        // fallback.
        int suggested = ThemeProvider.Companion.instance.getColor("colorSuggested", 0);
        emptyView.setTextColor(suggested);
        layoutManager = new LinearLayoutManager(ClipboardHolder.this.context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        adapter = new ClipboardAdapter();
        recyclerview.setAdapter(adapter);
        SlideCallback slideCallback = new SlideCallback();
        SlideTouchHelper ittouchhelper = new SlideTouchHelper(slideCallback);
        // attach the slide helper to the list, detaching it from a previous one first
        if (ittouchhelper.recyclerView != recyclerview) {
            if (ittouchhelper.recyclerView != null) {
                ittouchhelper.recyclerView.removeItemDecoration(ittouchhelper);
                ittouchhelper.recyclerView.removeOnItemTouchListener(ittouchhelper.itemTouchListener);
                ittouchhelper.recyclerView.removeOnChildAttachStateChangeListener(ittouchhelper);
                for (int l = ittouchhelper.recoverAnimations.size() - 1; l >= 0; l--) {
                    SlideTouchHelper.RecoverAnimation touchhelper = (SlideTouchHelper.RecoverAnimation) ittouchhelper.recoverAnimations.get(0);
                    ittouchhelper.callback.clearView(touchhelper.viewHolder);
                }

                ittouchhelper.recoverAnimations.clear();
                if (ittouchhelper.velocityTracker != null) {
                    ittouchhelper.velocityTracker.recycle();
                    ittouchhelper.velocityTracker = null;
                }
            }
            // Binds the helper to this list. It reads the swipe escape velocities from the
            // RecyclerView library's dimensions and the touch slop from the display's
            // ViewConfiguration, so these thresholds scale with density.
            ittouchhelper.recyclerView = recyclerview;
            Resources resources = recyclerview.getResources();
            ittouchhelper.swipeEscapeVelocity = resources.getDimension(androidx.recyclerview.R.dimen.item_touch_helper_swipe_escape_velocity);
            ittouchhelper.swipeEscapeMaxVelocity = resources.getDimension(androidx.recyclerview.R.dimen.item_touch_helper_swipe_escape_max_velocity);
            ittouchhelper.touchSlop = ViewConfiguration.get(ittouchhelper.recyclerView.getContext()).getScaledTouchSlop();
            // Registers the helper as an item decoration, an item touch listener and a child
            // attach listener. A scroll listener wrapping the same helper is added as well.
            ittouchhelper.recyclerView.addItemDecoration(ittouchhelper);
            ittouchhelper.recyclerView.addOnItemTouchListener(ittouchhelper.itemTouchListener);
            ittouchhelper.recyclerView.addOnChildAttachStateChangeListener(ittouchhelper);
            ittouchhelper.recyclerView.addOnScrollListener(new SlideScrollListener(ittouchhelper));
        }
        ittouchhelper.mode = 2;
        // items is a copy of the history's list, so sorting and the pin and remove listeners
        // reorder only this copy. Changes reach the history only through update or save calls on
        // clipboardManager. Sorting uses ClipBoardItem's natural order.
        items = new ArrayList(clipboardManager.getItems());
        Collections.sort(items);
        // Refreshes the rows from the sorted list, then shows or hides the empty-list text.
        if (adapter != null)
            adapter.notifyDataSetChanged();
        updateEmptyView();
    }

    /**
     * Shows emptyView when items is null or has no entries and hides it otherwise. If emptyView is
     * missing, this does nothing.
     */
    public final void updateEmptyView() {
        if (emptyView == null)
            return;
        if (items == null || items.isEmpty())
            emptyView.setVisibility(View.VISIBLE);
        else
            emptyView.setVisibility(View.GONE);
    }

    public ClipboardAdapter adapter;
    public ClipboardHistory clipboardManager;
    public Context context;
    public AppCompatTextView emptyView;
    /**
     * Raw list of ClipBoardItem shared by the adapter and the row listeners. An index in this list
     * is the adapter position of that row.
     */
    public ArrayList items;
    /**
     * Kept so that PinClickListener can scroll back to the top after pinning.
     */
    public LinearLayoutManager layoutManager;

    @Override
    public final void onClick(View view) {
        // Handles a click on a tv1 view by reading the text from the view's tag, which must be a
        // String. Null or empty text posts nothing. Otherwise it posts the same KeyboardEvent code
        // 17 as the clipboard branch of ActionClickListener.
        if (context == null)
            return;
        if (view.getId() == R.id.tv1) {
            String s = (String) view.getTag();
            if (TextUtils.isEmpty(s)) 
                return;
            EventBus.getDefault().post(new KeyboardEvent(17, s));
        }
    }
}
