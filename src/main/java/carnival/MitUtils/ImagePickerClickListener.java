/*
 * Click handler for the image picker's done control; it ignores the clicked view and passes the
 * activity to ImagePickerActivity.onDone.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.firework.ImagePicker.ui.imagepicker.ImagePickerActivity;

public class ImagePickerClickListener implements View.OnClickListener{

    public final ImagePickerActivity activity;

    public ImagePickerClickListener(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ImagePickerActivity.onDone(activity);
    }
}
