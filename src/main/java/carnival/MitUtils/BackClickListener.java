/*
 * Click handler that forwards each tap on its view to the picker activity's back handling, so the
 * button acts like the system back key.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.firework.ImagePicker.ui.imagepicker.ImagePickerActivity;

public class BackClickListener implements View.OnClickListener{

    public final ImagePickerActivity activity;

    public BackClickListener(ImagePickerActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
