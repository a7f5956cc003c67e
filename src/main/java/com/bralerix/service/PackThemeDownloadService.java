/*
 * startDownload records the task and starts the service. Each start command queues a job on one
 * worker thread, so packs download one after another. A job reads the whole zip into memory,
 * broadcasting progress after each read, and unpacks its files flat into a cache folder. It checks
 * that folder by building a ButtonInfo from it, moves it into the packs folder under files and
 * refreshes the theme provider. Whatever the outcome, the task is removed, a status broadcast is
 * sent and stopSelf(startId) is called.
 */
package com.bralerix.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bralerix.tortaren.model.ButtonInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import downloader.DownloadTaskStore;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONException;
import theme.ThemeProvider;

/**
 * Downloads theme packs (zips) one at a time and unpacks each into the theme manager's store, a
 * folder named after the package. Pages hear it through local broadcasts carrying the pack's url:
 * PACK_THEME_DOWNLOAD_PROGRESS_CHANGED with progress in percent, PACK_THEME_DOWNLOAD_STATUS_CHANGED
 * with status 1 (done) or 3 (failed, with show_tip).
 */
public class PackThemeDownloadService extends Service {
    public static final String ACTION_PROGRESS = "com.kikatech.action.PACK_THEME_DOWNLOAD_PROGRESS_CHANGED";
    public static final String ACTION_STATUS = "com.kikatech.action.PACK_THEME_DOWNLOAD_STATUS_CHANGED";
    public static final int STATUS_DONE = 1;
    public static final int STATUS_FAILED = 3;
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * A single thread gives the one-at-a-time order and keeps two jobs for the same package from
     * writing the same folders at once.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public static void startDownload(Context context, String url, String packageName) {
        // The task is recorded before the service starts, so it is tracked while it waits in the
        // queue.
        DownloadTaskStore.Holder.instance.addTask(url, packageName);
        context.startService(new Intent(context, PackThemeDownloadService.class)
                .putExtra("url", url).putExtra("package_name", packageName));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent.getStringExtra("url");
        String packageName = intent.getStringExtra("package_name");
        worker.execute(() -> {
            int status = download(url, packageName) ? STATUS_DONE : STATUS_FAILED;
            DownloadTaskStore.Holder.instance.removeTask(url);
            send(new Intent(ACTION_STATUS).putExtra("url", url).putExtra("status", status)
                    .putExtra("show_tip", status == STATUS_FAILED));
            // stopSelf with this startId stops the service only if no later start has arrived, so
            // jobs still queued keep it running.
            stopSelf(startId);
        });
        // Not sticky: the system does not restart the service with a null intent, which the extra
        // lookups above could not handle.
        return START_NOT_STICKY;
    }

    /** Unpacks beside the store first and moves the pack in only once its data reads. */
    private boolean download(String url, String packageName) {
        // The staging folder lives in the cache, the final folder under files/PACKS; both are
        // named after the package.
        File part = new File(getCacheDir(), packageName);
        File dir = new File(getFilesDir(), ThemeProvider.PACKS + "/" + packageName);
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                return false;
            }
            // contentLength is -1 when the server sends no length, and progress then stays at 0.
            long total = response.body().contentLength();
            InputStream in = response.body().byteStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
                // One broadcast is sent per read. For example, 4096 of 16384 bytes gives progress
                // 25.
                send(new Intent(ACTION_PROGRESS).putExtra("url", url)
                        .putExtra("progress", total > 0 ? (int) (bytes.size() * 100 / total) : 0));
            }
            // Clears anything an earlier job left behind before unpacking.
            deleteAll(part);
            part.mkdirs();
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
                for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                    if (entry.isDirectory()) {
                        continue;
                    }
                    // Only the last part of each entry name is kept, so the zip's folder paths are
                    // dropped and every file lands directly in part. Two entries with the same
                    // name make Files.copy throw, and the pack fails.
                    Files.copy(zip, new File(part, new File(entry.getName()).getName()).toPath());
                }
            }
            // The object is discarded; it is built so that a pack whose data fails to read throws
            // here, before the installed folder is deleted.
            new ButtonInfo(part);
            // The old folder is removed first, since renameTo does not merge into an existing
            // folder.
            deleteAll(dir);
            dir.getParentFile().mkdirs();
            if (!part.renameTo(dir)) {
                return false;
            }
            ThemeProvider.Companion.instance.refresh();
            return true;
        } catch (IOException | JSONException e) {
            return false;
        } finally {
            // Runs on every path; after a successful rename part no longer exists, so this does
            // nothing.
            deleteAll(part);
        }
    }

    private void send(Intent intent) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private static void deleteAll(File file) {
        // listFiles returns null for a plain or missing file, which then just gets delete called.
        // Children go first because delete fails on a non-empty folder.
        File[] children = file.listFiles();
        for (File child : children != null ? children : new File[0]) {
            deleteAll(child);
        }
        file.delete();
    }

    @Override
    public void onDestroy() {
        // shutdown lets queued jobs finish but accepts no new ones.
        worker.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
