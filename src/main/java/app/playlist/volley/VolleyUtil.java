package app.playlist.volley;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * Shares one Volley request queue per application context and builds image loaders on it with an
 * in-memory bitmap cache limited by bytes. createImageLoader goes through getRequestQueue, so
 * image loads and other requests use the same queue.
 */
public class VolleyUtil {

    /**
     * Compared by identity; when a different application context asks, a new queue is made for it.
     */
    private static Context owner;

    private static RequestQueue queue;

    /**
     * One queue for the whole application.
     */
    public static synchronized RequestQueue getRequestQueue(Context context) {
        // Being synchronized keeps two threads from both creating a queue for the same context.
        if (owner != context.getApplicationContext()) {
            owner = context.getApplicationContext();
            queue = Volley.newRequestQueue(owner);
        }
        return queue;
    }

    /**
     * An image loader with a memory cache of the given size in bytes.
     */
    public static ImageLoader createImageLoader(Context context, int size) {
        // Size is counted in bytes, not entries: with IMAGE_CACHE_SIZE of 4 MiB, a 100×100
        // ARGB_8888 bitmap of 40,000 bytes takes about 1% of it.
        final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(size) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
        // Each call makes its own cache, so loaders from separate calls do not share bitmaps.
        return new ImageLoader(getRequestQueue(context), new ImageLoader.ImageCache() {
            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

}
