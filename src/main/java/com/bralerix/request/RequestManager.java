/*
 * A singleton that caches one ThemeApi and rebuilds it whenever the resolved base address changes.
 * The address is resolved on every getThemeApi call, so a changed system property takes effect on
 * the next request. Callback sorts Retrofit outcomes into four hooks that subclasses override as
 * needed. Its Retrofit methods are final, so every outcome passes through that sorting.
 */
package com.bralerix.request;

import android.os.Handler;
import android.os.Looper;

import com.bralerix.model.app.ResultData;
import com.bralerix.plugin.manager.App;
import com.ikeyboard.theme.best.friend.forever.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.kika.kikaguide.moduleBussiness.theme.model.ThemeList;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The app's requests to its content server. The server's address is the system property
 * content.base_url, else the content_base_url setting; answers reach callbacks on the main thread.
 */
public final class RequestManager {
    private static final RequestManager INSTANCE = new RequestManager();
    private String baseUrl;
    private ThemeApi themeApi;

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    public static String getBaseUrl() {
        String url = System.getProperty("content.base_url");
        // This needs App.onCreate to have run, because App.getContext returns null before then.
        return url != null ? url : App.getContext().getString(R.string.content_base_url);
    }

    /**
     * Synchronized so that themeApi and baseUrl are always replaced together and one thread never
     * sees a half-finished rebuild.
     */
    public synchronized ThemeApi getThemeApi() {
        String url = getBaseUrl();
        if (themeApi == null || !url.equals(baseUrl)) {
            Handler main = new Handler(Looper.getMainLooper());
            // Retrofit rejects a base address that doesn't end in '/', so both sources must end
            // with one.
            themeApi = new Retrofit.Builder().baseUrl(url).callbackExecutor(main::post)
                    .addConverterFactory(GsonConverterFactory.create()).build().create(ThemeApi.class);
            baseUrl = url;
        }
        return themeApi;
    }

    public interface ThemeApi {
        @GET("themes/{category}.json")
        Call<ResultData<ThemeList>> fetchThemeList(@Path("category") String category);

        @GET("theme/{key}.json")
        Call<ResultData<Theme>> fetchThemeDetail(@Path("key") String key);
    }

    /** A refused request: the server's error code. */
    public static final class Error {
        /**
         * The server's errorCode, or -1 for a non-IO failure reported by onFailure below.
         */
        public final int code;

        public Error(int code) {
            this.code = code;
        }
    }

    /**
     * Sorts an answer: a transport failure goes to onNetworkError, an HTTP error to onServerError,
     * a ResultData with a non-zero errorCode to onFailure, anything else to onSuccess. A cancelled
     * call reports nothing.
     */
    public abstract static class Callback<T> implements retrofit2.Callback<T> {
        public void onSuccess(Response response, Object result) {
        }

        public void onFailure(Error error, String message) {
        }

        public void onNetworkError(IOException e) {
        }

        public void onServerError(Response response, String message) {
        }

        @Override
        public final void onResponse(Call<T> call, Response<T> response) {
            T body = response.body();
            // A status outside 200-299 goes to onServerError with the HTTP message; Retrofit's
            // body is null in that case, which is why this check comes first.
            if (!response.isSuccessful()) {
                onServerError(response, response.message());
            } else if (body instanceof ResultData && ((ResultData<?>) body).errorCode != 0) {
                onFailure(new Error(((ResultData<?>) body).errorCode), ((ResultData<?>) body).errorMsg);
            } else {
                onSuccess(response, body);
            }
        }

        @Override
        public final void onFailure(Call<T> call, Throwable t) {
            // Once a call is cancelled, no hook runs.
            if (call.isCanceled()) {
                return;
            }
            // Connection and read failures arrive as IOException. Any other throwable becomes
            // Error(-1) carrying its message, which may be null.
            if (t instanceof IOException) {
                onNetworkError((IOException) t);
            } else {
                onFailure(new Error(-1), t.getMessage());
            }
        }
    }
}
