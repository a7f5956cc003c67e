/*
 * Shows a theme's detail page in a translucent window, loads the theme into ThemeDetailViewModel,
 * and lets the user start a pack download or open the keyboard tryout. readIntentData picks the
 * theme from intent extras and sets detailsType, where 1 switches every later branch into preview
 * mode. setupListeners binds the view model's LiveData to the views, points both action views at
 * handleActionClick, and registers a local broadcast receiver that onDestroy unregisters. That
 * receiver writes download progress and status into the view model, and the LiveData observers
 * then update the views. Both tryout paths start TryoutKeyboardActivity and then finish this page.
 */
package com.bralerix.ui.themes.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import base.BindingActivity;

import util.StringUtils;

import com.ikeyboard.theme.best.friend.forever.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Designer;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.bralerix.model.app.Item;
import com.bralerix.plugin.manager.App;
import com.bralerix.service.PackThemeDownloadService;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;
import com.bralerix.ui.tryout.ViewModelFactoryProvider;
import helpers.ScreenHelper;
import setup.SetupChecker;

import toolbar.ToolbarActions;

import ads.AdSlot;
import ads.NativeAdManager;
import config.AppConfig;
import listeners.CloseClickListener;
import kotlin.Unit;
import session.KeyboardSession;
import databinding.ThemeDetailActivityBinding;
import app.AppContextHolder;
import app.theme.download.ButtonState;
import app.theme.download.DownloadFragmentResultListener;
import app.theme.download.DownloadProgressViewModel;
import app.theme.download.DownloadResultCallback;
import app.theme.download.LoadThemeBlock;
import app.theme.download.ThemeDetailViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import event.EventParams.EventParamsBuilder;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import click.ClickListenerWrapper;
import cache.ThemeCache;
import analytics.AnalyticsReporter;
import theme.ThemeProvider;
import theme.ThemeUpdateCallback;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public final class ThemeDetailActivity extends BindingActivity {

    /**
     * Holds no state; createThemeIntent and item-based callers all build on its createBaseIntent.
     */
    public static final IntentBuilder intentBuilder = new ThemeDetailActivity.IntentBuilder();

    /**
     * Set from the "theme_details_type" extra; it stays 0 when the extra or the whole intent is
     * missing, and only the value 1 means preview mode.
     */
    public int detailsType;

    /**
     * Resolved on the first getValue from this activity's own ViewModelStore, so the observers,
     * readIntentData, click handling and the receiver all share one ThemeDetailViewModel.
     */
    public final ViewModelLazy viewModel;

    /**
     * Scoped to this activity in the same way, through DownloadViewModelStoreProducer.
     */
    public final ViewModelLazy packViewModel;

    /**
     * Used in preview mode to open keyboard setup; the result goes to DownloadResultCallback.
     */
    public final ActivityResultLauncher<Intent> downloadLauncher;

    /**
     * Anonymous inner class, so it keeps a reference to this activity until onDestroy unregisters
     * it.
     */
    public final BroadcastReceiver downloadReceiver;

    @Override
    public final ViewBinding createBinding() {

        // Inflated without a parent; the root is cast to ConstraintLayout and becomes the binding
        // root.
        View view = this.getLayoutInflater().inflate(R.layout.theme_detail_activity, null, false);

        // missingId is reassigned before each lookup, so when a lookup returns null it still holds
        // that view's id. For example, if descTV is absent, the chain stops with missingId =
        // R.id.descTV and the exception names that resource.
        int missingId = R.id.adContainer;

        FrameLayout adContainer = ViewBindings.findChildViewById(view, missingId);


        if (adContainer != null) {

            missingId = R.id.closeIV;

            AppCompatImageView closeIV = ViewBindings.findChildViewById(view, missingId);


            if (closeIV != null) {

                missingId = R.id.contentLayout;

                LinearLayout contentLayout = ViewBindings.findChildViewById(view, missingId);


                if (contentLayout != null) {

                    missingId = R.id.descTV;

                    AppCompatTextView descTV = ViewBindings.findChildViewById(view, missingId);


                    if (descTV != null) {

                        missingId = R.id.iconIV;

                        AppCompatImageView iconIV = ViewBindings.findChildViewById(view, missingId);


                        if (iconIV != null) {

                            missingId = R.id.ivDownloadComplete;

                            AppCompatImageView ivDownloadComplete = ViewBindings.findChildViewById(view, missingId);


                            if (ivDownloadComplete != null) {

                                missingId = R.id.loadingBar;

                                ProgressBar loadingBar = ViewBindings.findChildViewById(view, missingId);


                                if (loadingBar != null) {

                                    missingId = R.id.nameTV;

                                    AppCompatTextView nameTV = ViewBindings.findChildViewById(view, missingId);


                                    if (nameTV != null) {

                                        missingId = R.id.pbDownloadPercent;

                                        ProgressBar pbDownloadPercent = ViewBindings.findChildViewById(view, missingId);


                                        if (pbDownloadPercent != null) {

                                            missingId = R.id.promotionIV;

                                            AppCompatImageView promotionIV = ViewBindings.findChildViewById(view, missingId);


                                            if (promotionIV != null) {

                                                missingId = R.id.tvAction;

                                                AppCompatTextView tvAction = ViewBindings.findChildViewById(view, missingId);


                                                if (tvAction != null) {

                                                    missingId = R.id.tvDownload;

                                                    AppCompatImageView tvDownload = ViewBindings.findChildViewById(view, missingId);


                                                    if (tvDownload != null) {

                                                        missingId = R.id.tvDownloadPercent;

                                                        AppCompatTextView tvDownloadPercent = ViewBindings.findChildViewById(view, missingId);


                                                        if (tvDownloadPercent != null) {

                                                            // Reached only when all thirteen lookups have
                                                            // returned a view.
                                                            return new ThemeDetailActivityBinding((ConstraintLayout) view, adContainer, closeIV, descTV, iconIV, ivDownloadComplete, loadingBar, nameTV, pbDownloadPercent, promotionIV, tvAction, tvDownload, tvDownloadPercent);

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


        // getResourceName turns the numeric id into its full resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);

        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

    }


    @Override
    public final void setupListeners() {

        // One receiver handles both actions; onReceive tells them apart by action string.
        IntentFilter filter = new IntentFilter();

        filter.addAction("com.kikatech.action.PACK_THEME_DOWNLOAD_STATUS_CHANGED");

        filter.addAction("com.kikatech.action.PACK_THEME_DOWNLOAD_PROGRESS_CHANGED");

        // The application context is used here and in onDestroy, so registration and removal go
        // through the same manager.
        LocalBroadcastManager.getInstance(this.getApplicationContext()).registerReceiver(this.downloadReceiver, filter);

        FragmentResultListener resultListener = new DownloadFragmentResultListener(this);

        // Results sent under "request_code_download" reach DownloadFragmentResultListener only
        // while this activity is at least STARTED, and the listener is dropped when the activity
        // is destroyed.
        this.getSupportFragmentManager().setFragmentResultListener("request_code_download", this, resultListener);

        FrameLayout adContainer = ((ThemeDetailActivityBinding) this.getBinding()).adContainer;

        Intrinsics.checkNotNullExpressionValue(adContainer, "binding.adContainer");

        // nativeBanner广告
        NativeAdManager adManager = NativeAdManager.INSTANCE;


        adManager.showAd(adContainer, "native_banner", null, this);

        adManager.loadAd(this, "native_banner", null);

        // Each observer is bound with this activity as LifecycleOwner, so LiveData delivers only
        // while the page is active and removes the observers on destroy.
        this.getViewModel().errorVisible.observe(this, new ErrorVisibleObserver(this, 8));

        this.getViewModel().theme.observe(this, new ThemeObserver(this, 7));

        this.getViewModel().loading.observe(this, new LoadingObserver(this, 5));

        this.getViewModel().buttonState.observe(this, new ButtonStateObserver(this, 4));

        this.getViewModel().downloadState.observe(this, new ObserverCallback(this, 4));

        this.getViewModel().blockingVisible.observe(this, new BlockingVisibleObserver(this, 4));

        this.getViewModel().contentVisible.observe(this, new ContentVisibleObserver(this, 6));

        ((ThemeDetailActivityBinding) this.getBinding()).closeIV.setOnClickListener(new CloseClickListener(this, 5));

        View clickView = ((ThemeDetailActivityBinding) this.getBinding()).tvAction;

        Intrinsics.checkNotNullExpressionValue(clickView, "binding.tvAction");

        // ClickListenerWrapper turns this Function1 into the listener for tvAction; tvDownload
        // gets a second lambda that calls the same handleActionClick, so the two views behave the
        // same.
        final class ActionClick extends Lambda implements Function1 {

            @Override
            public final Object invoke(Object view) {

                Intrinsics.checkNotNullParameter((View) view, "it");

                ThemeDetailActivity.handleActionClick(ThemeDetailActivity.this);

                return Unit.INSTANCE;

            }


            public ActionClick() {

                super(1);

            }

        }

        ActionClick actionClick = new ActionClick();

        clickView.setOnClickListener(new ClickListenerWrapper(actionClick));

        clickView = ((ThemeDetailActivityBinding) this.getBinding()).tvDownload;

        Intrinsics.checkNotNullExpressionValue(clickView, "binding.tvDownload");

        final class DownloadClick extends Lambda implements Function1 {

            @Override
            public final Object invoke(Object view) {

                Intrinsics.checkNotNullParameter((View) view, "it");

                ThemeDetailActivity.handleActionClick(ThemeDetailActivity.this);

                return Unit.INSTANCE;

            }


            public DownloadClick() {

                super(1);

            }

        }

        DownloadClick downloadClick = new DownloadClick();

        clickView.setOnClickListener(new ClickListenerWrapper(downloadClick));

        // Preview mode swaps the theme content for the app's icon, the keyboard preview image and
        // setup text, leaves tvDownload as the only action and hides the progress views.
        if (this.isPreviewMode()) {

            ((ThemeDetailActivityBinding) this.getBinding()).iconIV.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_notif));

            ((ThemeDetailActivityBinding) this.getBinding()).promotionIV.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.keyboard_preview));

            ((ThemeDetailActivityBinding) this.getBinding()).nameTV.setText(this.getString(com.kika.modulesystem.R.string.app_name));

            AppCompatTextView descView = ((ThemeDetailActivityBinding) this.getBinding()).descTV;

            // ime_name fills the placeholder in kb_setup_title_theme_name.
            descView.setText(this.getString(R.string.kb_setup_title_theme_name, this.getString(R.string.ime_name)));

            descView.setVisibility(View.VISIBLE);

            ((ThemeDetailActivityBinding) this.getBinding()).tvDownload.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bg_theme_download_active));

            View iconView = ((ThemeDetailActivityBinding) this.getBinding()).tvDownload;

            Intrinsics.checkNotNullExpressionValue(iconView, "binding.tvDownload");

            iconView.setVisibility(View.VISIBLE);

            clickView = ((ThemeDetailActivityBinding) this.getBinding()).tvAction;

            Intrinsics.checkNotNullExpressionValue(clickView, "binding.tvAction");

            KeyboardSession.hide(clickView);

            this.hideProgressViews();

        }


    }


    @Override
    public final void readIntentData() {

        Intent intent = this.getIntent();

        if (intent != null) {


            // Set first because isPreviewMode, read just below and in later callbacks, depends on
            // it.
            detailsType = intent.getIntExtra("theme_details_type", 0);


            ThemeDetailViewModel model = this.getViewModel();

            boolean previewMode = this.isPreviewMode();

            Objects.requireNonNull(model);

            // Key and package name come from the Theme extra if present, then from the Item, then
            // from the raw "key" and "package_name" strings. Each null becomes "", so the blank
            // check below sees an empty string, never null.
            Item item = (Item) intent.getParcelableExtra("key_item");

            Theme theme = (Theme) intent.getSerializableExtra("key_theme");

            String source = intent.getStringExtra("key_source");

            if (source == null) {

                source = "";

            }


            model.source = source;

            String key;

            String packageName;

            if (theme != null) {

                key = theme.key;

                if (key == null) {

                    key = "";

                }


                packageName = theme.pkg_name;

                if (packageName == null) {

                    packageName = "";

                }

            } else if (item != null) {

                key = item.key;

                if (key == null) {

                    key = "";

                }


                packageName = item.pkgName;

                if (packageName == null) {

                    packageName = "";

                }

            } else {

                key = intent.getStringExtra("key");

                if (key == null) {

                    key = "";

                }


                packageName = intent.getStringExtra("package_name");

                if (packageName == null) {

                    packageName = "";

                }

            }


            // Stored even in preview mode, where no theme is loaded.
            model.themePackageName = packageName;

            model.forVip = intent.getBooleanExtra("key_for_vip", false);

            Designer designer = (Designer) intent.getParcelableExtra("key_designer");

            // Preview mode reports the page with no item and loads nothing. A blank key sets
            // invalidKey instead of loading. Otherwise LoadThemeBlock runs in viewModelScope, so
            // it is cancelled when the view model is cleared.
            if (previewMode) {

                model.reportShown(null);

            } else if (StringUtils.isBlank(key)) {

                model.invalidKey.setValue(true);

            } else {

                model.reportShown(item);

                KeyboardSession.launch(ViewModelKt.getViewModelScope(model), null, new LoadThemeBlock(model, key, null), 3);

            }

        }


        // Runs even when the intent was null; a ready splash ad is shown only on the normal page.
        if (!this.isPreviewMode()) {

            AdSlot splashAd = NativeAdManager.INSTANCE.getAd("splash");

            if (splashAd != null) {

                splashAd.show(this);

            }

        }

        ((ThemeDetailActivityBinding) this.getBinding()).pbDownloadPercent.setProgress(0);

        ((ThemeDetailActivityBinding) this.getBinding()).tvDownloadPercent.setText("0%");

        // The percent views start at 0 and "0%", and the text stays hidden.
        View pctView = ((ThemeDetailActivityBinding) this.getBinding()).tvDownloadPercent;

        Intrinsics.checkNotNullExpressionValue(pctView, "binding.tvDownloadPercent");

        KeyboardSession.hide(pctView);

    }


    /**
     * Preview mode goes to keyboard setup when SetupChecker reports it is needed, or straight to
     * the tryout otherwise; the normal page acts on the current buttonState.
     */
    public static final void handleActionClick(ThemeDetailActivity activity) {

        if (activity.isPreviewMode()) {

            if (SetupChecker.needsSetup(activity)) {

                Bundle bundle = ScreenHelper.emptySetupExtras();

                Intent intent = new Intent(activity, SetupKeyboardActivity.class);

                intent.putExtra("extra_bundle", bundle);

                // Launched through downloadLauncher so the setup result comes back to
                // DownloadResultCallback.
                KeyboardSession.launchSafely(activity.downloadLauncher, intent);

            } else {

                activity.openTryoutKeyboard();

            }

        } else {

            // If buttonState has no value, the click does nothing.
            ButtonState state = (ButtonState) activity.getViewModel().buttonState.getValue();

            if (state != null) {

                // Switches on the enum's declaration position: positions 0 and 1 open the tryout
                // for this theme, 2 and 5 try to start a download, and any other position is
                // ignored.
                switch (state.ordinal()) {

                    case 1:

                    case 0:

                        activity.openTryoutWithSource("dialog");

                        return;

                    case 5:

                    case 2:

                        if (activity.isPreviewMode()) {

                            activity.openTryoutKeyboard();

                            return;

                        }


                        ThemeDetailViewModel model = activity.getViewModel();

                        String url = model.downloadUrl;

                        boolean noUrl = (url == null || StringUtils.isBlank(url));

                        // A download starts only when both downloadUrl and themePackageName are
                        // non-blank; otherwise the click is dropped without feedback.
                        if (!noUrl && !StringUtils.isBlank(model.themePackageName)) {


                            // downloading is set and the package is recorded in ThemeCache before
                            // the service is asked to start.
                            model.downloading.setValue(true);

                            ThemeCache.getInstance().add(model.themePackageName);

                            Context serviceContext = AppContextHolder.getInstance().getContext();

                            Intrinsics.checkNotNull(model.downloadUrl);

                            PackThemeDownloadService.startDownload(serviceContext, model.downloadUrl, model.themePackageName);

                            Context reportContext = AppContextHolder.getInstance().getContext();

                            Intrinsics.checkNotNullExpressionValue(reportContext, "getInstance().context");

                            Context appContext = App.getContext();

                            Intrinsics.checkNotNullExpressionValue(appContext, "getContext()");

                            // The event carries name and key from the loaded Theme, with "" when
                            // no theme is loaded or the field is null, plus the intent's source;
                            // "key" is filled from pkg_name.
                            EventParamsBuilder params = AppConfig.createEventParams(appContext);

                            Theme theme = (Theme) model.theme.getValue();

                            String value;

                            if (theme != null) {

                                value = theme.name;

                            } else {

                                value = null;

                            }


                            if (value == null) {

                                value = "";

                            }


                            params.put("name", value);

                            if (theme != null) {

                                value = theme.pkg_name;

                            } else {

                                value = null;

                            }


                            if (value == null) {

                                value = "";

                            }


                            params.put("key", value);

                            params.put("source", model.source);

                            AnalyticsReporter.report(reportContext, "theme_detail_page", "download", params);

                            return;

                        }


                        return;

                    default:

                        return;

                }

            }

        }

    }


    /**
     * Opens tryout type 3 for this theme's package, records the start with the caller's trigger,
     * then finishes. checkNotNullParameter throws on null; readIntentData stores "" rather than
     * null in both fields.
     */
    public final void openTryoutWithSource(String trigger) {

        ThemeDetailViewModel model = this.getViewModel();

        String themePackageName = model.themePackageName;

        String source = model.source;

        Intrinsics.checkNotNullParameter(themePackageName, "themePackageName");

        Intrinsics.checkNotNullParameter(source, "source");

        Intent intent = new Intent(this, TryoutKeyboardActivity.class);

        intent.putExtra("key_tryout_type", 3);

        intent.putExtra("key_package_name", themePackageName);

        intent.putExtra("key_source", source);

        this.startActivity(intent);

        model = this.getViewModel();

        Context applicationContext = this.getApplicationContext();

        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");

        model.onTryoutStarted(applicationContext, trigger, this.isPreviewMode());

        this.finish();

    }


    /**
     * Opens tryout type 1 for this app's own package with source "keyboard"; the recorded trigger
     * is "dialog" on every path, including Back in preview mode.
     */
    public final void openTryoutKeyboard() {

        String packageName = this.getPackageName();

        if (packageName == null) {

            packageName = "";

        }


        Intent intent = new Intent(this, TryoutKeyboardActivity.class);

        intent.putExtra("key_tryout_type", 1);

        intent.putExtra("key_source", "keyboard");

        intent.putExtra("key_package_name", packageName);

        this.startActivity(intent);

        ThemeDetailViewModel model = this.getViewModel();

        Context applicationContext = this.getApplicationContext();

        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");

        model.onTryoutStarted(applicationContext, "dialog", this.isPreviewMode());

        // Finishing after startActivity takes the detail page off the back stack, so returning
        // from the tryout does not land here.
        this.finish();

    }


    /**
     * The first call creates the view model through ViewModelFactoryProvider; later calls return
     * the same instance.
     */
    public final DownloadProgressViewModel getPackViewModel() {

        return (DownloadProgressViewModel) this.packViewModel.getValue();

    }


    public final ThemeDetailViewModel getViewModel() {

        return (ThemeDetailViewModel) this.viewModel.getValue();

    }


    /**
     * Used by preview mode, which has no download to track.
     */
    public final void hideProgressViews() {

        ProgressBar progressBar = ((ThemeDetailActivityBinding) this.getBinding()).pbDownloadPercent;

        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.pbDownloadPercent");

        KeyboardSession.hide(progressBar);

        View pctText = ((ThemeDetailActivityBinding) this.getBinding()).tvDownloadPercent;

        Intrinsics.checkNotNullExpressionValue(pctText, "binding.tvDownloadPercent");

        KeyboardSession.hide(pctText);

    }


    public final boolean isPreviewMode() {

        return this.detailsType == 1;

    }

    /**
     * In preview mode, Back opens the tryout keyboard and closes the page instead of the default
     * back handling.
     */
    @Override
	public final void onBackPressed() {

        if (this.isPreviewMode()) {

            this.openTryoutKeyboard();

        } else {

            super.onBackPressed();

        }

    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {

        Window window = this.getWindow();

        // The semi-transparent window background and the transparent status bar are set before
        // super.onCreate runs.
        window.setBackgroundDrawableResource(R.color.transparent_50);

        // Without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS setStatusBarColor below has no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));

        super.onCreate(savedInstanceState);

        // On API 26 and above this page requests no orientation.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {

            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }


        // Runs after super.onCreate and makes the decor view itself fully transparent.
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);

    }


    @Override
    public final void onDestroy() {

        // Without this, the manager would keep the receiver, and through it this destroyed
        // activity, alive.
        LocalBroadcastManager.getInstance(this.getApplicationContext()).unregisterReceiver(this.downloadReceiver);

        super.onDestroy();

    }


    @Override
    public final void onResume() {

        super.onResume();

        // Requests a load for the "native" slot on every resume; this is separate from the
        // "native_banner" slot handled in setupListeners.
        NativeAdManager.INSTANCE.loadAd(this, "native", null);

    }

    /**
     * The theme goes in as a Serializable under "key_theme", which readIntentData prefers over an
     * Item or a raw key. context and theme must be non-null; a null source is read back as "".
     */
    public static final Intent createThemeIntent(Context context, Theme theme, String source) {

        IntentBuilder builder = intentBuilder;

        Intrinsics.checkNotNullParameter(context, "context");

        Intrinsics.checkNotNullParameter(theme, "theme");

        Intent intent = builder.createBaseIntent(context, source);

        intent.putExtra("key_theme", theme);

        return intent;

    }

    public static final class IntentBuilder {

        /**
         * The item goes in as a Parcelable under "key_item", which readIntentData uses only when
         * no theme extra is present.
         */
        public final Intent createItemIntent(Context context, Item item, String source, String categoryType, int position, String previewHint) {

            Intrinsics.checkNotNullParameter(context, "context");

            Intrinsics.checkNotNullParameter(item, "item");

            Intent intent = this.createBaseIntent(context, source);

            intent.putExtra("key_item", item);

            intent.putExtra("key_category_name", categoryType);

            intent.putExtra("key_postion", position);

            intent.putExtra("key_preview_hint", previewHint);

            return intent;

        }


        /**
         * Every intent from this builder targets this activity and carries "key_source".
         */
        public final Intent createBaseIntent(Context context, String source) {

            Intent intent = new Intent(context, ThemeDetailActivity.class);

            intent.putExtra("key_source", source);

            return intent;

        }

    }

    public ThemeDetailActivity() {
        // Both view models come from this activity's store through separate store producers and
        // share ViewModelFactoryProvider.
        viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(ThemeDetailViewModel.class), new ThemeDetailViewModelStoreProducer(this), new ViewModelFactoryProvider(this));

        packViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(DownloadProgressViewModel.class), new DownloadViewModelStoreProducer(this), new ViewModelFactoryProvider(this));

        // Registered during construction because registerForActivityResult must be called before
        // the activity reaches STARTED.
        ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new DownloadResultCallback(this));

        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResul…        }\n        }\n    }");

        downloadLauncher = launcher;

        downloadReceiver = new BroadcastReceiver() {

            @Override
			public final void onReceive(Context context, Intent intent) {

                // Broadcasts are ignored once the page is no longer active
                if (inactive) {

                    return;

                }


                // getViewModel resolves the lazy, so a broadcast arriving before any other access
                // creates the view model.
                ThemeDetailViewModel vm = getViewModel();

                Objects.requireNonNull(vm);

                if (intent != null) {

                    String action = intent.getAction();

                    String url = intent.getStringExtra("url");

                    // Only broadcasts whose url extra matches the view model's current downloadUrl
                    // are handled, so another download does not move this page's progress.
                    if (TextUtils.equals(url, vm.downloadUrl)) {

                        if (Intrinsics.areEqual(action, "com.kikatech.action.PACK_THEME_DOWNLOAD_PROGRESS_CHANGED")) {

                            // A broadcast without a progress extra writes -1.
                            int progress = intent.getIntExtra("progress", -1);

                            vm.progress.setValue(progress);

                        } else if (Intrinsics.areEqual(action, "com.kikatech.action.PACK_THEME_DOWNLOAD_STATUS_CHANGED")) {

                            int status = intent.getIntExtra("status", -1);

                            boolean showTip = intent.getBooleanExtra("show_tip", false);

                            // Status 1 calls the ThemeProvider callback if one is set and posts
                            // event 46 on the default EventBus. Status 3 raises the download tip
                            // only when show_tip is true. Other statuses change nothing here.
                            if (status == 1) {

                                ThemeUpdateCallback callback = ThemeProvider.Companion.instance.callback;

                                if (callback != null) {

                                    callback.onUpdate(null);

                                }


                                ToolbarActions.postEvent(46, null, EventBus.getDefault());

                            } else if (status == 3 && showTip) {

                                vm.showDownloadTip.setValue(true);

                            }


                            // Every matching status broadcast, including one without a status
                            // extra (-1), ends by recomputing buttonState.
                            vm.refreshButtonState();

                        }

                    }

                }

            }

        };

    }


    @Override
    public final String getPageName() {

        // The same name is returned in preview and normal mode.
        return "ThemeDetailActivity";

    }
}
