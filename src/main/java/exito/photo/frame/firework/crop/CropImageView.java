/*
 * Decodes the photo at a reduced size, then builds one matrix that rotates it, scales it to fit
 * and centres it in the view. The same matrix, inverted, maps the overlay's window back into
 * bitmap pixels. setImageUri, rotateImage and onSizeChanged all go through refit, which keeps
 * points, matrix and the overlay's limits and bounds in step. getCroppedImage cuts from the
 * unrotated bitmap and turns the cut by quarters to match the screen.
 */
package exito.photo.frame.firework.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

import carnival.MitUtils.CropImageAnimation;
import carnival.MitUtils.CropOverlayListener;

/**
 * Shows the photo fitted and rotated in the view, with the crop window on top, and cuts the
 * window's part out of the photo.
 */
public class CropImageView extends FrameLayout {

    public enum CropShape { RECTANGLE, OVAL }

    public enum Guidelines { OFF, ON_TOUCH, ON }

    /**
     * What the crop screen hands back: the file:// Uri of the cropped JPEG.
     */
    public static class CropResult {

        private final Uri uri;

        public CropResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }

    // Photos are decoded with a sample size that keeps both sides at most this long.
    private static final int MAX_SIZE = 2048;

    private final ImageView imageView;
    private final CropOverlayView overlay;
    private final CropImageAnimation animation;
    // Bitmap pixels to view pixels, and the bitmap corners mapped through it as x,y pairs.
    private final Matrix matrix = new Matrix();
    private final float[] points = new float[8];
    private float scale = 1;
    /**
     * Total turn applied so far, taken modulo 360 in refit.
     */
    private int degrees;
    private Bitmap bitmap;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        overlay = new CropOverlayView(context);
        // The overlay calls its listener on every change, so it is set here, before any touch can
        // arrive.
        overlay.setCropWindowChangeListener(new CropOverlayListener(this));
        addView(imageView);
        addView(overlay);
        animation = new CropImageAnimation(imageView, overlay);
    }

    /**
     * Nothing to re-fit: the move handler keeps the window inside the image, and auto-zoom is not
     * done, so a change only needs the overlay's own redraw.
     */
    public static void handleCropWindowChanged(CropImageView view, boolean inProgress, boolean animate) {
    }

    public void setOptions(CropImageOptions options) {
        overlay.setOptions(options);
    }

    public void setImageUri(Uri uri) throws IOException {
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inJustDecodeBounds = true;
        // This first pass reads only the size, and decodeStream returns no bitmap for it. decode
        // opens a fresh stream each time, because this pass consumed the first one.
        decode(uri, decodeOptions);
        decodeOptions.inSampleSize = 1;
        // Doubles the sample size until the longer side fits MAX_SIZE. For 5000x3000 the checks
        // are 5000, 2500 and 1250, so inSampleSize ends at 4 and the bitmap is about 1250x750.
        while (Math.max(decodeOptions.outWidth, decodeOptions.outHeight) / decodeOptions.inSampleSize > MAX_SIZE) {
            decodeOptions.inSampleSize *= 2;
        }
        decodeOptions.inJustDecodeBounds = false;
        bitmap = decode(uri, decodeOptions);
        if (bitmap == null) {
            // A null bitmap means the data could not be decoded; the IOException lets
            // CropImageActivity end with its error code.
            throw new IOException("Cannot decode " + uri);
        }
        imageView.setImageBitmap(bitmap);
        refit(0);
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    /**
     * Turns the photo clockwise by a multiple of 90 degrees; the window turns with it, animated.
     */
    public void rotateImage(int degrees) {
        // The start state is taken before refit rewrites points and matrix, and the end state
        // after it.
        animation.setStartState(points, matrix);
        refit(degrees);
        animation.setEndState(points, matrix);
        imageView.startAnimation(animation);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Refits at the new size with no extra turn; a photo set during onCreate first gets fitted
        // here.
        refit(0);
    }

    /**
     * Fits the photo turned by degrees more in the view; the window keeps its part of the photo.
     */
    private void refit(int addDegrees) {
        // Updated before the early return, so a turn asked for before layout is kept.
        degrees = (degrees + addDegrees) % 360;
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The window is read back into bitmap pixels through the old matrix before it changes. It
        // is mapped forward through the new matrix below, so it stays on the same part of the
        // photo.
        RectF window = windowInBitmap();
        RectF rotated = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.setRotate(degrees);
        matrix.mapRect(rotated);
        // For a 2000x1000 bitmap turned 90 degrees in a 1000x1000 view, the turned box is
        // 1000x2000. Scale is then min(1, 0.5) = 0.5, and the photo shows at 500x1000.
        scale = Math.min(getWidth() / rotated.width(), getHeight() / rotated.height());
        // Moves the turned box's centre to the origin, scales it, then moves it to the view
        // centre; the post calls apply in that order.
        matrix.postTranslate(-rotated.centerX(), -rotated.centerY());
        matrix.postScale(scale, scale);
        matrix.postTranslate(getWidth() / 2f, getHeight() / 2f);
        // The four bitmap corners in view pixels, starting at the bitmap's top left, kept for the
        // overlay and the rotation animation.
        matrix.mapPoints(points, new float[]{0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()});
        imageView.setImageMatrix(matrix);
        // The largest window is the shown photo's size; 1/scale is image pixels per view pixel,
        // which is 2 in the example above.
        overlay.setCropWindowLimits(rotated.width() * scale, rotated.height() * scale, 1 / scale, 1 / scale);
        // An empty window means none has been placed yet; setBounds below places the first one.
        if (!window.isEmpty()) {
            // Since turns are multiples of 90, the mapped rect stays exact rather than growing
            // into a bounding box.
            matrix.mapRect(window);
            overlay.setCropWindowRect(window);
        }
        overlay.setBounds(points, getWidth(), getHeight());
    }

    private RectF windowInBitmap() {
        RectF window = new RectF(overlay.getCropWindowRect());
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        inverse.mapRect(window);
        return window;
    }

    /**
     * The window's part of the photo at the photo's resolution, turned as shown.
     */
    public Bitmap getCroppedImage() {
        RectF window = windowInBitmap();
        // Rounds to whole pixels and clamps to the bitmap, so createBitmap stays inside it.
        int left = Math.max(0, Math.round(window.left));
        int top = Math.max(0, Math.round(window.top));
        int right = Math.min(bitmap.getWidth(), Math.round(window.right));
        int bottom = Math.min(bitmap.getHeight(), Math.round(window.bottom));
        // Cut from the unrotated, decoded bitmap, because windowInBitmap undoes the rotation as
        // well as the scale.
        Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
        // degrees / 90 quarter turns, so 270 gives three, matching what the screen shows.
        for (int turn = 0; turn < degrees / 90; turn++) {
            cropped = quarterTurn(cropped);
        }
        return cropped;
    }

    /**
     * Turns the bitmap a quarter clockwise: pixel (x, y) goes to (height - 1 - y, x).
     */
    private static Bitmap quarterTurn(Bitmap in) {
        int w = in.getWidth();
        int h = in.getHeight();
        int[] src = new int[w * h];
        int[] dst = new int[w * h];
        in.getPixels(src, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Output rows are h wide, and input row y becomes output column h - 1 - y. For w=3
                // and h=2, pixel (0,0) lands at index 1, which is (1,0).
                dst[x * h + h - 1 - y] = src[y * w + x];
            }
        }
        // The result is h wide and w tall and always ARGB_8888; the two int arrays hold w*h pixels
        // each.
        return Bitmap.createBitmap(dst, h, w, Bitmap.Config.ARGB_8888);
    }
}
