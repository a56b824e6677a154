/*
 * Keeps the picker activity and passes it to the static ImagePickerActivity.onDone, because that
 * entry point takes the activity as an argument.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.firework.ImagePicker.ui.imagepicker.ImagePickerActivity;

/**
 * A Done tap hands the current selection to onDone.
 */
public class DoneClickListener implements View.OnClickListener {
    public final ImagePickerActivity activity;

    public DoneClickListener(ImagePickerActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        ImagePickerActivity.onDone(activity);

    }
}
