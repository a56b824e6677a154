/*
 * Bridges the capture handler to the presenter's view. The view is fetched from the launcher each
 * time images arrive, not when the forwarder is created.
 */
package carnival.MitUtils;

import exito.photo.frame.firework.ImagePicker.model.Image;

import java.util.List;

public class ImageResultForwarder implements ImageReadyListener {
    public final ImagePickerLauncher launcher;

    public ImageResultForwarder(ImagePickerLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onImagesReady(List<Image> images) {
        ImageResultCallback callback = this.launcher.getView();
        callback.onImagesReady(images);
    }
}
