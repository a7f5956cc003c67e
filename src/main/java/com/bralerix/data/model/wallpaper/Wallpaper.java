/*
 * A plain data holder with public fields and getters for the nested image URL and author name.
 */
package com.bralerix.data.model.wallpaper;

/**
 * A wallpaper of the content server: its picture, thumb, author, and whether it is locked behind
 * a rewarded ad.
 */
public class Wallpaper {
    /**
     * The key under which WallpaperKt remembers an unlock.
     */
    public String id;
    public String thumbUrl;
    public Content content;
    public Author author;
    /**
     * WallpaperKt.isLocked also checks whether this wallpaper was unlocked.
     */
    public boolean lock;

    public Content getContent() {
        return content;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public Author getAuthor() {
        return author;
    }

    public static class Content {
        public String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }

    public static class Author {
        public String name;

        public String getName() {
            return name;
        }
    }
}
