/*
 * onCreateView builds a four-column grid, creates the adapter with this fragment as its host, and
 * asks the content server for button styles. The parsed list replaces the adapter's placeholders;
 * any failure is only logged and leaves the placeholders in place. A chosen style goes through
 * onButtonChosen to the hosting TortaRenActivity. A row that needs storage access is kept by the
 * adapter as pendingHolder, and the permission result here, code 4, lets it go on.
 */
package app.theme.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.request.ContentApi;
import com.bralerix.tortaren.model.ButtonInfo;
import com.bralerix.tortaren.model.ButtonItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.theme.adapter.ButtonAdapter;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import tortaren.TortaRenActivity;

/**
 * The DIY creator's button styles page: lists the styles (ButtonAdapter), adding those the content
 * server offers, and hands an applied style to the creator.
 */
public class ButtonFragment extends Fragment {
    /**
     * Created anew in each onCreateView. The permission result reads its pendingHolder.
     */
    public ButtonAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        // Four columns, so the two built-in styles and the two placeholders fill the first row.
        list.setLayoutManager(new GridLayoutManager(inflater.getContext(), 4));
        adapter = new ButtonAdapter(this);
        list.setAdapter(adapter);
        // On Android, Retrofit delivers onResponse on the main thread, so setServerItems can touch
        // the adapter directly.
        ContentApi.get().fetchButtons().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Expects a JSON object whose data field is an array. An error response has a
                    // null body, which throws here and is handled as a failure.
                    JSONArray styles = new JSONObject(response.body().string()).getJSONArray("data");
                    List<ButtonItem> items = new ArrayList<>();
                    for (int i = 0; i < styles.length(); i++) {
                        JSONObject style = styles.getJSONObject(i);
                        // The id is required, so a style without one throws and drops the whole
                        // list. The other fields default to empty strings through optString.
                        items.add(new ButtonItem(style.getString(ButtonInfo.Key.ID),
                                style.optString(ButtonInfo.Key.DOWNLOAD_URL), style.optString(ButtonInfo.Key.ICON),
                                style.optString(ButtonInfo.Key.ICON_BACKGROUND_COLOR)));
                    }
                    adapter.setServerItems(items);
                } catch (Exception e) {
                    // Parse errors go to the same log line as a failed call.
                    onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                android.util.Log.w("ButtonFragment", "no button styles from the server", t);
            }
        });
        return list;
    }

    public void onButtonChosen(ButtonInfo style) {
        ((TortaRenActivity) requireActivity()).onButtonChosen(style);
    }

    /** With the storage permission granted (request code 4), the waiting row goes on. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, since a single permission is asked for. An empty
        // result, as when the request is cancelled, does nothing.
        if (requestCode == 4 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && adapter.pendingHolder != null) {
            adapter.pendingHolder.downloadOrApply();
        }
    }
}
