/*
 * Callback that receives the list of images chosen in the picker.
 */
package carnival.MitUtils;

import exito.photo.frame.firework.ImagePicker.model.Image;

import java.util.List;

public interface ImageSelectionListener {
    void onImagesSelected(List<Image> images);
}
