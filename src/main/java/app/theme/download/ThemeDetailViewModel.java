/*
 * Holds the theme detail page's state as LiveData and reports page events to analytics. Several
 * public fields are aliases of one LiveData object, such as progress, progressObservable and
 * downloadState, so a value set through one is seen through the others. refreshButtonState derives
 * the action button from the loaded theme, the stored package name, the download URL and the
 * cached package list. The two report methods send "apply" and "show" events carrying the current
 * source.
 */
package app.theme.download;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.bralerix.model.app.Item;
import com.bralerix.plugin.manager.App;

import java.util.List;

import analytics.AnalyticsReporter;
import app.AppContextHolder;
import cache.ThemeCache;
import config.AppConfig;
import downloader.DownloadTaskStore;
import event.EventParams;
import theme.ThemeProvider;

public final class ThemeDetailViewModel
    extends ViewModel {

  /**
   * Only loading starts with a value (FALSE). Every other LiveData here starts empty, so getValue
   * returns null until something sets it.
   */
  public final MutableLiveData<Boolean> loading =
      new MutableLiveData<>(Boolean.FALSE);
  public final MutableLiveData loadingObservable = loading;

  public final MutableLiveData<Theme> theme = new MutableLiveData<>();
  public final MutableLiveData themeObservable = theme;

  public String themePackageName = "";
  public String source = "";
  /**
   * Null until assigned; refreshButtonState uses it as the key when looking up an active download
   * task.
   */
  public String downloadUrl;
  public boolean isLoaded;
  public boolean forVip;
  public final MutableLiveData<Boolean> invalidKey;
  public final MutableLiveData<Boolean> showDownloadTip = new MutableLiveData<>();

  public MutableLiveData<ButtonState> buttonState;
  /**
   * Gives buttonState and buttonStateObservable the same new instance in one expression.
   */
  public MutableLiveData buttonStateObservable = buttonState = new MutableLiveData<>();

  public final MutableLiveData<Integer> progress = new MutableLiveData<>();
  public final MutableLiveData progressObservable = progress;
  public final MutableLiveData<Integer> downloadState = progress;

  public final MutableLiveData<Boolean> blockingVisible = new MutableLiveData<>();
  public final MutableLiveData blockingVisibleObservable = blockingVisible;
  /** Set while a pack download runs; the page blocks (shows the download dialog) meanwhile. */
  public final MutableLiveData<Boolean> downloading = blockingVisible;

  public final MutableLiveData<Boolean> contentVisible = new MutableLiveData<>();
  public final MutableLiveData contentVisibleObservable = contentVisible;

  public final MutableLiveData<Boolean> errorVisible = new MutableLiveData<>();
  public final MutableLiveData errorVisibleObservable = errorVisible;

  public ThemeDetailViewModel() {
    invalidKey = new MutableLiveData<>();
  }

  public final void onTryoutStarted(Context context, String operation, boolean isKeyboard) {
    EventParams.EventParamsBuilder eventParams = AppConfig.createEventParams(context);

    // For the keyboard case, name and key are fixed to "keyboard". Otherwise they come from the
    // current theme, with "" when the theme or a field is null.
    if (isKeyboard) {
      eventParams.put("name", "keyboard");
      eventParams.put("key", "keyboard");
    } else {
      Theme value = (Theme) themeObservable.getValue();
      eventParams.put("name", value != null && value.name != null ? value.name : "");
      eventParams.put("key", value != null && value.pkg_name != null ? value.pkg_name : "");
    }

    eventParams.put("source", source);
    eventParams.put("operate", operation);
    AnalyticsReporter.report(context, "theme_detail_page", "apply", eventParams);
  }

  /**
   * With an item, name and key come from it; without one, only key is sent, taken from
   * themePackageName.
   */
  public final void reportShown(Item item) {
    // The params are built with App.getContext(), while the report itself uses the context from
    // AppContextHolder.
    EventParams.EventParamsBuilder eventParams = AppConfig.createEventParams(App.getContext());

    String pkg;
    if (item != null) {
      eventParams.put("name", item.name);
      pkg = item.pkgName;
    } else {
      pkg = themePackageName;
    }

    eventParams.put("key", pkg);
    eventParams.put("source", source);
    AnalyticsReporter.report(
        AppContextHolder.getInstance().getContext(), "theme_detail_page", "show", eventParams);
  }

  /**
   * Does nothing until a theme is loaded. Precedence is applied, then downloaded, then active
   * download, then downloadable, else free; all checks use themePackageName.
   */
  public final void refreshButtonState() {
    Theme theme = this.theme.getValue();
    if (theme == null) {
      return;
    }

    ThemeProvider themeProvider = ThemeProvider.Companion.instance;

    // The first match returns, so a theme that is both applied and downloaded still shows APPLIED.
    if (themeProvider.isApplied(themePackageName)) {
      buttonState.setValue(ButtonState.APPLIED);
      return;
    }

    if (themeProvider.isDownloaded(themePackageName)) {
      buttonState.setValue(ButtonState.APPLY);
      return;
    }

    List<String> themePackages = ThemeCache.getInstance().themePackages;
    // A null cached list counts as not containing the package, so the state falls to FREE. For
    // example, a package that is in the list but has no stored task gives DOWNLOAD.
    if (themePackages != null && themePackages.contains(themePackageName)) {
      // DOWNLOADING is shown only while a task is stored under downloadUrl.
      if (DownloadTaskStore.Holder.instance.findTask(downloadUrl) != null) {
        buttonState.setValue(ButtonState.DOWNLOADING);
      } else {
        buttonState.setValue(ButtonState.DOWNLOAD);
      }
    } else {
      buttonState.setValue(ButtonState.FREE);
    }
  }
}
