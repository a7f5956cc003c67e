/*
 * Runs the home screen: a live keyboard preview sits above a collapsing app bar, with a tab strip
 * linked to a ViewPager2 of theme pages. initViews loads the colors and drawable used when the bar
 * expands or collapses and registers AppBarOffsetListener. That listener reads those fields,
 * writes appBarOffset, and pauses or resumes the preview. bindClickListeners sends taps on the
 * apply button and on the preview to onApplyOrPreviewClick. That method either starts keyboard
 * setup through resultLauncher, where HomeResultCallback opens the tryout screen on success, or
 * opens the tryout screen straight away. The preview is also paused and resumed as the fragment's
 * visibility changes.
 */
package home;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import actions.ActionClickListener;

import analytics.AnalyticsReporter;

import base.BaseBindingFragment;

import click.SafeClickUtils;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ikeyboard.theme.best.friend.forever.R;
import com.bralerix.plugin.keyboard.KeyboardView;
import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.plugin.view.RippleTextView;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import config.AppConfig;

import databinding.FragmentKeyboardHomeBinding;

import download.DownloadCancelClickListener;

import kotlin.Unit;

import pager.HomePagerAdapter;

import session.KeyboardSession;

import setup.SetupChecker;

import kotlin.jvm.functions.Function1;

import util.TabSelectionStyler;
import util.TabStyles;
import actions.OwnerAction;
import helpers.ScreenHelper;

public final class HomeFragment extends BaseBindingFragment {

    public static final Companion Companion = new Companion();
    /**
     * Assigned in initViews. AppBarOffsetListener puts it on the tab strip when the bar returns to
     * fully expanded.
     */
    public Drawable expandedBackground;

    @ColorInt
    public int expandedColor;
    /**
     * Distance in pixels that the app bar has collapsed, written by AppBarOffsetListener. It is 0
     * when fully expanded and equals the total scroll range when fully collapsed.
     */
    public int appBarOffset;

    /**
     * Resolved in initViews. AppBarOffsetListener paints both the tab strip and the pager with it
     * once the bar is fully collapsed.
     */
    @ColorInt
    public int neonColor;
    /**
     * Stays null until initViews runs. The read in initViews throws an uninitialized-property
     * exception if it is still null.
     */
    public HomePagerAdapter homePagerAdapter;
    public com.google.android.material.tabs.TabLayoutMediator tabLayoutMediator;
    /**
     * Registered in the constructor, because AndroidX only allows registerForActivityResult before
     * the fragment is created. It launches keyboard setup, and its result goes to
     * HomeResultCallback.
     */
    public final ActivityResultLauncher<Intent> resultLauncher;

    /**
     * Shared by both click paths: apply is true for the apply button and false for a tap on the
     * preview. The setup-or-tryout choice is the same for both, and only the analytics event name
     * differs.
     */
    public static final void onApplyOrPreviewClick(HomeFragment fragment, boolean apply) {
        // If the keyboard still needs setup, the setup activity is launched for a result, and a
        // successful return opens the tryout screen through HomeResultCallback. Otherwise the
        // tryout screen opens immediately.
        if (SetupChecker.needsSetup(fragment.requireActivity())) {
            Bundle bundle = ScreenHelper.emptySetupExtras();
            FragmentActivity activity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            Intent intent = SetupKeyboardActivity.Companion.create(activity, bundle);
            KeyboardSession.launchSafely(fragment.resultLauncher, intent);
        } else {
            fragment.openTryoutKeyboard();
        }

        // Both events are reported under the same "keyboard_page" name. A click is reported
        // whichever branch ran above.
        String event = apply ? "apply_click" : "preview_click";
        Context context = fragment.getContext();
        Context requiredContext = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requiredContext, "requireContext()");
        AnalyticsReporter.report(context, "keyboard_page", event, AppConfig.createEventParams(requiredContext));
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_keyboard_home, container, false);
        // id is updated before every lookup, so when a lookup returns null it still holds the ID
        // of the missing view for the exception below.
        int id = R.id.KeyboardContainer;
        KeyboardPreviewView keyboardPreviewView = (KeyboardPreviewView) ViewBindings.findChildViewById(view, R.id.KeyboardContainer);
        if (keyboardPreviewView != null) {
            id = R.id.appActionBar;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.appActionBar);
            if (appBarLayout != null) {
                id = R.id.app_more;
                AppCompatImageView appMore = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.app_more);
                if (appMore != null) {
                    id = R.id.applyV;
                    RippleTextView rippleTextView = (RippleTextView) ViewBindings.findChildViewById(view, R.id.applyV);
                    if (rippleTextView != null) {
                        id = R.id.bgIV;
                        AppCompatImageView bgIV = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.bgIV);
                        if (bgIV != null) {
                            id = R.id.collapsingToolBar;
                            if ((CollapsingToolbarLayout) ViewBindings.findChildViewById(view, R.id.collapsingToolBar) != null) {
                                id = R.id.diyFloatAction;
                                AppCompatImageView diyFloatAction = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.diyFloatAction);
                                if (diyFloatAction != null) {
                                    id = R.id.keyPopupTV;
                                    if ((TextView) ViewBindings.findChildViewById(view, R.id.keyPopupTV) != null) {
                                        id = R.id.keyboardBackgroundIV;
                                        if ((ImageView) ViewBindings.findChildViewById(view, R.id.keyboardBackgroundIV) != null) {
                                            id = R.id.keyboardView;
                                            if ((KeyboardView) ViewBindings.findChildViewById(view, R.id.keyboardView) != null) {
                                                id = R.id.moreOptionIV;
                                                if ((ImageView) ViewBindings.findChildViewById(view, R.id.moreOptionIV) != null) {
                                                    id = R.id.splash_install_view;
                                                    if ((RelativeLayout) ViewBindings.findChildViewById(view, R.id.splash_install_view) != null) {
                                                        id = R.id.stickerIV;
                                                        if ((ImageView) ViewBindings.findChildViewById(view, R.id.stickerIV) != null) {
                                                            id = R.id.stripeView;
                                                            FrameLayout stripeView = (FrameLayout) ViewBindings.findChildViewById(view, R.id.stripeView);
                                                            if (stripeView != null) {
                                                                id = R.id.tabLayout;
                                                                TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.tabLayout);
                                                                if (tabLayout != null) {
                                                                    id = R.id.toolBar;
                                                                    FrameLayout toolBar = (FrameLayout) ViewBindings.findChildViewById(view, R.id.toolBar);
                                                                    if (toolBar != null) {
                                                                        id = R.id.viewPager2;
                                                                        ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, R.id.viewPager2);
                                                                        if (viewPager2 != null) {
                                                                            // Reached only when every lookup succeeded. The
                                                                            // layout's root must be a CoordinatorLayout, or this
                                                                            // cast throws ClassCastException.
                                                                            return new FragmentKeyboardHomeBinding((CoordinatorLayout) view, keyboardPreviewView, appBarLayout, appMore, rippleTextView, bgIV, diyFloatAction, stripeView, tabLayout, toolBar, viewPager2);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Example: if the tabLayout lookup returns null, id was last set to R.id.tabLayout, so the
        // message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void bindClickListeners() {
        ViewBinding viewBinding = binding;
        Intrinsics.checkNotNull(viewBinding);
        KeyboardPreviewView keyboardPreview = ((FragmentKeyboardHomeBinding) viewBinding).KeyboardContainer;
        String packageName = requireContext().getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, "requireContext().packageName");
        keyboardPreview.set(packageName);
        viewBinding = binding;
        Intrinsics.checkNotNull(viewBinding);
        RippleTextView applyView = ((FragmentKeyboardHomeBinding) viewBinding).applyV;
        Intrinsics.checkNotNullExpressionValue(applyView, "binding.applyV");
        // SafeClickUtils takes a Kotlin Function1, so each callback returns Unit.INSTANCE. The
        // view argument is only null-checked.
        SafeClickUtils.setOnClickListener(applyView, new Function1() {
            @Override
            public final Object invoke(Object it) {
                Intrinsics.checkNotNullParameter((View) it, "it");
                HomeFragment.onApplyOrPreviewClick(HomeFragment.this, true);
                return Unit.INSTANCE;
            }
        });
        viewBinding = binding;
        Intrinsics.checkNotNull(viewBinding);
        KeyboardPreviewView keyboardContainer = ((FragmentKeyboardHomeBinding) viewBinding).KeyboardContainer;
        Intrinsics.checkNotNullExpressionValue(keyboardContainer, "binding.KeyboardContainer");
        // The preview itself is clickable, and a tap on it counts as a preview request (apply =
        // false).
        SafeClickUtils.setOnClickListener(keyboardContainer, new Function1() {
            @Override
            public final Object invoke(Object it) {
                Intrinsics.checkNotNullParameter((View) it, "it");
                HomeFragment.onApplyOrPreviewClick(HomeFragment.this, false);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public final void initViews() {
        ViewBinding viewBinding = binding;
        Intrinsics.checkNotNull(viewBinding);
        ((FragmentKeyboardHomeBinding) viewBinding).app_more.setOnClickListener(new DownloadCancelClickListener(this, 1));
        viewBinding = binding;
        Intrinsics.checkNotNull(viewBinding);
        ((FragmentKeyboardHomeBinding) viewBinding).diyFloatAction.setOnClickListener(new ActionClickListener(this, 3));
        Context ctx = requireContext();
        Intrinsics.checkNotNullExpressionValue(ctx, "requireContext()");
        // These three values are loaded before AppBarOffsetListener is added, so the listener
        // never reads them before they are set.
        expandedBackground = ContextCompat.getDrawable(ctx, R.drawable.bg_shape_home_tablayout_expanded);
        expandedColor = ContextCompat.getColor(ctx, R.color.bg_home_expanded_color);
        neonColor = ContextCompat.getColor(ctx, R.color.neon_bg_color);
        viewBinding = binding;
        Intrinsics.checkNotNull(viewBinding);
        ((FragmentKeyboardHomeBinding) viewBinding).appActionBar.addOnOffsetChangedListener(new AppBarOffsetListener(this));
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        viewBinding = binding;
        Intrinsics.checkNotNull(viewBinding);
        AppCompatImageView backgroundView = ((FragmentKeyboardHomeBinding) viewBinding).bgIV;
        Intrinsics.checkNotNullExpressionValue(backgroundView, "binding.bgIV");
        ScreenHelper.showKeyboardBackground(activity, backgroundView);
        // TabPageFactory turns each pager position into the fragment shown at that position.
        homePagerAdapter = new HomePagerAdapter(this, TabPageFactory.INSTANCE);
        viewBinding = binding;
        Intrinsics.checkNotNull(viewBinding);
        ViewPager2 viewPager = ((FragmentKeyboardHomeBinding) viewBinding).viewPager2;
        HomePagerAdapter adapter = homePagerAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("homePagerAdapter");
            throw null;
        }
        // The adapter is set before the object that links tabLayout and viewPager2 is built and
        // attached.
        viewPager.setAdapter(adapter);
        viewBinding = binding;
        Intrinsics.checkNotNull(viewBinding);
        TabLayout tabLayout = ((FragmentKeyboardHomeBinding) viewBinding).tabLayout;
        viewBinding = binding;
        Intrinsics.checkNotNull(viewBinding);
        ViewPager2 mediatorPager = ((FragmentKeyboardHomeBinding) viewBinding).viewPager2;
        // HomeTabTitles, bound to this fragment, is the tab configuration the mediator uses to set
        // up each tab.
        HomeTabTitles tabConfiguration = new HomeTabTitles(this);
        tabLayoutMediator = new com.google.android.material.tabs.TabLayoutMediator(tabLayout, mediatorPager, tabConfiguration);
        viewBinding = binding;
        Intrinsics.checkNotNull(viewBinding);
        TabLayout styledTabLayout = ((FragmentKeyboardHomeBinding) viewBinding).tabLayout;
        Intrinsics.checkNotNullExpressionValue(styledTabLayout, "binding.tabLayout");
        // TabStyles supplies a pair of colors. TabSelectionStyler uses it to restyle tabs as the
        // selection changes.
        kotlin.Pair<Integer, Integer> colors = TabStyles.colorRange();
        TabSelectionStyler styler = new TabSelectionStyler(styledTabLayout, colors);
        viewBinding = binding;
        Intrinsics.checkNotNull(viewBinding);
        ((FragmentKeyboardHomeBinding) viewBinding).tabLayout.addOnTabSelectedListener(styler);
        com.google.android.material.tabs.TabLayoutMediator mediator = tabLayoutMediator;
        if (mediator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabLayoutMediator");
            throw null;
        }
        // attach() builds the tabs from the pager's adapter and keeps the two in sync.
        // TabLayoutMediator throws IllegalStateException if the pager has no adapter when it is
        // attached.
        mediator.attach();
    }

    @Override
    public final void onAttachFragment(androidx.fragment.app.Fragment child) {
        super.onAttachFragment(child);
        if (child instanceof newtheme.NewThemeFragment) {
            HomePages.instance.join((newtheme.NewThemeFragment) child);
        }
    }

    @Override
    public final void onVisibilityChanged(boolean isVisible) {
        if (isVisible) {
            ViewBinding viewBinding = binding;
            Intrinsics.checkNotNull(viewBinding);
            ((FragmentKeyboardHomeBinding) viewBinding).KeyboardContainer.resume();
        } else {
            ViewBinding viewBinding = binding;
            Intrinsics.checkNotNull(viewBinding);
            ((FragmentKeyboardHomeBinding) viewBinding).KeyboardContainer.pause();
        }

    }

    /**
     * Registration has to happen during construction, which is why resultLauncher is final and
     * assigned here.
     */
    public HomeFragment() {
        ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new HomeResultCallback(this));
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResul\u2026oDetail()\n        }\n    }");
        this.resultLauncher = launcher;
        this.uiHandler = new OwnerAction(this, 6);
    }

    public final OwnerAction uiHandler;

    public static final class Companion {
    }

    /**
     * Opens the tryout keyboard screen for this app's package, with "keyboard" passed as the third
     * argument. It is called from onApplyOrPreviewClick and, after setup succeeds, from
     * HomeResultCallback.
     */
    public final void openTryoutKeyboard() {
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        String packageName = requireContext().getPackageName();
        // A null package name is replaced by an empty string before being passed on.
        Intent intent = TryoutKeyboardActivity.factory.createForPackage(activity, packageName == null ? "" : packageName, "keyboard");
        this.startActivity(intent);
    }
}
