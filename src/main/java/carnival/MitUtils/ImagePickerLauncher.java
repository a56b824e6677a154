/*
 * Presenter that starts the camera for a request code. It routes the captured images back to its
 * attached ImageResultCallback view through ImageResultForwarder.
 */
package carnival.MitUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import exito.photo.frame.firework.ImagePicker.model.Config;
import exito.photo.frame.firework.R;

public class ImagePickerLauncher extends BasePresenter<ImageResultCallback> {

    /**
     * The same handler must serve both startCapture and handleCaptureResult, because it holds the
     * saved file path between the two calls.
     */
    public ImageCaptureHandler captureHandler = new ImageCaptureHandlerImpl();

    public void startCapture(Activity activity, Config config, int requestCode) {
        Context context = activity.getApplicationContext();

        Intent intent = captureHandler.createCaptureIntent(activity, config);
        if (intent == null) {
            ToastUtils.show(context, context.getString(R.string.imagepicker_error_create_image_file));
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public void handleCaptureResult(Context context, Intent data, Config config) {
        captureHandler.deliverResult(context, data, new ImageResultForwarder(this));
    }
}
