/*
 * Binds one keyboard-button style in the custom-theme list and turns a tap into a permission check
 * followed by a download or an apply. onClick logs the tap to the app logger and to Firebase, then
 * records itself as the adapter's pending holder. On Android M and later it either asks for
 * storage write permission or proceeds to downloadOrApply. downloadOrApply applies an item with
 * status 2, ignores status 1, and otherwise queues a zip download and registers the item callback
 * with ButtonDownloadManager. Both host interfaces are cast to ButtonAdapter, so the object passed
 * in must be one.
 */
package app.theme.custom;

import android.Manifest.permission;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import app.AppContextHolder;
import app.download.DownloadDispatcher;
import app.download.DownloadRequest;
import app.theme.adapter.ButtonAdapter;
import app.theme.button.ButtonDownloadManager;
import app.theme.button.ButtonEventReporter;
import app.theme.fragment.ButtonFragment;
import app.util.PermissionUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ikeyboard.theme.best.friend.forever.R;
import com.bralerix.event.app.AppEventLogger;
import com.bralerix.tortaren.model.ButtonItem;
import com.bralerix.ui.BaseActivity;

import java.io.File;
import java.util.Objects;

public final class CustomButtonHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Must be a ButtonAdapter at runtime, because downloadOrApply casts it to apply the button.
     */
    public ThemeActionHost actionHost;

    public ButtonItemCallback statusListener;

    public View buttonLayout;

    public View selectedCircle;

    public AppCompatImageButton actionButton;

    public View progressLayout;

    public View retryLayout;

    /**
     * Must be set before any click, since onClick reads its id first; downloadOrApply does nothing
     * while it is null.
     */
    public ButtonItem buttonItem;

    public ButtonFragment host;

    /**
     * Cast to ButtonAdapter in onClick to record this holder as the pending one.
     */
    public ThemeEditorHost editorHost;

    public CustomButtonHolder(View view, ThemeActionHost themeActionHost, ButtonItemCallback buttonItemCallback, ButtonFragment fragment, ThemeEditorHost themeEditorHost) {
        super(view);
        this.actionHost = themeActionHost;
        this.statusListener = buttonItemCallback;
        this.buttonLayout = view.findViewById(R.id.view_custom_theme_button_item_button_layout);
        this.actionButton = view.findViewById(R.id.view_custom_theme_button_item_button);
        this.actionButton.setOnClickListener(this);
        this.selectedCircle = view.findViewById(R.id.view_custom_theme_button_item_selected_circle);
        this.selectedCircle.setOnClickListener(this);
        this.progressLayout = view.findViewById(R.id.view_custom_theme_button_item_progress_layout);
        this.retryLayout = view.findViewById(R.id.view_custom_theme_button_item_retry_layout);
        this.retryLayout.setOnClickListener(this);
        this.host = fragment;
        this.editorHost = themeEditorHost;
    }

    /**
     * Branches on the item's status: 1 does nothing, 2 applies directly, and any other value
     * starts a download. Every non-null item then gets a set_button event, tagged default for flat
     * or normal items and custom otherwise.
     */
    public final void downloadOrApply() {
        if (this.buttonItem != null) {
            switch (this.buttonItem.getStatus()) {
                case 1:
                    break;
                case 2:
                    ((ButtonAdapter) this.actionHost).applyButton(this.buttonItem);
                    break;
                default:
                    ButtonDownloadManager downloadManager = ButtonDownloadManager.getInstance();
                    ButtonItem buttonItem = this.buttonItem;
                    ButtonItemCallback buttonItemCallback = this.statusListener;
                    Objects.requireNonNull(downloadManager);
                    // The archive is named after the item id; for example, id abc is saved as
                    // abc.zip in the manager's download directory.
                    File file = new File(downloadManager.getDownloadDir(), buttonItem.getId() + ".zip");
                    DownloadRequest request = DownloadDispatcher.Holder.INSTANCE.createRequest(buttonItem.getDownloadUrl(), file.getAbsolutePath());
                    // The manager itself listens to the request, and the request carries the item
                    // in info.tag.
                    request.setListener(downloadManager);
                    request.priority = 10;
                    request.info.tag = buttonItem;
                    DownloadDispatcher.Holder.INSTANCE.enqueue(request);
                    // The callback is stored under the item id and immediately told progress 0,
                    // both inside one lock on the listeners object.
                    synchronized (downloadManager.listeners) {
                        downloadManager.listeners.put(buttonItem.getId(), buttonItemCallback);
                        buttonItemCallback.onItemUpdated(0, buttonItem);
                    }
            }
            Context context = AppContextHolder.getInstance().getContext();
            ButtonEventReporter.report(context, this.buttonItem, "set_button", this.buttonItem.isFlat() || this.buttonItem.isNormal() ? "default" : "custom");
        }
    }

    @Override
    public final void onClick(View view) {
        // The placeholder item ignores taps entirely: no logging, no permission prompt and no
        // download.
        if ("placeholder_id".equals(this.buttonItem.getId())) {
            return;
        }
        Context context = view.getContext();
        String id = this.buttonItem.getId();
        AppEventLogger.Params params = new AppEventLogger.Params();
        params.put("id", id);
        AppEventLogger.logEvent("customized", "click_button_info", "event", params);
        // The same click is logged a second time, to Firebase Analytics, with layout, item and
        // operate_type keys.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();

        bundle.putString("layout", "customized");

        bundle.putString("item", "click_button_info");

        bundle.putString("operate_type", "event");
        firebaseAnalytics.logEvent("click_button_info", bundle);

        ((ButtonAdapter) this.editorHost).pendingHolder = this;
        // Runtime permissions exist only from Android M (API 23); below that, the action proceeds
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The view's context must be a BaseActivity, or this cast throws.
            final BaseActivity baseActivity = (BaseActivity) view.getContext();
            if (PermissionUtils.isPermissionNeeded(baseActivity, permission.WRITE_EXTERNAL_STORAGE) && !PermissionUtils.hasPermission(baseActivity, permission.WRITE_EXTERNAL_STORAGE)) {
                // If a rationale should be shown, the rationale dialog comes first with
                // PermissionRationaleCallback holding this holder. Otherwise the fragment requests
                // the permission directly with request code 4, and its result comes back to the
                // fragment under that code.
                if (this.host.shouldShowRequestPermissionRationale(permission.WRITE_EXTERNAL_STORAGE)) {
                    String rationale = baseActivity.getString(R.string.permission_rationale_write_external_storage_content, new Object[]{baseActivity.getString(com.kika.modulesystem.R.string.app_name)});
                    baseActivity.showPermissionRationale(rationale, new PermissionRationaleCallback(this));
                } else {
                    this.host.requestPermissions(new String[]{permission.WRITE_EXTERNAL_STORAGE}, 4);
                }
                // The check_permission event is logged in both branches, but the download itself
                // waits; downloadOrApply is not called on this path.
                Context appContext = AppContextHolder.getInstance().getContext();
                ButtonEventReporter.report(appContext, this.buttonItem, "check_permission", this.buttonItem.isFlat() || this.buttonItem.isNormal() ? "default" : "custom");
            } else if (this.actionButton != null) {
                downloadOrApply();
            }
        } else {
            downloadOrApply();
        }
    }

    /**
     * Receives progress for an item; downloadOrApply sends 0 right after queuing the download.
     */
    public interface ButtonItemCallback {
        void onItemUpdated(int progress, ButtonItem buttonItem);
    }

    /**
     * Both host interfaces declare no methods; the holder reaches their implementations by casting
     * to ButtonAdapter.
     */
    public interface ThemeActionHost {
    }

    public interface ThemeEditorHost {
    }
}
