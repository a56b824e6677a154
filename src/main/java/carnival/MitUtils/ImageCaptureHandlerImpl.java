/*
 * Camera capture in two calls on the same instance. createCaptureIntent makes an image file,
 * exposes it through a FileProvider content URI as the camera's output, and keeps its path in
 * imagePath. deliverResult later scans that path into the media store and lets ImageScanListener
 * report to the listener. The path field is the only state that links the two calls.
 */
package carnival.MitUtils;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import exito.photo.frame.firework.ImagePicker.model.Config;

import java.io.File;
import java.io.Serializable;
import java.util.Locale;

public class ImageCaptureHandlerImpl implements ImageCaptureHandler, Serializable {

    /**
     * Null until createCaptureIntent succeeds. deliverResult treats null as no photo and passes
     * null to the listener.
     */
    public String imagePath;

    @Override
    public Intent createCaptureIntent(Context context, Config config) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File imageFile = ImageHelper.createImageFile(config.getSavePath());
        if (imageFile != null) {

            Context appContext = context.getApplicationContext();
            Uri uri = FileProvider.getUriForFile(
                    appContext,
                    String.format(Locale.ENGLISH, "%s%s", appContext.getPackageName(), ".provider"),
                    imageFile);

            imagePath = imageFile.getAbsolutePath();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            ImageHelper.grantUriPermissionToIntent(context, intent, uri);
            return intent;
        }
        return null;
    }

    @Override
    public void deliverResult(final Context context, Intent data, final ImageReadyListener readyListener) {

        if (readyListener == null) {
            throw new IllegalStateException("ImageReadyListener must not be null");
        }

        if (imagePath == null) {
            readyListener.onImagesReady(null);
        } else {
            // The Uri is built from a bare file path with no scheme, so getPath returns that same
            // path for the scanner.
            Uri uri = Uri.parse(new File(imagePath).toString());
            if (uri != null) {
                MediaScannerConnection.scanFile(context.getApplicationContext(),
                        new String[]{uri.getPath()}, null, new ImageScanListener(this, readyListener, context, uri));
            }
        }
    }
}
