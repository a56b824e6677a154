/*
 * Runnable that turns a scan failure into an empty result. It logs the throwable and gives the
 * picker an empty image list and null folders.
 */
package carnival.MitUtils;

import android.util.Log;

import java.util.ArrayList;

/**
 * A failed scan: logged, and the picker shows that there are no images.
 */
public class ImageErrorTask implements Runnable {

    public final ImageLoaderCallback callback;
    public final Throwable error;

    public ImageErrorTask(ImageLoaderCallback callback, Throwable error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        Log.e("ImageFileLoader", "scan failed", error);
        // Reaches the picker through the callback's loader, the same path ImagesReadyTask uses.
        callback.loader.activity.showImages(new ArrayList<>(), null);
    }
}
