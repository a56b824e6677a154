/*
 * Handles the picker's proceed-or-cancel choice. Proceeding starts image loading on the stored
 * activity. Cancelling sets RESULT_CANCELED before finish, so the caller's onActivityResult sees a
 * cancelled result.
 */
package carnival.MitUtils;

import android.app.Activity;

import exito.photo.frame.firework.ImagePicker.ui.imagepicker.ImagePickerActivity;

public class PickerCallback implements PickerActionListener {
    public final ImagePickerActivity activity;

    public PickerCallback(ImagePickerActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void onProceed() {
        ImagePickerActivity.loadImages(activity);
    }

    @Override
    public void onCancel() {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
