/*
 * Holds the byte budget, 4 MiB, for in-memory thumbnail caches.
 */
package app.playlist;

public class Constants {

    /**
     * Bytes of thumbnails kept in memory.
     */
    public static final int IMAGE_CACHE_SIZE = 4 * 1024 * 1024;

}
