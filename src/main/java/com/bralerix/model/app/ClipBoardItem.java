/*
 * Holds one clipboard entry whose text is fixed, while its pin flag and timestamp can change.
 * Ordering uses the pin flag and the timestamp, but equality and hashing use only the text. So two
 * items can compare as 0 without being equal, and two equal items can sort apart.
 */
package com.bralerix.model.app;

/**
 * One copied text of the clipboard history. Sorts pinned items first, then newest first; two items
 * with the same text are the same item.
 */
public final class ClipBoardItem implements Comparable<ClipBoardItem> {
    private final String content;
    private boolean top;
    private long timestamp;

    public ClipBoardItem(String content, boolean top, long timestamp) {
        this.content = content;
        this.top = top;
        this.timestamp = timestamp;
    }

    public String getContent() {
        return content;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * A text made only of spaces still counts as valid; only null or empty text fails.
     */
    public boolean isValid() {
        return content != null && !content.isEmpty();
    }

    @Override
    public int compareTo(ClipBoardItem other) {
        // A pinned item returns -1 against an unpinned one whatever their timestamps, so pins
        // always lead.
        if (top != other.top) {
            return top ? -1 : 1;
        }
        // The arguments are swapped so that newer items come first: this at 200 against other at
        // 100 gives -1.
        return Long.compare(other.timestamp, timestamp);
    }

    @Override
    public boolean equals(Object o) {
        // Changing top or timestamp never changes equality or the hash, so such an item stays
        // found in a hash-based set.
        return o instanceof ClipBoardItem && java.util.Objects.equals(content, ((ClipBoardItem) o).content);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(content);
    }
}
