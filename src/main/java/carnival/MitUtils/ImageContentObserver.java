/*
 * Content observer that asks the picker activity to reload through onImagesChanged on any change
 * notification, ignoring selfChange. The handler given to the constructor decides which thread
 * delivers onChange.
 */
package carnival.MitUtils;

import android.database.ContentObserver;
import android.os.Handler;

import exito.photo.frame.firework.ImagePicker.ui.imagepicker.ImagePickerActivity;

public class ImageContentObserver extends ContentObserver {


    public final ImagePickerActivity activity;

    public ImageContentObserver(ImagePickerActivity activity, Handler handler) {
        super(handler);
        this.activity=activity;

    }

    @Override
    public void onChange(boolean selfChange) {
        ImagePickerActivity.onImagesChanged(activity);
    }

}
