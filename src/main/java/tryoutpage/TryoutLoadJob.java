/*
 * Coroutine block that copies the tryout view model's title rows into its shown chat rows. It then
 * sets whether the toolbar stripe shows from the keyboard-enabled check. It runs synchronously and
 * returns Unit.
 */
package tryoutpage;

import com.bralerix.data.model.Multiple;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import setup.SetupChecker;

/**
 * Loads the tryout chat: the title rows become the list shown, and the keyboard's toolbar stripe
 * shows once the keyboard is enabled.
 */
public final class TryoutLoadJob implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final TryoutKeyboardActivity activity;

    public TryoutLoadJob(TryoutKeyboardActivity activity, Continuation<? super Unit> continuation) {
        this.activity = activity;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        TryoutViewModel viewModel = activity.getViewModel();
        // titleList may still be unset, in which case an empty list is shown.
        List<Multiple> titles = viewModel.titleList.getValue();
        // A copy keeps itemList from sharing the same list instance as titleList.
        viewModel.itemList.setValue(titles == null ? new ArrayList<>() : new ArrayList<>(titles));
        // The enabled state is read once, when this job runs, and is not updated afterwards here.
        viewModel.toolbarEntry.setValue(SetupChecker.isKeyboardEnabled(activity));
        return Unit.INSTANCE;
    }
}
