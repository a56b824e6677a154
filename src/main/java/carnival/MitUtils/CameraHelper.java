package carnival.MitUtils;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import exito.photo.frame.firework.R;

public class CameraHelper {
    
    /**
     * Checks if any app can handle taking a picture
     * @param context to get the package manager
     * @return boolean
     */
    public static boolean isCameraAvailable(Context context) {
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no installed app handles ACTION_IMAGE_CAPTURE.
        boolean isCameraAvailable = imageCaptureIntent.resolveActivity(context.getPackageManager()) != null;
        if (!isCameraAvailable) {
            // Side effect: a toast is shown whenever false is returned. It uses the application
            // context, not the caller's.
            Context appContext = context.getApplicationContext();
            ToastUtils.show(appContext, appContext.getString(R.string.imagepicker_error_no_camera));
        }
        return isCameraAvailable;
    }
}
