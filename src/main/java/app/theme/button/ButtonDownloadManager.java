/*
 * As the listener for button-style downloads, onUpdate receives each progress report with the
 * ButtonItem as the request's tag. On 100 it unpacks the zip beside itself and builds the item's
 * style from that folder, and any failure there becomes -1. The item's status follows the
 * progress, and the row callback registered in listeners under the item's id is told. On the final
 * report (100 or -1) the callback is removed, so each registration hears one download.
 */
package app.theme.button;

import com.bralerix.tortaren.model.ButtonInfo;
import com.bralerix.tortaren.model.ButtonItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.AppContextHolder;
import app.download.DownloadRequest;
import app.theme.custom.CustomButtonHolder;

/**
 * Downloads of DIY button styles: each zip (id.zip in the download folder) is unpacked into the
 * folder id, whose style then makes the item ready (status 2). The row waiting on an item, by id,
 * hears every step.
 */
public final class ButtonDownloadManager implements DownloadRequest.Listener {
    private static final ButtonDownloadManager INSTANCE = new ButtonDownloadManager();
    /**
     * A row is put here under its item's id before the download. onUpdate reads and removes
     * entries under this map's lock.
     */
    public final Map<String, CustomButtonHolder.ButtonItemCallback> listeners = new HashMap<>();

    public static ButtonDownloadManager getInstance() {
        return INSTANCE;
    }

    /**
     * A path only; nothing here creates the folder.
     */
    public File getDownloadDir() {
        return new File(AppContextHolder.getInstance().getContext().getFilesDir(), "buttons");
    }

    @Override
    public void onUpdate(DownloadRequest request, int progress) {
        // The tag must be the ButtonItem set when the request was made, or the cast fails.
        ButtonItem item = (ButtonItem) request.info.tag;
        if (progress == 100) {
            try {
                item.style = new ButtonInfo(unzip(new File(request.path)));
                item.status = 2;
            } catch (Exception e) {
                // A failed unpack is treated like a failed download: the status becomes 3 and the
                // callback is removed.
                progress = -1;
            }
        }
        // Progress sets the status: -1 gives 3, 0 to 99 gives 1, and 100 keeps the 2 set above.
        if (progress < 0) {
            item.status = 3;
        } else if (progress < 100) {
            item.status = 1;
        }
        CustomButtonHolder.ButtonItemCallback callback;
        synchronized (listeners) {
            callback = progress < 0 || progress == 100 ? listeners.remove(item.getId()) : listeners.get(item.getId());
        }
        // The callback runs outside the lock, using the reference taken under it.
        if (callback != null) {
            callback.onItemUpdated(progress, item);
        }
    }

    private static File unzip(File zip) throws Exception {
        // The folder takes the zip's name minus a trailing ".zip", so downloads/abc.zip unpacks
        // into downloads/abc.
        File folder = new File(zip.getParentFile(), zip.getName().replaceFirst("\\.zip$", ""));
        folder.mkdirs();
        try (ZipFile file = new ZipFile(zip)) {
            for (ZipEntry entry : java.util.Collections.list(file.entries())) {
                try (InputStream in = file.getInputStream(entry);
                        OutputStream out = new FileOutputStream(new File(folder, entry.getName()))) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
        return folder;
    }
}
