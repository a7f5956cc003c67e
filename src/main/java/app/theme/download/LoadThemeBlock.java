/*
 * The coroutine body starts the request and returns at once, and all view model updates happen
 * later in the callback. A success that carries a theme fills the view model and asks it to
 * refresh the button state. A missing theme and every kind of error go through onFailure, which
 * only hides loading and shows the error view.
 */
package app.theme.download;

import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import java.io.IOException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import retrofit2.Response;

/**
 * Loads one theme by key from the content server into the view model: loading while it runs,
 * then the theme, its download URL, the content and the button state, or the error.
 */
public final class LoadThemeBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ThemeDetailViewModel model;
    public final String key;

    public LoadThemeBlock(ThemeDetailViewModel model, String key, Continuation<?> completion) {
        this.model = model;
        this.key = key;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Loading shows before the request starts, and every callback path below turns it off.
        model.loading.setValue(true);
        RequestManager.getInstance().getThemeApi().fetchThemeDetail(key).enqueue(new RequestManager.Callback<ResultData<Theme>>() {
            @Override
            public void onSuccess(Response response, Object result) {
                Theme theme = ((ResultData<Theme>) result).data;
                // A response whose data is null counts as a failure, so the error view shows
                // rather than an empty page.
                if (theme == null) {
                    onFailure((RequestManager.Error) null, null);
                    return;
                }
                model.loading.setValue(false);
                // downloadUrl and isLoaded are set before the theme is published, so observers of
                // theme already see them.
                model.downloadUrl = theme.download_url;
                model.isLoaded = true;
                model.theme.setValue(theme);
                model.contentVisible.setValue(true);
                // Runs last, once the theme and downloadUrl are in place.
                model.refreshButtonState();
            }

            @Override
            public void onFailure(RequestManager.Error error, String message) {
                model.loading.setValue(false);
                model.errorVisible.setValue(true);
            }

            @Override
            public void onNetworkError(IOException e) {
                // Network and server errors end the same way as any failure, and the cause is not
                // shown.
                onFailure((RequestManager.Error) null, null);
            }

            @Override
            public void onServerError(Response response, String message) {
                onFailure((RequestManager.Error) null, null);
            }
        });
        // Returns without waiting for the request, so the coroutine completes before the theme
        // arrives.
        return Unit.INSTANCE;
    }
}
