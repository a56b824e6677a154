/*
 * Forwards the image file loader's results to the loader's Handler: the loaded images and folders,
 * or the error, are wrapped in a task and posted there instead of being handled on the calling
 * thread.
 */
package carnival.MitUtils;

import exito.photo.frame.firework.ImagePicker.model.Image;

import java.util.List;

public class ImageLoaderCallback implements ImagesLoadedCallback {

    public final ImageFileLoader loader;

    public ImageLoaderCallback(ImageFileLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onLoaded(List<Image> images, List<ImageFolder> folders) {
        ImageFileLoader.getHandler(loader).post(new ImagesReadyTask(this, images, folders));
    }

    @Override
    public void onError(Throwable error) {
        ImageFileLoader.getHandler(loader).post(new ImageErrorTask(this, error));
    }
}
