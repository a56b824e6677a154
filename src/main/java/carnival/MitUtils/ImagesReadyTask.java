/*
 * Runnable that hands a scan result to the picker unchanged. folders may be null, as
 * ImageErrorTask passes for a failed scan.
 */
package carnival.MitUtils;

import exito.photo.frame.firework.ImagePicker.model.Image;

import java.util.List;

/**
 * Hands a finished scan to the picker on the main thread.
 */
public class ImagesReadyTask implements Runnable {

    public final ImageLoaderCallback callback;
    public final List<Image> images;
    public final List<ImageFolder> folders;

    public ImagesReadyTask(ImageLoaderCallback callback, List<Image> images, List<ImageFolder> folders) {
        this.callback = callback;
        this.images = images;
        this.folders = folders;
    }

    @Override
    public void run() {
        // The lists are passed by reference, with no copying or filtering.
        callback.loader.activity.showImages(images, folders);
    }
}
