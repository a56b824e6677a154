/*
 * Two-step camera contract: build the capture intent from a Config, then hand the resulting images
 * to an ImageReadyListener.
 */
package carnival.MitUtils;

import android.content.Context;
import android.content.Intent;

import exito.photo.frame.firework.ImagePicker.model.Config;

public interface ImageCaptureHandler {

    Intent createCaptureIntent(Context context, Config config);

    void deliverResult(Context context, Intent data, ImageReadyListener readyListener);
}
