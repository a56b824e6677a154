/*
 * Forwards each crop window change from the overlay to CropImageView.handleCropWindowChanged,
 * passing the inProgress flag through and true as the last argument.
 */
package carnival.MitUtils;

import exito.photo.frame.firework.crop.CropImageView;
import exito.photo.frame.firework.crop.CropOverlayView;

public class CropOverlayListener implements CropOverlayView.CropWindowChangeListener {

    public final CropImageView view;

    public CropOverlayListener(CropImageView view) {
        this.view = view;
    }

    @Override
    public void onCropWindowChanged(boolean inProgress) {
        CropImageView.handleCropWindowChanged(view, inProgress, true);
    }
}
