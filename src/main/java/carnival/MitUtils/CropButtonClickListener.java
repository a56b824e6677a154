/*
 * Rotates the crop image on each click by the rotationDegrees of the activity's options, read anew
 * at click time.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.firework.crop.CropImageActivity;

public class CropButtonClickListener implements View.OnClickListener {

    public final CropImageActivity activity;

    public CropButtonClickListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.rotateImage(CropImageActivity.getOptions(activity).rotationDegrees);
    }
}
