/*
 * Starts LatinIME under a real EditText in a Robolectric activity and lets tests drive and inspect
 * it. The constructor sets a window token through reflection and replaces the service's privileged
 * operations, so input-method switches are recorded in switchedTo instead of going further. It
 * then registers on the default EventBus, starts input on the field, shows the window and drains
 * the main looper. While registered, every posted KeyboardEvent type is kept in events. stop has
 * to be called after each use, because the default bus is shared by the whole process and would
 * keep delivering to old runners.
 */
package com.android.inputmethod.latin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.inputmethodservice.InputMethodService;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.widget.TextView;

import com.android.internal.infra.AndroidFuture;
import com.android.internal.inputmethod.IInputMethodPrivilegedOperations;
import com.android.internal.inputmethod.InputMethodPrivilegedOperations;
import com.ikeyboard.theme.best.friend.forever.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import events.KeyboardEvent;

/** Test helper: the keyboard under a text field, started as the phone would; keeps the events posted. */
public final class KeyboardRunner {
    public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    public final EditText field = new EditText(activity);
    public final ServiceController<LatinIME> controller = Robolectric.buildService(LatinIME.class).create();
    public final LatinIME ime = controller.get();
    public final List<Integer> events = new ArrayList<>();
    public final List<String> switchedTo = new ArrayList<>();
    /**
     * Obtained once from the service, so every startInput call restarts input on this same
     * interface.
     */
    private final InputMethod method = ime.onCreateInputMethodInterface();

    public KeyboardRunner(int inputType) throws Exception {
        activity.setContentView(field);
        field.setInputType(inputType);
        Method setToken = ime.getWindow().getClass().getDeclaredMethod("setToken", IBinder.class);
        setToken.setAccessible(true);
        setToken.invoke(ime.getWindow(), new Binder());
        Field ops = InputMethodService.class.getDeclaredField("mPrivOps");
        ops.setAccessible(true);
        ((InputMethodPrivilegedOperations) ops.get(ime)).set(new IInputMethodPrivilegedOperations.Default() {
            @Override
            public void setInputMethod(String id, AndroidFuture future) {
                switchedTo.add(id);
                // The id is recorded before the future completes, so a test can assert which
                // method a switch chose as soon as the click returns.
                future.complete(null);
            }
        });
        EventBus.getDefault().register(this);
        startInput();
        ime.showWindow(true);
        // Drains work posted to the main thread so the window's views are in place before a test
        // looks them up.
        idle();
    }

    @Subscribe
    public void onEvent(KeyboardEvent event) {
        events.add(event.type);
    }

    /** The field (again) takes the keyboard's input. */
    public void startInput() {
        EditorInfo info = new EditorInfo();
        // A fresh EditorInfo is filled from the field on every call. A test that changes the
        // field's input type and calls this again therefore makes the keyboard see the new type.
        method.startInput(field.onCreateInputConnection(info), info);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }


    public View root() {
        return ime.getWindow().findViewById(R.id.keyboard_root);
    }

    public View entry(String id) {
        // Toolbar entries are found by view tag, and tests pass entry ids such as "clipboard" or
        // "search" as that tag.
        return root().findViewWithTag(id);
    }

    public void stop() {
        EventBus.getDefault().unregister(this);
        ime.hideWindow();
        controller.destroy();
    }

    /** The visible views, one a line. */
    public static String describe(View view, String indent) {
        // A view that is not VISIBLE is dropped together with its whole subtree, so a GONE entry
        // leaves no line at all.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        StringBuilder sb = new StringBuilder(indent + view.getClass().getSimpleName() + " " + view.getTag() + text + "\n");
        // The instanceof test in the loop condition ends at once for leaf views; each level of
        // children is indented two more spaces.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            sb.append(describe(((ViewGroup) view).getChildAt(i), indent + "  "));
        }
        return sb.toString();
    }
}
