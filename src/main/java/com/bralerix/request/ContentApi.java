/*
 * A Retrofit service for the DIY background groups, the raw button-style JSON and the numbered
 * wallpaper pages. get builds a new Retrofit client on every call and reads the base address at
 * that moment.
 */
package com.bralerix.request;

import android.os.Handler;
import android.os.Looper;

import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.model.app.ResultData;
import com.bralerix.tortaren.model.BackgroundGroup;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The content server's DIY and wallpaper lists, at RequestManager's address; answers reach
 * callbacks on the main thread.
 */
public interface ContentApi {
    @GET("diy/backgrounds.json")
    Call<ResultData<List<BackgroundGroup>>> fetchBackgroundGroups();

    /** Button styles as JSON objects with ButtonInfo's keys. */
    @GET("diy/buttons.json")
    Call<ResponseBody> fetchButtons();

    /**
     * The page number fills the path, so page 2 requests wallpapers/2.json relative to the base
     * address.
     */
    @GET("wallpapers/{page}.json")
    Call<ResultData<List<Wallpaper>>> fetchWallpapers(@Path("page") int page);

    static ContentApi get() {
        Handler main = new Handler(Looper.getMainLooper());
        // The callback executor posts to a main-looper Handler, so enqueue callbacks run on the UI
        // thread; a call run with execute still blocks its caller.
        return new Retrofit.Builder().baseUrl(RequestManager.getBaseUrl()).callbackExecutor(main::post)
                .addConverterFactory(GsonConverterFactory.create()).build().create(ContentApi.class);
    }
}
