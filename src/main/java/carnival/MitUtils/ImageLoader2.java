package carnival.MitUtils;

import android.os.Handler;
import android.os.Looper;

import exito.photo.frame.firework.ImagePicker.ui.imagepicker.ImagePickerActivity;

/**
 * Runs the picker's media-store scan and brings its result back to the main thread.
 */
public class ImageLoader2 {

    public final ImagePickerActivity activity;
    public final MediaImageLoader mediaImageLoader;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ImageLoader2(ImagePickerActivity activity) {
        this.activity = activity;
        this.mediaImageLoader = new MediaImageLoader(activity);
    }

    public static Handler getHandler(ImageLoader2 loader) {
        return loader.handler;
    }

    public void load(boolean groupByFolder) {
        mediaImageLoader.scan(groupByFolder, new ImageLoaderCallback(this));
    }
}
