/*
 * Builds a CustomThemeInfo from the launching intent's extras and keeps two sources of truth,
 * mutablePageAction and applied. Every other LiveData is the same object under another name or a
 * map of one of those two. Setting mutablePageAction to APPLY turns loading, shown and mode false,
 * progress to 100 and event to R.string.diy_saved. Setting applied to true turns status into
 * R.string.diy_applied and applyStateAlt false.
 */
package diysave;

import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.bralerix.tortaren.model.ButtonInfo;
import com.ikeyboard.theme.best.friend.forever.R;

import customtheme.ButtonEffect;
import customtheme.CustomThemeInfo;
import theme.ThemeInfo;

/**
 * The DIY save page's state: the theme the creator built (from the launching intent's extras),
 * locked (PURCHASE) until saved (APPLY), then applied. The other values are what the page shows of
 * that state.
 */
public class DiyThemeViewModel extends ViewModel {
    public final CustomThemeInfo theme;
    public ThemeInfo savedTheme;
    public final MutableLiveData<PageAction> mutablePageAction = new MutableLiveData<>(PageAction.PURCHASE);
    /**
     * The same object as mutablePageAction, typed read-only for observers.
     */
    public final LiveData<PageAction> pageAction = mutablePageAction;
    public final MutableLiveData<Boolean> applied = new MutableLiveData<>(false);
    /** The theme to show on the preview. */
    public final MutableLiveData<CustomThemeInfo> ready = new MutableLiveData<>();
    /** Why there is nothing to save. */
    public final MutableLiveData<String> error = new MutableLiveData<>();
    public final LiveData<String> extra = error;
    /** Still locked behind the ad. */
    public final LiveData<Boolean> loading = Transformations.map(pageAction, action -> action == PageAction.PURCHASE);
    public final LiveData<Boolean> shown = loading;
    public final LiveData<Boolean> mode = loading;
    /** How far the save went: 0, then 100. */
    public final LiveData<Integer> progress = Transformations.map(pageAction, action -> action == PageAction.APPLY ? 100 : 0);
    /** A message once saved (0: none). */
    public final LiveData<Integer> event = Transformations.map(pageAction, action -> action == PageAction.APPLY ? R.string.diy_saved : 0);
    public final LiveData<PageAction> state = pageAction;
    /** The apply button's label. */
    public final LiveData<Integer> status = Transformations.map(applied, done -> done ? R.string.diy_applied : R.string.apply);
    public final LiveData<Boolean> applyState = applied;
    public final LiveData<Boolean> applyStateAlt = Transformations.map(applied, done -> !done);

    /**
     * Calls setValue, which LiveData allows only on the main thread, so the model must be created
     * there.
     */
    public DiyThemeViewModel(Intent intent) {
        String key = intent.getStringExtra("key");
        // A missing key leaves theme null, sets error and returns before any other extra is read,
        // so ready never gets a value.
        theme = key == null ? null : new CustomThemeInfo(key, "DIY");
        if (theme == null) {
            error.setValue("no theme");
            return;
        }
        theme.background = intent.getStringExtra("background");
        theme.button = intent.getParcelableExtra("button");
        // The defaults 1 and 255 match CustomThemeInfo's field defaults, so an absent extra leaves
        // those values unchanged.
        theme.blur = intent.getFloatExtra("blur", 1f);
        theme.opacity = intent.getIntExtra("opacity", 255);
        int effect = intent.getIntExtra("effect", 0);
        // Effect 0 means none and stays null; effect 3 becomes ButtonEffect(3, 3), with the one
        // number used as both id and type.
        theme.buttonEffect = effect == 0 ? null : new ButtonEffect(effect, effect);
        theme.sound = intent.getStringExtra("sound");
        // Set last, after every extra is copied, so an observer of ready sees the finished theme.
        ready.setValue(theme);
    }

    /** Drops the unsaved theme. */
    public void discard() {
        if (theme != null && !theme.isSaved) {
            // Observers of ready then get null; a saved theme, or no theme at all, is left alone.
            ready.setValue(null);
        }
    }
}
