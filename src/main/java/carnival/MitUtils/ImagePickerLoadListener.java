/*
 * Selection listener for the image picker. Every change refreshes the title, and in
 * single-selection mode a non-empty selection finishes picking at once through onDone.
 */
package carnival.MitUtils;

import exito.photo.frame.firework.ImagePicker.model.Image;
import exito.photo.frame.firework.ImagePicker.ui.imagepicker.ImagePickerActivity;

import java.util.List;

public class ImagePickerLoadListener implements ImageSelectionListener {

    public final ImagePickerActivity activity;

    public ImagePickerLoadListener(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImagesSelected(List<Image> images) {
        ImagePickerActivity.updateTitle(activity);
        if (!ImagePickerActivity.getConfig(activity).isMultipleMode()) {
            // In single mode, clearing the selection, such as deselecting the one image, only
            // refreshes the title.
            if (images.isEmpty()) {
                return;
            }
            ImagePickerActivity.onDone(activity);
        }
    }
}
