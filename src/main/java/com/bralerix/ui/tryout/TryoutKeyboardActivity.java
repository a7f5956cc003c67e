/*
 * Runs a screen where the user tries out a keyboard theme. It reads the tryout type, package name,
 * source and target from the launching intent. When the theme is not yet applied it looks the
 * theme up and applies it; otherwise it raises the soft keyboard on a test field, or shows an
 * activation preview if that fails. A lazily created TryoutViewModel holds the title list, toolbar
 * entry, item list and theme-found state that this activity fills or observes. Ads are shown or
 * loaded in initObservers, onResume and finish, and onDestroy detaches the ad listener and the
 * layout observer. IntentFactory builds the launch intents with the extra keys that initViews
 * reads back.
 */
package com.bralerix.ui.tryout;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import base.BindingActivity;

import com.ikeyboard.theme.best.friend.forever.R;
import com.bralerix.data.model.Multiple;
import com.bralerix.data.model.keyboard.TryoutKeyboardTitle;
import com.bralerix.plugin.keyboard.KeyboardView;
import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.view.KeyboardPreviewView;

import setup.SetupChecker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import kotlin.Unit;

import databinding.TryoutKeyboardBinding;

import org.greenrobot.eventbus.EventBus;

import download.MoveToBackLogger;

import tryoutpage.TryoutAdapter;
import tryoutpage.TryoutLoadJob;
import tryoutpage.TryoutViewModel;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import helpers.WindowHelper;

import utils.CountryHelper;
import utils.DeviceInfoHelper;

import theme.ThemeProvider;
import theme.ThemeInfo;

import themeitem.SavedCustomTheme;

import ads.AdSlot;
import ads.NativeAdManager;

import config.AppConfig;

import state.KeyboardState;

import session.KeyboardSession;

import app.AppContextHolder;

import analytics.AnalyticsReporter;

import keyboardlayout.KeyboardLayoutObserver;

import toolbar.ToolbarActions;

import bundledtheme.BundledThemeInfo;

import externaltheme.ExternalThemeInfo;

import customtheme.CustomThemeInfo;

import observers.ActivityChangeObserver;
import observers.ActivityObserver;

import listeners.ActivityClickListener;

import results.ActivityResultHandler;

import event.EventParams;
import helpers.ScreenHelper;

public final class TryoutKeyboardActivity extends BindingActivity<TryoutKeyboardBinding> {
    /**
     * Shared intent builder; it is static so callers can build a launch intent without an activity
     * instance.
     */
    public static final IntentFactory factory = new IntentFactory();
    /**
     * Assigned in the constructor because AndroidX only accepts result registrations made before
     * the activity is started. Results go to an ActivityResultHandler bound to this activity.
     */
    public final ActivityResultLauncher<Intent> launcher;
    /**
     * Created in initObservers and null until then, which is why onDestroy checks it before
     * unregistering.
     */
    public KeyboardLayoutObserver keyboardLayoutObserver;
    /**
     * Creates the TryoutViewModel on the first getViewModel() call, scoped to this activity's
     * ViewModelStore, and returns that same instance afterwards.
     */
    public final ViewModelLazy viewModel$delegate;
    /**
     * Stays 1 when no intent or extra overrides it. Types 1 and 3 count as package tryouts, and 15
     * is the tryout built with no theme.
     */
    public int tryoutType = 1;
    /**
     * Empty strings rather than null, so the length, hashCode and equals calls below never receive
     * null; initViews overwrites them from the extras.
     */
    public String packageName = "";
    public String source = "";
    public String target = "";
    public final TryoutAdapter adapter = new TryoutAdapter();
    /**
     * Posted by showPreview on the test field with a 200 ms delay.
     */
    public final Runnable layoutRunnable = new TryoutRunnable(this, 4);
    /**
     * Handed to the native4 slot's removeListener in onDestroy.
     */
    public final TryoutKeyboardListener listener = new TryoutKeyboardListener();

    /**
     * Added to the layout observer's callback list in initObservers.
     */
    public final KeyboardLayoutObserver.KeyboardLayoutCallback layoutCallback = new KeyboardLayoutObserver.KeyboardLayoutCallback() {
        @Override
        public final void onKeyboardShown() {
        }

        @Override
        public final void onKeyboardHidden() {
        }
    };

    /**
     * Runs while fields initialize, before any lifecycle callback, so the result registration and
     * the lazy view model exist by the time onCreate runs.
     */
    public TryoutKeyboardActivity() {
        ActivityResultLauncher<Intent> registerForActivityResult = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 1));
        Intrinsics.checkNotNullExpressionValue(registerForActivityResult, "registerForActivityResul\u2026        }\n        }\n    }");
        this.launcher = registerForActivityResult;
        // The factory producer and the store provider both wrap this activity, and ViewModelLazy
        // calls them only when the view model is first read.
        ViewModelFactoryProvider factoryProducer = new ViewModelFactoryProvider(this);
        this.viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(TryoutViewModel.class),
                new ActivityViewModelStoreProvider(this), factoryProducer);
    }

    /**
     * Inflates the layout without a parent and looks up each required child in turn. The id is set
     * before each lookup, so if a lookup returns null the exception names the first missing view.
     * For example, a layout without stripeView fails with stripeView's resource name.
     */
    @Override
    public final ViewBinding createBinding() {
        View root = getLayoutInflater().inflate(R.layout.tryout_keyboard_activity, null, false);
        int id = R.id.KeyboardContainer;
        KeyboardPreviewView keyboardPreviewView = (KeyboardPreviewView) ViewBindings.findChildViewById(root, R.id.KeyboardContainer);
        if (keyboardPreviewView != null) {
            id = R.id.adContainer;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(root, R.id.adContainer);
            if (frameLayout != null) {
                id = R.id.bgIV;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.bgIV);
                if (appCompatImageView != null) {
                    id = R.id.et_keyboard_try;
                    AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(root, R.id.et_keyboard_try);
                    if (appCompatEditText != null) {
                        id = R.id.flActivate;
                        FrameLayout flActivate = (FrameLayout) ViewBindings.findChildViewById(root, R.id.flActivate);
                        if (flActivate != null) {
                            id = R.id.flPreview;
                            FrameLayout flPreview = (FrameLayout) ViewBindings.findChildViewById(root, R.id.flPreview);
                            if (flPreview != null) {
                                id = R.id.inputView;
                                View children = ViewBindings.findChildViewById(root, R.id.inputView);
                                if (children != null) {
                                    id = R.id.ivEmojiAction;
                                    AppCompatImageView ivEmojiAction = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.ivEmojiAction);
                                    if (ivEmojiAction != null) {
                                        id = R.id.keyPopupTV;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(root, R.id.keyPopupTV);
                                        if (textView != null) {
                                            id = R.id.keyboardBackgroundIV;
                                            ImageView wallpaperIV = (ImageView) ViewBindings.findChildViewById(root, R.id.keyboardBackgroundIV);
                                            if (wallpaperIV != null) {
                                                id = R.id.keyboardParent;
                                                ConstraintLayout keyboardParent = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.keyboardParent);
                                                if (keyboardParent != null) {
                                                    id = R.id.keyboardView;
                                                    KeyboardView keyboardView = (KeyboardView) ViewBindings.findChildViewById(root, R.id.keyboardView);
                                                    if (keyboardView != null) {
                                                        id = R.id.moreOptionIV;
                                                        ImageView moreOptionIV = (ImageView) ViewBindings.findChildViewById(root, R.id.moreOptionIV);
                                                        if (moreOptionIV != null) {
                                                            id = R.id.recyclerList;
                                                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, R.id.recyclerList);
                                                            if (recyclerView != null) {
                                                                // The inflated root itself is the ConstraintLayout
                                                                // handed to the binding.
                                                                ConstraintLayout constraintLayout = (ConstraintLayout) root;
                                                                id = R.id.stickerIV;
                                                                ImageView stickerIV = (ImageView) ViewBindings.findChildViewById(root, R.id.stickerIV);
                                                                if (stickerIV != null) {
                                                                    id = R.id.stripeView;
                                                                    FrameLayout stripeView = (FrameLayout) ViewBindings.findChildViewById(root, R.id.stripeView);
                                                                    if (stripeView != null) {
                                                                        id = R.id.toolBar;
                                                                        TryToolBarLayout toolBar = (TryToolBarLayout) ViewBindings.findChildViewById(root, R.id.toolBar);
                                                                        if (toolBar != null) {
                                                                            id = R.id.tvActivate;
                                                                            AppCompatTextView tvActivate = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tvActivate);
                                                                            if (tvActivate != null) {
                                                                                return new TryoutKeyboardBinding(constraintLayout, keyboardPreviewView, frameLayout,
                                                                                        appCompatImageView, appCompatEditText, flActivate, flPreview,
                                                                                        children, recyclerView, constraintLayout, stripeView, toolBar,
                                                                                        tvActivate);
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
        }
        // Reached only when a lookup failed; getResourceName turns the recorded id into a readable
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Seeds the title list, sets up the keyboard layout observer, subscribes to view model data
     * and starts the banner ad.
     */
    @Override
    public final void initObservers() {
        TryoutViewModel viewModel = getViewModel();
        SetupChecker.isKeyboardEnabled(this);
        ArrayList<Multiple> list = new ArrayList<>(2);
        // The title carries the clock time at setup in 24-hour form, for example "21:30" at half
        // past nine in the evening.
        String currentTime = new SimpleDateFormat("HH:mm").format(new Date());
        list.add(new TryoutKeyboardTitle(0, currentTime));
        viewModel.titleList.setValue(list);
        // Built from the root layout and the screen height. It is kept in the field so that
        // onDestroy can remove it from the root's ViewTreeObserver.
        KeyboardLayoutObserver keyboardLayoutObserver = new KeyboardLayoutObserver(
                getBinding().rootLayout, DeviceInfoHelper.getScreenHeight(this));
        this.keyboardLayoutObserver = keyboardLayoutObserver;
        keyboardLayoutObserver.callbacks.add(this.layoutCallback);
        // Each observer takes this activity as lifecycle owner, so LiveData delivers only while
        // the activity is at least started and drops the observer on destroy.
        getViewModel().toolbarEntry.observe(this, new ActivityObserver(this, 5));
        getViewModel().itemList.observe(this, new ActivityChangeObserver(this, 7));
        getViewModel().moveToBack.observe(this, MoveToBackLogger.observer);
        FrameLayout adContainer = getBinding().adContainer;
        Intrinsics.checkNotNullExpressionValue(adContainer, "binding.adContainer");
        // The max_banner slot is first shown into adContainer and then asked to load.
        NativeAdManager.INSTANCE.showAd(adContainer, "max_banner", null, this);
        NativeAdManager.INSTANCE.loadAd(this, "max_banner", null);
    }

    /**
     * Reads the launch extras, prepares the preview and the list, and chooses between applying the
     * theme and raising the keyboard. It then wires the toolbar and the activate button and
     * reports the page view.
     */
    @Override
    public final void initViews() {
        boolean hasNoPackage;
        boolean applied;
        Intent intent = getIntent();
        // With no intent the defaults remain: type 1 and empty package, source and target.
        if (intent != null) {
            this.tryoutType = intent.getIntExtra("key_tryout_type", 1);
            String packageName = intent.getStringExtra("key_package_name");
            String target = "";
            // A missing extra becomes an empty string instead of null.
            if (packageName == null) {
                packageName = "";
            }
            this.packageName = packageName;
            String source = intent.getStringExtra("key_source");
            if (source == null) {
                source = "";
            }
            this.source = source;
            String targetExtra = intent.getStringExtra("key_target");
            if (targetExtra != null) {
                target = targetExtra;
            }
            this.target = target;
        }
        // Only types 1 and 3 hand the package name to the preview container; onPause and onResume
        // use the same check before pausing or resuming it.
        if (isPackageTryout()) {
            getBinding().keyboardContainer.set(this.packageName);
        }
        RecyclerView recyclerView = getBinding().recyclerList;
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(this.adapter);
        // Starts TryoutLoadJob on this activity's lifecycle scope.
        KeyboardSession.launch(LifecycleOwnerKt.getLifecycleScope(this), null, new TryoutLoadJob(this, null), 3);
        getBinding().toolBar.bindThemePackage(this.packageName);
        // An empty package name means there is nothing to look up, so the code goes straight to
        // raising the keyboard or showing the preview.
        if (this.packageName.length() != 0) {
            hasNoPackage = false;
        } else {
            hasNoPackage = true;
        }
        if (hasNoPackage) {
            ensurePreviewShown();
        } else {
            applied = ThemeProvider.Companion.instance.isApplied(this.packageName);
            // Set up or not, a theme the keyboard does not wear yet is looked up and applied, and
            // the one it wears goes straight to the keyboard.
            if (!applied) {
                checkThemeInstalled();
            } else {
                ensurePreviewShown();
            }
        }
        // Toolbar back hides the soft keyboard before finishing, and finish itself may then show
        // the apply ad.
        final class NavigationBackAction extends Lambda implements Function0 {
            NavigationBackAction() {
                super(0);
            }

            @Override
            public final Object invoke() {
                CountryHelper.hideSoftInput(TryoutKeyboardActivity.this);
                TryoutKeyboardActivity.this.finish();
                return Unit.INSTANCE;
            }
        }
        getBinding().toolBar.setNavigationListener(new NavigationBackAction());
        getBinding().tvActivate.setOnClickListener(new ActivityClickListener(this, 3));
        // Type 15, the theme-less tryout, reports its own event with only the base parameters.
        // Other types report theme_apply_page/show with name, key, the value from
        // countTryoutOpening and the source. For example, source "diy" sends name "diy" and key
        // "diy".
        if (this.tryoutType == 15) {
            AnalyticsReporter.report(this, "check_out_activity_layout", "check_out_activity_layout_kb_open",
                    AppConfig.createEventParams(App.getContext()));
        } else {
            EventParams.EventParamsBuilder eventParamsBuilder = AppConfig.createEventParams(App.getContext());
            eventParamsBuilder.put("name", getThemeNameForSource());
            eventParamsBuilder.put("key", getKeyForSource());
            eventParamsBuilder.put("n", String.valueOf(ScreenHelper.countTryoutOpening(this)));
            eventParamsBuilder.put("source", this.source);
            AnalyticsReporter.report(AppContextHolder.getInstance().getContext(), "theme_apply_page", "show", eventParamsBuilder);
        }
    }

    // Looks the theme up in each theme source in turn and reports whether one was found.
    public final void checkThemeInstalled() {
        TryoutViewModel viewModel = getViewModel();
        String packageName = this.packageName;
        ThemeProvider themeProvider = ThemeProvider.Companion.instance;
        // The first match stops the search, in this order: installed themes, then local ones, then
        // saved custom themes whose key equals the package name, then plugin themes.
        ThemeInfo theme = themeProvider.findInstalledTheme(packageName);
        if (theme == null) {
            theme = themeProvider.findLocalTheme(packageName);
        }
        if (theme == null) {
            Iterator iterator = themeProvider.getCustomThemes().iterator();
            while (iterator.hasNext()) {
                SavedCustomTheme item = (SavedCustomTheme) iterator.next();
                // areEqual compares with equals and also accepts null on either side.
                if (Intrinsics.areEqual(item.key, packageName)) {
                    theme = item;
                    break;
                }
            }
        }
        if (theme == null) {
            theme = ThemeProvider.Companion.instance.findPluginTheme(packageName);
        }
        MutableLiveData<Boolean> themeFound;
        Boolean value;
        // Gets false when all four lookups fail. Otherwise applyTheme runs before true is set, so
        // observers of themeFound see true only after the theme was applied.
        if (theme == null) {
            themeFound = viewModel.themeFound;
            value = Boolean.FALSE;
        } else {
            ThemeProvider.Companion.instance.applyTheme(theme);
            themeFound = viewModel.themeFound;
            value = Boolean.TRUE;
        }
        themeFound.setValue(value);
    }

    /**
     * Shows the apply slot's ad, if the manager returns one, before the activity closes. onResume
     * requests that slot each time the activity resumes.
     */
    @Override
    public final void finish() {
        AdSlot ad = NativeAdManager.INSTANCE.getAd("apply");
        if (ad != null) {
            ad.show(this);
        }
        super.finish();
    }

    /**
     * Undoes registrations: it removes the listener from the native4 ad and the layout observer
     * from the root's global-layout listeners. The observer is null if initObservers never ran.
     */
    @Override
    public final void onDestroy() {
        TryoutKeyboardListener tryoutKeyboardListener = this.listener;
        Intrinsics.checkNotNullParameter(tryoutKeyboardListener, "listener");
        AdSlot ad = NativeAdManager.INSTANCE.getAd("native4");
        if (ad != null) {
            ad.removeListener(tryoutKeyboardListener);
        }
        KeyboardLayoutObserver keyboardLayoutObserver = this.keyboardLayoutObserver;
        if (keyboardLayoutObserver != null) {
            keyboardLayoutObserver.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutObserver);
        }
        // Posts code 23 on the default EventBus before the base class tears down.
        ToolbarActions.postEvent(23, null, EventBus.getDefault());
        super.onDestroy();
    }

    /**
     * After each resume, if the keyboard is not enabled and the soft input cannot be raised on the
     * test field, the preview is shown. When the keyboard is enabled, the && skips the soft-input
     * attempt entirely.
     */
    @Override
    public final void onPostResume() {
        super.onPostResume();
        if (!SetupChecker.isKeyboardEnabled(this) && !CountryHelper.showSoftInput(this, getBinding().etKeyboardTry)) {
            showPreview();
        }
    }

    /**
     * Pauses the preview container only for package tryouts, mirroring onResume and the set call
     * in initViews.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (isPackageTryout()) {
            getBinding().keyboardContainer.pause();
        }
    }

    /**
     * Requests the native4 and apply slots on every resume; finish reads apply and onDestroy reads
     * native4.
     */
    @Override
    public final void onResume() {
        super.onResume();
        NativeAdManager.INSTANCE.loadAd(this, "native4", null);
        NativeAdManager.INSTANCE.loadAd(this, "apply", null);
        if (isPackageTryout()) {
            getBinding().keyboardContainer.resume();
        }
    }

    /**
     * KeyboardState is marked active from this onStart until the matching onStop.
     */
    @Override
    public final void onStart() {
        super.onStart();
        KeyboardState.setActive(true);
    }

    @Override
    public final void onStop() {
        super.onStop();
        KeyboardState.setActive(false);
    }

    @Override
    public final String getPageName() {
        return "TryoutKeyboardActivity";
    }

    /**
     * Applies the base window setup first, then WindowHelper's setup on top of it.
     */
    @Override
    public final void initWindow() {
        super.initWindow();
        WindowHelper.setupWindow(this);
    }

    /**
     * Type 1 comes from createForPackage and type 3 from createForTheme. Any other type, such as
     * 4, 5 or 15, gives false.
     */
    public final boolean isPackageTryout() {
        return this.tryoutType == 1 || this.tryoutType == 3;
    }

    // Tracking key derived from the launch source; falls back to the package name.
    public final String getKeyForSource() {
        String source = this.source;
        // hashCode narrows the case and equals confirms it, so only the exact strings match. For
        // example, "diy" returns "diy", "more_keyboard" returns target, and "" falls through to
        // packageName.
        int hashCode = source.hashCode();
        if (hashCode != -1240639087) {
            if (hashCode != 99476) {
                if (hashCode == 503739367 && source.equals("keyboard")) {
                    return "keyboard";
                }
            } else if (source.equals("diy")) {
                return "diy";
            }
        } else if (source.equals("more_keyboard")) {
            return this.target;
        }
        return this.packageName;
    }

    // Tracking name derived from the launch source; falls back to the toolbar's theme name.
    public final String getThemeNameForSource() {
        String source = this.source;
        // Matches sources the same way as getKeyForSource; only the fallback differs, and it reads
        // the toolbar, so the binding must already exist.
        int hashCode = source.hashCode();
        if (hashCode != -1240639087) {
            if (hashCode != 99476) {
                if (hashCode == 503739367 && source.equals("keyboard")) {
                    return "keyboard";
                }
            } else if (source.equals("diy")) {
                return "diy";
            }
        } else if (source.equals("more_keyboard")) {
            return this.target;
        }
        return getBinding().toolBar.getThemeName();
    }

    /**
     * The raw ViewModelLazy field returns an untyped value, hence the cast.
     */
    public final TryoutViewModel getViewModel() {
        return (TryoutViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * Passes the preview frame and the activate text to KeyboardSession.show, then posts
     * layoutRunnable on the test field so it runs on the UI thread 200 ms later.
     */
    public final void showPreview() {
        KeyboardSession.show(getBinding().flPreview);
        KeyboardSession.show(getBinding().tvActivate);
        getBinding().etKeyboardTry.postDelayed(this.layoutRunnable, 200L);
    }

    /**
     * Shows the preview only when showSoftInput reports that it could not raise the keyboard on
     * the test field.
     */
    public final void ensurePreviewShown() {
        if (!CountryHelper.showSoftInput(this, getBinding().etKeyboardTry)) {
            showPreview();
        }
    }

    /**
     * Every builder here sets key_tryout_type, key_package_name and key_source, which initViews
     * reads; none of them sets key_target.
     */
    public static final class IntentFactory {
        /**
         * Type 1 with the given package; a null package name arrives in initViews as an empty
         * string.
         */
        public final Intent createForPackage(Context context, String packageName, String source) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = buildIntent(context, 1, source);
            intent.putExtra("key_package_name", packageName);
            return intent;
        }

        /**
         * Carries the same extras as createForPackage but with type 3, built inline rather than
         * through buildIntent.
         */
        public final Intent createForTheme(Context context, String packageName, String source) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, TryoutKeyboardActivity.class);
            intent.putExtra("key_tryout_type", 3);
            intent.putExtra("key_package_name", packageName);
            intent.putExtra("key_source", source);
            return intent;
        }

        /**
         * Tryout types by theme kind: SavedCustomTheme gives 4, bundled gives 1, external gives 3,
         * custom gives 5, and anything else gives 15.
         */
        public final Intent create(Context context, String source, ThemeInfo theme) {
            Intent intent;
            Intrinsics.checkNotNullParameter(context, "context");
            if (theme instanceof SavedCustomTheme) {
                intent = buildIntent(context, 4, source)
                        .putExtra("key_package_name", ((SavedCustomTheme) theme).key);
            } else if (theme instanceof BundledThemeInfo) {
                String packageName = ((BundledThemeInfo) theme).packageName;
                Intrinsics.checkNotNullExpressionValue(packageName, "theme.packageName");
                intent = createForPackage(context, packageName, source);
            } else if (theme instanceof ExternalThemeInfo) {
                String packageName = ((ExternalThemeInfo) theme).packageName;
                Intrinsics.checkNotNullExpressionValue(packageName, "theme.packageName");
                intent = createForTheme(context, packageName, source);
            } else if (theme instanceof CustomThemeInfo) {
                intent = buildIntent(context, 5, source)
                        .putExtra("key_package_name", ((CustomThemeInfo) theme).key);
            } else {
                // A null theme, as passed by createIntent, also lands here because instanceof
                // fails. The empty package name then sends initViews straight to
                // ensurePreviewShown.
                intent = new Intent(context, TryoutKeyboardActivity.class)
                        .putExtra("key_tryout_type", 15)
                        .putExtra("key_package_name", "")
                        .putExtra("key_source", source);
                Intrinsics.checkNotNullExpressionValue(intent, "{\n                    va\u2026source)\n                }");
            }
            return intent;
        }

        /**
         * Base intent with the target activity, tryout type and source; callers add the package
         * name.
         */
        public final Intent buildIntent(Context context, int tryoutType, String source) {
            Intent intent = new Intent(context, TryoutKeyboardActivity.class);
            intent.putExtra("key_tryout_type", tryoutType);
            intent.putExtra("key_source", source);
            return intent;
        }
    }

    /**
     * Null theme and empty source give a type 15 intent, so initViews takes the theme-less
     * analytics branch.
     */
    public static final Intent createIntent(Context context) {
        return factory.create(context, "", null);
    }
}
