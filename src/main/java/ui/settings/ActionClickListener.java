package ui.settings;

import android.text.TextUtils;
import android.view.View;

import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.event.app.AppEventLogger;

import clipboard.ClipboardHistory;
import events.KeyboardEvent;
import wallpaper.preview.WallpaperPreviewAdapter;

/**
 * One listener shared by two screens. kind decides how target and argument are cast: 0 means a
 * clipboard adapter and a String, any other value means a WallpaperPreviewAdapter and a Wallpaper. A kind
 * that does not match its target fails with ClassCastException.
 */
public final class ActionClickListener implements android.view.View.OnClickListener {
    @Override
    public final void onClick(View view) {

        switch (kind) {
            case 0:
                ClipboardHolder.ClipboardAdapter adapter = (ClipboardHolder.ClipboardAdapter) target;
                String text = (String) argument;
                // Empty text posts nothing and is not logged.
                if (TextUtils.isEmpty(text)) 
                    return;
                org.greenrobot.eventbus.EventBus.getDefault().post(new KeyboardEvent(17, text));
                ClipboardHistory.getInstance().lastCopyTime = 0L;
                adapter.outer.getClass();
                app.AppContextHolder.getInstance().notifyAction();
                AppEventLogger.reportEvent("copy_paste_tip", "click", "click", null, null);
                break;
            default:
                WallpaperPreviewAdapter wallpaperAdapter = (WallpaperPreviewAdapter) target;
                Wallpaper wallpaper = (Wallpaper) argument;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(wallpaperAdapter, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(wallpaper, "$wallpaper");
                wallpaperAdapter.onWallpaperClick.invoke(wallpaper);
                break;
        }
    }

    public final int kind;
    public final Object target;
    public final Object argument;

    public ActionClickListener(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
}
