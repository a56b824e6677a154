/*
 * Keeps the running Application in a static field so other classes can reach a context without
 * holding one; getInstance returns null until onCreate has run. The Volley request queue and the
 * image loader are each created on first use and then reused. addToRequestQueue and the image
 * loader both go through getRequestQueue, so every request shares one queue.
 */
package exito.photo.frame.firework.MitUtils.AdsGridServiceUtils;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * The Application: holds the Volley request queue and the image loader (with a small memory
 * cache) that the promotion lists and the version check share.
 */
public class AppController extends Application {

    private static AppController instance;
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set here and nowhere else, so getInstance only works once the Application has been
        // created.
        instance = this;
    }

    public static AppController getInstance() {
        return instance;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        getRequestQueue().add(request);
    }

    /**
     * The shared Volley image loader for the app icons.
     */
    public ImageLoader getImageLoader() {
        if (imageLoader == null) {
            // With the default sizeOf, LruCache counts entries rather than bytes, so it holds at
            // most 32 bitmaps and evicts the one used least recently.
            final LruCache<String, Bitmap> cache = new LruCache<>(32);
            // The ImageCache only forwards to the LruCache, keyed by the string that ImageLoader
            // passes in.
            imageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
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
        return imageLoader;
    }
}
