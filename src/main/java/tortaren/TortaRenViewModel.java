/*
 * Builds the flat list of items shown on the background picker screen. Two fixed tiles, built from
 * the gallery and camera icons, are set up in the constructor. The constructor then starts
 * FetchBackgroundGroupsBlock in viewModelScope, and that scope is cancelled when the view model is
 * cleared. buildLayoutItems turns a list of background groups into items: a header item (type 2)
 * for each group, then that group's backgrounds (type 1). The first group also gets the fixed
 * tiles (type 3) and one bundled asset background inserted after its header. exposedLayoutItems is
 * the same object as layoutItems.
 */
package tortaren;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.ikeyboard.theme.best.friend.forever.R;
import com.bralerix.tortaren.model.Background;
import com.bralerix.tortaren.model.BackgroundGroup;
import com.bralerix.tortaren.model.BackgroundLayoutItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class TortaRenViewModel extends ViewModel {

    /**
     * The fixed tiles, gallery first and camera second. They are added to the items in this order.
     */
    public final ArrayList<Background> backgrounds = new ArrayList<>();
    public final MutableLiveData<List<BackgroundLayoutItem>> layoutItems;
    public final MutableLiveData exposedLayoutItems;

    public TortaRenViewModel() {
        this.layoutItems = new MutableLiveData<>();
        this.exposedLayoutItems = this.layoutItems;
        this.backgrounds.add(new Background((String) null, (String) null, R.drawable.ic_custom_theme_gallery, 2));
        this.backgrounds.add(new Background((String) null, (String) null, R.drawable.ic_custom_theme_camera, 1));
        // The second and fourth arguments are passed through as they stand.
        session.KeyboardSession.launch(ViewModelKt.getViewModelScope(this), null, new FetchBackgroundGroupsBlock(this, null), 3);
    }

    /**
     * Static, so it takes the view model explicitly, and requireNonNull throws on null. Example:
     * groups A (3 backgrounds) and B (2) give A's header, 2 fixed tiles, the asset background, A's
     * 3 backgrounds, B's header and B's 2 backgrounds, which is 10 items.
     */
    public static final List buildLayoutItems(TortaRenViewModel tortaRenViewModel, List list) {
        Objects.requireNonNull(tortaRenViewModel);
        List items = new ArrayList();
        if (list != null && !list.isEmpty()) {
            int size = list.size();
            int i = 0;
            while (i < size) {
                BackgroundGroup imageGroup = (BackgroundGroup) list.get(i);
                items.add(new BackgroundLayoutItem(2, imageGroup));
                // Only the first group gets the fixed tiles and the bundled asset background.
                if (i == 0) {
                    int backgroundCount = tortaRenViewModel.backgrounds.size();
                    for (int j = 0; j < backgroundCount; j++) {
                        items.add(new BackgroundLayoutItem(3, tortaRenViewModel.backgrounds.get(j)));
                    }
                    items.add(new BackgroundLayoutItem(1, new Background("file:///android_asset/images/theme/custom_background_1.webp", "file:///android_asset/images/theme/custom_background_1.webp", 0)));
                }
                int resourceCount = imageGroup.resources.size();
                for (int k = 0; k < resourceCount; k++) {
                    Background background = imageGroup.resources.get(k);
                    items.add(new BackgroundLayoutItem(1, background));
                }
                i++;
            }
        } else {
            // For a null or empty list: a "Hot" header, the 2 fixed tiles and 10 placeholder
            // backgrounds, which is 13 items. This group wraps the fixed-tile list, but its
            // resources are not iterated here.
            BackgroundGroup imageGroup = new BackgroundGroup("Hot", tortaRenViewModel.backgrounds);
            items.add(new BackgroundLayoutItem(2, imageGroup));
            int backgroundCount = tortaRenViewModel.backgrounds.size();
            for (int j = 0; j < backgroundCount; j++) {
                items.add(new BackgroundLayoutItem(3, tortaRenViewModel.backgrounds.get(j)));
            }
            int placeholderIndex = 0;
            while (placeholderIndex < 10) {
                // Placeholders have null strings and 0 as the third argument.
                Background placeholder = new Background((String) null, (String) null, 0);
                items.add(new BackgroundLayoutItem(1, placeholder));
                placeholderIndex++;
            }
        }
        return items;
    }
}
