/*
 * Receives captured images; ImageCaptureHandlerImpl passes null when it has no saved path.
 */
package carnival.MitUtils;

import exito.photo.frame.firework.ImagePicker.model.Image;

import java.util.List;

public interface ImageReadyListener {
    void onImagesReady(List<Image> files);
}
