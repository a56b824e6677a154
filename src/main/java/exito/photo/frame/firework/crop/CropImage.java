/*
 * A caller builds a request with activity(source), sets options through the chained setters and
 * calls start, which opens CropImageActivity for request 203. The caller then matches request code
 * 203 in its onActivityResult and passes the intent to getActivityResult to get the cropped
 * image's Uri.
 */
package exito.photo.frame.firework.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Entry point of the crop screen: builds the start intent and reads the result back.
 */
public final class CropImage {

    /**
     * Callers compare the request code in their onActivityResult against this value.
     */
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    /**
     * Result code the crop screen sets when decoding or saving fails; that result carries no data.
     */
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;
    public static final String CROP_IMAGE_EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    public static final String CROP_IMAGE_EXTRA_OPTIONS = "CROP_IMAGE_EXTRA_OPTIONS";
    public static final String CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri source) {
        return new ActivityBuilder(source);
    }

    /**
     * The result of the crop screen, or null when there is no data (a cancel).
     */
    public static CropImageView.CropResult getActivityResult(Intent data) {
        // The 204 error also comes back without data, so it gives null here too; RESULT_OK gives a
        // CropResult holding the saved file's Uri.
        return data == null ? null : new CropImageView.CropResult(data.getParcelableExtra(CROP_IMAGE_EXTRA_RESULT));
    }

    /**
     * Sets the crop options and starts CropImageActivity for request 203.
     */
    public static final class ActivityBuilder {

        private final Uri source;
        /**
         * Starts from CropImageOptions' defaults; only the setters below change it before start.
         */
        private final CropImageOptions options = new CropImageOptions();

        private ActivityBuilder(Uri source) {
            this.source = source;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            options.guidelines = guidelines;
            return this;
        }

        public ActivityBuilder setAutoZoomEnabled(boolean autoZoomEnabled) {
            options.autoZoomEnabled = autoZoomEnabled;
            return this;
        }

        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            options.fixAspectRatio = fixAspectRatio;
            return this;
        }

        /**
         * X and Y are kept apart, and the overlay divides them to get the ratio: 16 and 9 give
         * about 1.78. The ratio is applied only when fixAspectRatio is true.
         */
        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            options.aspectRatioX = aspectRatioX;
            options.aspectRatioY = aspectRatioY;
            return this;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class)
                    .putExtra(CROP_IMAGE_EXTRA_SOURCE, source)
                    .putExtra(CROP_IMAGE_EXTRA_OPTIONS, options);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }
}
