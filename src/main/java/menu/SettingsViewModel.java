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
    public final MutableLiveData<List<MenuItem2>> items = new MutableLiveData<>(Arrays.asList(
            new MenuItem2(5, R.string.menu_settings),
            new MenuItem2(3, R.string.menu_language),
            new MenuItem2(1, R.string.menu_dictionary),
            new MenuItem2(7, R.string.title_faq),
            new MenuItem2(6, R.string.title_feedback),
            new MenuItem2(11, R.string.menu_share),
            new MenuItem2(9, R.string.title_about)));
}
