/*
 * Presents the toolbar search button over a tinted round background and turns its clicks into
 * analytics plus a type-4 toolbar event. bind builds the background, wires the button and
 * subscribes to EventBus at most once; unbind unsubscribes. While subscribed, type-13 events
 * carrying an EditorInfo show or hide the whole entry based on the field's input type.
 */
package toolbar;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ikeyboard.theme.best.friend.forever.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import manager.KeyboardManager;
import presenter.ItemPresenter;
import state.KeyboardState;
import session.KeyboardSession;
import theme.ThemeProvider;
import events.KeyboardEvent;
import com.bralerix.event.app.AppEventLogger;
import helpers.ScreenHelper;

public final class SearchBoxEntry extends ItemPresenter implements View.OnClickListener {
    /**
     * Taken from the entry's image button view on each bind. This view, not the entry view,
     * receives the clicks.
     */
    public ImageView searchButton;
    /**
     * The background view added by the latest bind, kept so the next bind can remove it.
     */
    public ImageView searchBox;

    @Override
    public final void bind(Object obj) {
        // A square of 34 dp converted to pixels, for example 68 px on a screen with density 2.0.
        int iconSize = ScreenHelper.dpToPx(rootView.getContext(), 34.0f);
        LayoutParams searchBoxLp = new LayoutParams(iconSize, iconSize);
        searchBoxLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        ImageView searchBoxImageView = new ImageView(rootView.getContext());
        searchBoxImageView.setScaleType(ScaleType.CENTER);
        searchBoxImageView.setLayoutParams(searchBoxLp);
        searchBoxImageView.setBackgroundResource(R.drawable.fun_entry_search_presenter_bg);
        // Tinting applies only when the background inflates to a GradientDrawable. Alpha 51 of 255
        // gives about 20 percent opacity of the theme's colorSuggested.
        if (searchBoxImageView.getBackground() instanceof GradientDrawable) {
            int suggestedColor = ThemeProvider.Companion.instance.getColor("colorSuggested", 0);
            ((GradientDrawable) searchBoxImageView.getBackground()).setColor(suggestedColor);
            ((GradientDrawable) searchBoxImageView.getBackground()).setAlpha(51);
        }
        // Only a ViewGroup entry view gets the background. It is inserted at index 0 so existing
        // children, such as the button, draw over it.
        View container = entryView.view;
        if (container instanceof ViewGroup) {
            // A rebind replaces the background that the previous bind added.
            ((ViewGroup) container).removeView(this.searchBox);
            ((ViewGroup) container).addView(searchBoxImageView, 0);
        }
        this.searchBox = searchBoxImageView;
        this.searchButton = (ImageView) entryView.find(R.id.entry_image_button).view;
        this.searchButton.setOnClickListener(this);
        entryView.setVisibility(View.VISIBLE);
        // Guarded so repeated binds do not register twice, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onClick(View v) {
        // A locked or blocked keyboard swallows the click before any logging or event.
        if (KeyboardState.locked || KeyboardManager.isBlocked()) {
            return;
        }
        this.searchButton.getContext();
        AppEventLogger.logEvent("keyboard_toolbar", "search_box_clk", "click", null);
        // The same layout, item and operate_type values are also sent to Firebase Analytics, under
        // the event name search_box_clk.
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(this.searchButton.getContext());
        Bundle bundle = new Bundle();
        bundle.putString("layout", "keyboard_toolbar");
        bundle.putString("item", "search_box_clk");
        bundle.putString("operate_type", "click");
        instance.logEvent("search_box_clk", bundle);
        KeyboardSession.onToolbarClick();
        // Posts a type-4 event with no data through ToolbarActions on the default bus, after the
        // session has seen the click.
        ToolbarActions.postEvent(4, null, EventBus.getDefault());
    }

    @Override
    public final void unbind() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KeyboardEvent event) {
        if (event.type == 13) {
            Object obj = event.data;
            if (obj instanceof EditorInfo) {
                int inputType = ((EditorInfo) obj).inputType;
                // Only an inputType of exactly 18 hides the entry. Any other value, including
                // other flag combinations, makes it visible again.
                if (inputType == 18) {
                    this.entryView.setVisibility(View.GONE);
                } else {
                    this.entryView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
