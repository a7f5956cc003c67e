/*
 * ViewModel holding LiveData for the tryout page. TryoutLoadJob copies titleList into itemList,
 * which feeds the chat adapter, and sets toolbarEntry from the keyboard-enabled check. Each value
 * stays null until something sets it.
 */
package tryoutpage;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralerix.data.model.Multiple;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the tryout page: the title rows, the chat rows shown, whether the keyboard's toolbar
 * stripe shows, whether the page should go to the back, and whether the theme tried was found.
 */
public final class TryoutViewModel extends ViewModel {
    /**
     * This holds an ArrayList, while itemList accepts any List, and TryoutLoadJob copies from one
     * into the other.
     */
    public final MutableLiveData<ArrayList<Multiple>> titleList = new MutableLiveData<>();
    public final MutableLiveData<List<Multiple>> itemList = new MutableLiveData<>();
    public final MutableLiveData<Boolean> toolbarEntry = new MutableLiveData<>();
    public final MutableLiveData<Boolean> moveToBack = new MutableLiveData<>();
    public final MutableLiveData<Boolean> themeFound = new MutableLiveData<>();
}
