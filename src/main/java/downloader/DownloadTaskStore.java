/*
 * A process-wide map from download URL to package name, reached through Holder.instance, which the
 * JVM creates on first use of Holder.
 */
package downloader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The pack downloads running, by URL.
 */
public final class DownloadTaskStore {
    /**
     * ConcurrentHashMap rejects null keys and values, so addTask needs both non-null and
     * removeTask a non-null URL. Adding a URL again replaces its package.
     */
    private final Map<String, String> tasks = new ConcurrentHashMap<>();

    /** The package being downloaded from that URL, or null. */
    public Object findTask(String url) {
        return url == null ? null : tasks.get(url);
    }

    public void addTask(String url, String packageName) {
        tasks.put(url, packageName);
    }

    public void removeTask(String url) {
        tasks.remove(url);
    }

    public static final class Holder {
        public static final DownloadTaskStore instance = new DownloadTaskStore();
    }
}
