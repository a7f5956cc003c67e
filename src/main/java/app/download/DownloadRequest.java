/*
 * A plain holder that goes from createRequest through enqueue to the listener. The listener reads
 * info.tag to find what the file belongs to. The listener and priority are set after construction.
 */
package app.download;

/**
 * One file to fetch: its URL, where to write it, the listener told of its progress and what it is
 * for (info.tag).
 */
public class DownloadRequest {
    public final String url;
    public final String path;
    public final Info info = new Info();
    public int priority;
    /**
     * May stay null, and then the dispatcher reports nothing.
     */
    public Listener listener;

    public DownloadRequest(String url, String path) {
        this.url = url;
        this.path = path;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public static class Info {
        public Object tag;
    }

    /** Hears 0 when queued, then the percent written; 100 once the file is whole, -1 on failure. */
    public interface Listener {
        void onUpdate(DownloadRequest request, int progress);
    }
}
