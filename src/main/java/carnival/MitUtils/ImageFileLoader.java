/*
 * Each load call starts a MediaImageLoader scan with a new ImageLoaderCallback that points back to
 * this loader. Through it, the result runnables reach the activity and the main-thread handler.
 */
package carnival.MitUtils;

import android.os.Handler;
import android.os.Looper;

import exito.photo.frame.firework.ImagePicker.ui.imagepicker.ImagePickerActivity;

/**
 * Runs the picker's media-store scan and brings its result back to the main thread.
 */
public class ImageFileLoader {

    public final ImagePickerActivity activity;
    public final MediaImageLoader mediaImageLoader;
    /**
     * Bound to the main looper, so any runnable posted to it runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ImageFileLoader(ImagePickerActivity activity) {
        this.activity = activity;
        this.mediaImageLoader = new MediaImageLoader(activity);
    }

    /**
     * Static accessor to the handler, taking the loader as an argument.
     */
    public static Handler getHandler(ImageFileLoader loader) {
        return loader.handler;
    }

    public void load(boolean groupByFolder) {
        // Each call makes its own callback, so scans started one after another report separately.
        mediaImageLoader.scan(groupByFolder, new ImageLoaderCallback(this));
    }
}
