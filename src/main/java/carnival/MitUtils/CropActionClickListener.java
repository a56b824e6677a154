/*
 * Click handler that cancels the crop in progress on the given CropImageActivity and does nothing
 * else.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.firework.crop.CropImageActivity;

public class CropActionClickListener implements View.OnClickListener {

    public final CropImageActivity activity;

    public CropActionClickListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.cancelCrop();
    }
}
