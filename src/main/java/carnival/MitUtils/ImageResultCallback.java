/*
 * MVP view side that receives the final list of captured images.
 */
package carnival.MitUtils;

import exito.photo.frame.firework.ImagePicker.model.Image;

import java.util.List;

public interface ImageResultCallback extends MvpView {

    void onImagesReady(List<Image> images);
}
