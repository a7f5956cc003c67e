/*
 * Holds the settings rows as LiveData, set to a fixed list of seven when the model is created.
 * List order is display order, and ObserverCallback kind 3 hands the list to the settings adapter.
 * Arrays.asList gives a fixed-size list, so rows cannot be added or removed in place.
 */
package menu;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ikeyboard.theme.best.friend.forever.R;

import java.util.Arrays;
import java.util.List;

/**
 * The rows of the app's settings menu, by type: 5 keyboard settings, 3 languages, 1 personal
 * dictionary, 7 FAQ, 6 feedback, 11 share, 9 about.
 */
public final class SettingsViewModel extends ViewModel {
    public final MutableLiveData<List<SettingsMenuItem>> items = new MutableLiveData<>(Arrays.asList(
            new SettingsMenuItem(5, R.string.menu_settings),
            new SettingsMenuItem(3, R.string.menu_language),
            new SettingsMenuItem(1, R.string.menu_dictionary),
            new SettingsMenuItem(7, R.string.title_faq),
            new SettingsMenuItem(6, R.string.title_feedback),
            new SettingsMenuItem(11, R.string.menu_share),
            new SettingsMenuItem(9, R.string.title_about)));
}
