/*
 * Hosts the app's settings menu, a RecyclerView list fed by SettingsViewModel items and rendered
 * by MenuAdapter. The constructor builds the lazy view model and registers settingsLauncher, and
 * createBinding inflates the layout. After that, initViews attaches the adapter and the toolbar,
 * and initObservers subscribes to the items and installs the click handler. Clicks dispatch on the
 * item's numeric type. The dictionary, language and settings entries first call
 * launchKeyboardSetup, which opens keyboard setup instead when SetupChecker reports that setup is
 * needed.
 */
package com.bralerix.ui.settings;

import results.IgnoredResultCallback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import base.BindingActivity;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import helpers.ScreenHelper;
import com.ikeyboard.theme.best.friend.forever.R;
import com.bralerix.event.app.AppEventLogger;
import com.bralerix.ui.LanguageChooserActivity;
import com.bralerix.ui.SettingsActivity;
import com.bralerix.ui.WebViewActivity;
import com.bralerix.ui.tryout.ViewModelFactoryProvider;

import setup.SetupChecker;

import language.LanguageManager;
import setting.SettingService;

import java.util.Locale;

import kotlin.Unit;

import session.KeyboardSession;

import databinding.SettingsBinding;

import observers.ObserverCallback;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import utils.CountryHelper;

import menu.MenuAdapter;
import menu.SettingsMenuItem;
import menu.SettingsViewModel;

import theme.ThemeInfo;
import theme.ThemeProvider;
import listeners.NavigationClickListener;

public final class AppSettingsActivity extends BindingActivity {
    public static final Companion companion = new Companion();
    /**
     * Resolved on the first getValue, using the activity's ViewModelStore and the factory; no
     * SettingsViewModel exists before that call.
     */
    public final ViewModelLazy viewModel;
    public final MenuAdapter adapter;
    public final ActivityResultLauncher<Intent> settingsLauncher;

    public AppSettingsActivity() {
        ViewModelFactoryProvider viewModelFactory = new ViewModelFactoryProvider(this);
        this.viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(SettingsViewModel.class),
                new ViewModelStoreProvider(this), viewModelFactory);
        this.adapter = new MenuAdapter();

        // Registered in the constructor because AndroidX requires result launchers to be
        // registered before the activity reaches STARTED; results are handed to
        // IgnoredResultCallback.INSTANCE.
        ActivityResultLauncher launcher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                IgnoredResultCallback.INSTANCE);
        settingsLauncher = launcher;
    }

    @Override
    public final ViewBinding createBinding() {
        View view = this.getLayoutInflater().inflate(R.layout.activity_app_settings, null, false);
        // missingId tracks the view being checked, so the exception names the first one not found;
        // for example, a layout with the list but no toolbar reports tool_bar.
        int missingId = R.id.recycler_list1;
        RecyclerView recyclerList = (RecyclerView)ViewBindings.findChildViewById(view, R.id.recycler_list1);
        if (recyclerList != null) {
            missingId = R.id.tool_bar;
            Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(view, R.id.tool_bar);
            if (toolbar != null) {
                return new SettingsBinding((LinearLayout)view, recyclerList, toolbar);
            }
        }

        String resourceName = view.getResources().getResourceName(missingId);
        // Failing here means a layout that lacks either view crashes at creation rather than later
        // in initViews.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initObservers() {
        ((SettingsViewModel) this.viewModel.getValue()).items.observe(this, new ObserverCallback(this, 3));

        // A Function1 of arity 1, as passed to super, invoked with the clicked SettingsMenuItem;
        // every path returns Unit.INSTANCE.
        final class MenuClickListener extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o) {
                SettingsMenuItem item = (SettingsMenuItem)o;
                AppSettingsActivity activity = AppSettingsActivity.this;
                int itemType = item.type;
                // Types without a case, such as 2, 4, 8 or 10, fall to default and do nothing.
                switch(itemType) {
                    case 1: {
                        // When setup is needed, the click starts setup instead and nothing else
                        // happens, including the event report.
                        if (!activity.launchKeyboardSetup()) {
                            Intent intent = new Intent();
                            intent.setAction("android.settings.USER_DICTIONARY_SETTINGS");
                            // NEW_TASK opens the system user dictionary screen in its own task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                            AppEventLogger.report(activity, "app_menu", "personal_dictionary", "item");
                        }
                        break;
                    }
                    case 3: {
                        if (!activity.launchKeyboardSetup()) {
                            LanguageManager languageManager = LanguageManager.instance;
                            // With no current language the click does nothing and reports no
                            // event.
                            if (languageManager.current == null) {
                                return Unit.INSTANCE;
                            }

                            Intent intent = new Intent();
                            intent.setClass(activity, LanguageChooserActivity.class);
                            // CLEAR_TOP together with NEW_TASK brings an existing chooser to the
                            // front and clears the activities above it, rather than adding a
                            // duplicate.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            activity.startActivity(intent);
                            AppEventLogger.report(activity, "app_menu", "language", "item");
                        }
                        break;
                    }
                    case 5: {
                        // Launching setup returns before the report, but when SettingService is
                        // not ready a toast is shown and the settings event is still reported.
                        if (activity.launchKeyboardSetup()) {
                            return Unit.INSTANCE;
                        }

                        Intent intent;
                        if (SettingService.isReady()) {
                            intent = new Intent(activity, SettingsActivity.class);
                            activity.startActivity(intent);
                        } else {
                            activity.showToast(R.string.setting_load_failed);
                        }

                        AppEventLogger.report(activity, "app_menu", "settings", "item");
                        break;
                    }
                    case 6: {
                        String contact = activity.getString(R.string.email);
                        String subject = activity.getString(R.string.title_feedback);

                        try {
                            String uriContent = "mailto:" + contact;
                            Uri uri = Uri.parse(uriContent);
                            // SENDTO with a mailto URI limits the choice to email apps, with the
                            // subject prefilled and the body empty; if no app handles it, the
                            // exception is swallowed and the event is still reported.
                            Intent intent = new Intent("android.intent.action.SENDTO");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setData(uri);
                            intent.putExtra("android.intent.extra.SUBJECT", subject);
                            intent.putExtra("android.intent.extra.TEXT", "");
                            activity.startActivity(intent);
                        } catch (Exception ignored) {
                        }

                        AppEventLogger.report(activity, "app_menu", "feedback", "item");
                        break;
                    }
                    case 7: {
                        Locale locale = activity.getResources().getConfiguration().locale;
                        // The query carries the resource locale's language, the country from
                        // CountryHelper, version=0, Build.MANUFACTURER as phone, and type=faq.
                        // The server is the content server's setting (RequestManager.getBaseUrl).
                        String server = com.bralerix.request.RequestManager.getBaseUrl();
                        String url = new StringBuilder(server).append("assets/getAssets?packageName=")
                                .append("com.neon.led.theme.keyboard").append("&lang=").append(locale.getLanguage())
                                .append("&country=")
                                .append(CountryHelper.getCountry())
                                .append("&version=0&phone=")
                                .append(Build.MANUFACTURER).append("&type=faq").toString();
                        // WebViewActivity receives the title and the URL as string extras named
                        // title and url.
                        String title = activity.getString(R.string.title_faq);
                        Intent intent = new Intent(activity, WebViewActivity.class);
                        intent.putExtra("title", title);
                        intent.putExtra("url", url);
                        activity.startActivity(intent);
                        AppEventLogger.report(activity, "app_menu", "help", "item");
                        break;
                    }
                    case 9: {
                        Intent intent = new Intent(activity, AboutActivity.class);
                        activity.startActivity(intent);
                        AppEventLogger.report(activity, "app_menu", "about", "item");
                        break;
                    }
                    case 11: {
                        try {
                            // The share text is the formatted share message with the store link
                            // appended directly after it, with no separator added here.
                            String content = activity.getString(R.string.about_share_content,
                                    activity.getString(com.kika.modulesystem.R.string.app_name));
                            String shareUrl = content;
                            shareUrl += "https://play.google.com/store/apps/details?id=com.ikeyboard.theme.best.friend.forever";
                            content = shareUrl;
                            Intent intent = new Intent("android.intent.action.SEND");
                            intent.setType("text/plain");
                            intent.putExtra("android.intent.extra.TEXT", content);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The chooser, titled with title_about, offers any text/plain
                            // receiver; a failure prints a stack trace and the share event is
                            // still reported.
                            activity.startActivity(Intent.createChooser(intent, activity.getResources().getString(R.string.title_about)));
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }

                        AppEventLogger.report(activity, "app_menu", "share", "item");
                        break;
                    }
                    default: {
                    }
                }

                return Unit.INSTANCE;
            }

            public MenuClickListener() {
                super(1);
            }
        }

        // Each initObservers call installs a new listener, replacing any earlier one on the
        // adapter.
        adapter.onItemClick = new MenuClickListener();
    }

    /**
     * Returns true only when setup was launched, which the click cases treat as the click being
     * fully handled.
     */
    public final boolean launchKeyboardSetup() {
        boolean launchingSetup = false;
        Context context = this;
        if (SetupChecker.needsSetup(context)) {
            ThemeInfo theme = ThemeProvider.Companion.instance.currentTheme;
            String name = null;
            // A missing theme or a null package name or title becomes an empty string, so the
            // extras never carry a null id or name.
            String id = theme != null ? theme.packageName : null;
            if (id == null) {
                id = "";
            }

            if (theme != null) {
                name = theme.title;
            }

            String localizedName = name != null ? name : "";
            // Extras are tagged with the source settings and nested under extra_bundle on the
            // launch intent.
            Bundle extras = ScreenHelper.setupExtras("settings", id, localizedName);
            Intent launchIntent = new Intent(this, SetupKeyboardActivity.class);
            launchIntent.putExtra("extra_bundle", extras);
            // Launched through settingsLauncher via KeyboardSession.launchSafely, and
            // launchingSetup is set to true right after.
            KeyboardSession.launchSafely(settingsLauncher, launchIntent);
            launchingSetup = true;
        }

        return launchingSetup;
    }

    @Override
    public final void initViews() {
        ((SettingsBinding)this.getBinding()).recyclerList.setAdapter(adapter);
        ((SettingsBinding)this.getBinding()).toolBar.setNavigationOnClickListener(new NavigationClickListener(this, 6));
    }

    public static final class Companion {
        public final void start(Context context) {
            // A plain explicit intent with no extras or flags.
            Intent intent = new Intent(context, AppSettingsActivity.class);
            context.startActivity(intent);
        }
    }
}
