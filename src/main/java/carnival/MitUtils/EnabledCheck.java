package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.firework.ImagePicker.ui.imagepicker.ImagePickerActivity;

/**
 * A tap may select an image only while the picker allows more; position and enabled are
 * ignored.
 */
public class EnabledCheck implements OnImageClickListener {

    public final ImagePickerActivity activity;

    public EnabledCheck(ImagePickerActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public boolean onImageClick(View view, int position, boolean enabled) {
        return activity.canSelectImage();
    }
}
