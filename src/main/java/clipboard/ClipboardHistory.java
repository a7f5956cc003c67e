/*
 * A lazily made singleton registers as a primary clip listener and loads the saved JSON list. It
 * then puts each new copied text at the front, trims the list to 50 and saves synchronously.
 * update and save rewrite the whole list in the same JSON form that load reads. getItems hands out
 * copies, so callers never touch the live list.
 */
package clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.bralerix.model.app.ClipBoardItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.AppContextHolder;

/**
 * The keyboard's clipboard history: hears what is copied on the phone, keeps the texts (newest
 * first) and saves them in the default preferences under "clipboard_history" across starts.
 */
public final class ClipboardHistory implements ClipboardManager.OnPrimaryClipChangedListener {
    private static final String KEY = "clipboard_history";
    private static final int MAX_ITEMS = 50;
    private static ClipboardHistory instance;

    private final Context context;
    private final ClipboardManager system;
    public long lastCopyTime;
    /**
     * A LinkedList of ClipBoardItem, newest at index 0, so front inserts and end trims are cheap.
     */
    public List cachedItems;

    private ClipboardHistory(Context context) {
        this.context = context;
        system = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The list is loaded before the listener is added, since onPrimaryClipChanged needs it;
        // the default "[]" gives an empty history on first run.
        cachedItems = load(prefs().getString(KEY, "[]"));
        system.addPrimaryClipChangedListener(this);
    }

    public static synchronized ClipboardHistory getInstance() {
        if (instance == null) {
            instance = new ClipboardHistory(AppContextHolder.getInstance().getContext());
        }
        return instance;
    }

    /** Stops hearing the phone's clipboard; the next getInstance starts anew. */
    public static synchronized void release() {
        if (instance != null) {
            // Without removing the listener, the dropped instance would keep hearing copies and
            // saving over a new instance's history.
            instance.system.removePrimaryClipChangedListener(instance);
            instance = null;
        }
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private static List load(String json) {
        List<ClipBoardItem> items = new LinkedList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                items.add(new ClipBoardItem(o.getString("content"), o.getBoolean("top"), o.getLong("time")));
            }
        } catch (JSONException e) {
            // One bad or incomplete entry empties the whole history rather than keeping part of
            // it.
            items.clear();
        }
        return items;
    }

    @Override
    public void onPrimaryClipChanged() {
        ClipData clip = system.getPrimaryClip();
        // Only the clip's first item counts; coerceToText turns non-text items into text, and
        // empty results are skipped.
        CharSequence text = clip == null || clip.getItemCount() == 0 ? null : clip.getItemAt(0).coerceToText(context);
        if (text == null || text.length() == 0) {
            return;
        }
        lastCopyTime = System.currentTimeMillis();
        ClipBoardItem item = new ClipBoardItem(text.toString(), false, lastCopyTime);
        // A kept item equal by ClipBoardItem.equals is taken out, so the copy moves to the front
        // and keeps its pinned flag.
        int old = cachedItems.indexOf(item);
        if (old >= 0) {
            item.setTop(((ClipBoardItem) cachedItems.remove(old)).isTop());
        }
        cachedItems.add(0, item);
        // With 50 kept, a new copy makes 51 and the last, oldest item goes; pinned items are not
        // spared.
        while (cachedItems.size() > MAX_ITEMS) {
            cachedItems.remove(cachedItems.size() - 1);
        }
        save(false);
    }

    public Collection getItems() {
        return cachedItems == null ? new ArrayList() : new ArrayList(cachedItems);
    }

    /** Takes the changed item (pinned, time) in place of the kept one with its text. */
    public void update(ClipBoardItem item) {
        // An item not in the list changes nothing and is not saved.
        int index = cachedItems.indexOf(item);
        if (index >= 0) {
            cachedItems.set(index, item);
            save(false);
        }
    }

    /** Saves the history; in the background when async. */
    public void save(boolean async) {
        JSONArray array = new JSONArray();
        try {
            for (Object each : cachedItems) {
                ClipBoardItem item = (ClipBoardItem) each;
                array.put(new JSONObject().put("content", item.getContent()).put("top", item.isTop())
                        .put("time", item.getTimestamp()));
            }
        } catch (JSONException e) {
            // If building the JSON fails, nothing is written and the stored history stays as it
            // was.
            return;
        }
        SharedPreferences.Editor editor = prefs().edit().putString(KEY, array.toString());
        // apply writes in the background; commit blocks until the write ends.
        if (async) {
            editor.apply();
        } else {
            editor.commit();
        }
    }
}
