/*
 * Completion handler for a MediaScannerConnection scan of the captured photo. It builds the list
 * from the capture handler's path and passes it to readyListener.
 */
package carnival.MitUtils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * When the captured photo is scanned, reports it as a one-image list.
 */
public class ImageScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public final ImageCaptureHandlerImpl captureHandler;
    public final ImageReadyListener readyListener;
    public final Context context;
    public final Uri uri;

    public ImageScanListener(ImageCaptureHandlerImpl captureHandler, ImageReadyListener readyListener, Context context, Uri uri) {
        this.captureHandler = captureHandler;
        this.readyListener = readyListener;
        this.context = context;
        this.uri = uri;
    }

    @Override
    public void onScanCompleted(String path, Uri scannedUri) {
        // Uses captureHandler.imagePath as it is at completion time, not the path or URI the
        // scanner passes in.
        readyListener.onImagesReady(ImageHelper.createImageList(captureHandler.imagePath));
    }
}
