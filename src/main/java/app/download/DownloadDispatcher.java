/*
 * Each enqueue reports 0 at once and then runs the fetch on one worker thread, so requests
 * download one after another in enqueue order. The worker streams the HTTP body into the request's
 * path. It reports the percent while the copy is short of the full length, then 100 when done, or
 * -1 on any exception. notify delivers every report to the request's listener on the main thread,
 * posting through mainHandler when it is called from the worker. The shared instance lives in
 * Holder.
 */
package app.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches files one at a time off the main thread; listeners hear of each request on the main
 * thread.
 */
public final class DownloadDispatcher {
    /**
     * With a single thread, a long download holds up every request queued after it.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Holder.INSTANCE is created when Holder is first used, which is the lazy holder idiom.
     */
    public static final class Holder {
        public static final DownloadDispatcher INSTANCE = new DownloadDispatcher();
    }

    public DownloadRequest createRequest(String url, String path) {
        return new DownloadRequest(url, path);
    }

    public void enqueue(DownloadRequest request) {
        // This is reported before the work is queued, on the caller's thread when that is the main
        // thread, so the listener always hears 0 first.
        notify(request, 0);
        executor.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
                // Any status other than 200 is thrown here and ends up reported as -1 by the
                // catch.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new java.io.IOException("HTTP " + connection.getResponseCode());
                }
                // getContentLength is -1 when the server sends no length. Then no percent is
                // reported, only 0 and then 100.
                int length = connection.getContentLength();
                File file = new File(request.path);
                file.getParentFile().mkdirs();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        // Percent is sent only while done is below length, so 100 comes only after
                        // the streams close. For example, 4096 of 16384 bytes gives 25.
                        if (length > 0 && done < length) {
                            notify(request, (int) (done * 100 / length));
                        }
                    }
                }
                // Reached only when the copy and the closing of both streams have succeeded.
                notify(request, 100);
            } catch (Exception e) {
                notify(request, -1);
            }
        });
    }

    private void notify(DownloadRequest request, int progress) {
        if (request.listener == null) {
            return;
        }
        // On the main thread the listener runs at once. From the worker the call is posted, and
        // one Handler keeps posts in order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            request.listener.onUpdate(request, progress);
        } else {
            mainHandler.post(() -> request.listener.onUpdate(request, progress));
        }
    }
}
