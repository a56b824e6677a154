/*
 * Decodes a photo in two passes over the same file. The first pass reads only the dimensions; the
 * second decodes with the sample size chosen from them.
 */
package carnival.MitUtils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a photo file, halving it while it is larger than MAX_SIZE on both sides.
 */
public final class BitmapDecoder {

    public static final int MAX_SIZE = 1024;

    private BitmapDecoder() {
    }

    /** uri holds a file path; returns null when the file is no image. */
    public static Bitmap decode(Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(uri, options);
        int sampleSize = 1;
        // The halved size must still reach MAX_SIZE on both sides. For 4000x3000, 2000x1500
        // qualifies, so sampleSize becomes 2, but 1000x750 does not, so decoding stops at about
        // 2000x1500.
        while (options.outWidth / (sampleSize * 2) >= MAX_SIZE && options.outHeight / (sampleSize * 2) >= MAX_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return decode(uri, options);
    }

    private static Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        // A new stream is opened for each pass because the first pass has already consumed the
        // earlier one.
        try (InputStream in = new FileInputStream(uri.getPath())) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
