/*
 * Result of an image load: the images and folders found, or the failure.
 */
package carnival.MitUtils;

import exito.photo.frame.firework.ImagePicker.model.Image;

import java.util.List;

public interface ImagesLoadedCallback {

    void onLoaded(List<Image> images, List<ImageFolder> folders);

    void onError(Throwable throwable);
}
