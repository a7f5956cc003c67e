/*
 * Coroutine block that starts an asynchronous request for the background groups and returns Unit
 * at once, before any answer arrives. When the callback fires, it turns the groups into picker
 * rows with TortaRenViewModel.buildLayoutItems and sets them on the view model's layoutItems. A
 * failed call and a response without a body both reach buildLayoutItems with null. The picker
 * still gets rows in either case.
 */
package tortaren;

import com.bralerix.model.app.ResultData;
import com.bralerix.request.ContentApi;
import com.bralerix.tortaren.model.BackgroundGroup;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The background picker's start: asks the content server for the background groups, then posts
 * the picker's rows (TortaRenViewModel.buildLayoutItems); with no answer, the rows of no groups.
 */
public final class FetchBackgroundGroupsBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final TortaRenViewModel viewModel;

    public FetchBackgroundGroupsBlock(TortaRenViewModel viewModel, Continuation<? super Unit> continuation) {
        this.viewModel = viewModel;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // enqueue does not block, so invoke finishes before either callback runs.
        ContentApi.get().fetchBackgroundGroups().enqueue(new Callback<ResultData<List<BackgroundGroup>>>() {
            @Override
            public void onResponse(Call<ResultData<List<BackgroundGroup>>> call, Response<ResultData<List<BackgroundGroup>>> response) {
                // body() is null for a response without a body, and the next line then passes null
                // groups, the same as a failure.
                ResultData<List<BackgroundGroup>> body = response.body();
                // LiveData.setValue must run on the main thread, so this relies on the callback
                // being delivered there.
                viewModel.layoutItems.setValue(TortaRenViewModel.buildLayoutItems(viewModel, body == null ? null : body.data));
            }

            @Override
            public void onFailure(Call<ResultData<List<BackgroundGroup>>> call, Throwable t) {
                // A network error still posts rows, so the picker is never left waiting without
                // content.
                viewModel.layoutItems.setValue(TortaRenViewModel.buildLayoutItems(viewModel, null));
            }
        });
        return Unit.INSTANCE;
    }
}
