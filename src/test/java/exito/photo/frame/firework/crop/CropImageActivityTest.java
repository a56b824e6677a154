/*
 * Robolectric tests of the crop screen. open builds the crop request with the CropImage builder
 * from a plain host activity, takes the recorded intent and request code, and launches
 * CropImageActivity with that intent itself. click presses a button, requires RESULT_OK with a
 * file URI, and decodes that file into a square bitmap. The tests then check crop, rotate, drag,
 * cancel and a missing source by sampling the colours of the returned bitmap.
 */
package exito.photo.frame.firework.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import exito.photo.frame.firework.R;

/**
 * The crop screen as EditActivity starts it: a 200x100 photo, red left half, blue right half.
 */
@RunWith(RobolectricTestRunner.class)
public class CropImageActivityTest {

    private Activity crop;

    private Uri photo() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 100; y++) {
                bitmap.setPixel(x, y, x < 100 ? Color.RED : Color.BLUE);
            }
        }
        // The photo is written as a lossless PNG in the cache dir, so only the crop's own output
        // can shift colours.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private ShadowActivity open(Uri source) {
        // Under Robolectric start(editor) only records the intent, so the test must build
        // CropImageActivity from it.
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        CropImage.activity(source)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setAutoZoomEnabled(false)
                .setFixAspectRatio(true)
                .setAspectRatio(1, 1)
                .start(editor);
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, started.requestCode);
        // open overwrites the crop field, so later clicks and checks act on the most recently
        // opened screen.
        crop = Robolectric.buildActivity(CropImageActivity.class, started.intent).setup().get();
        // Idling lets work posted to the main looper finish, so the image is in place before any
        // button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(crop);
    }

    private Bitmap click(int id) {
        crop.findViewById(id).performClick();
        ShadowActivity shadow = shadowOf(crop);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Uri uri = CropImage.getActivityResult(shadow.getResultIntent()).getUri();
        assertEquals("file", uri.getScheme());
        Bitmap result = BitmapFactory.decodeFile(uri.getPath());
        assertEquals(result.getWidth(), result.getHeight());
        return result;
    }

    private static void assertColor(int expected, int actual) {
        // Only red and blue are compared, each within 40, so small compression shifts pass. Green
        // and alpha are ignored, and the failure message shows the actual colour in hex.
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 40
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 40);
    }

    @Test
    public void cropReturnsTheCentreSquareAsJpeg() throws Exception {
        open(photo());
        Bitmap result = click(R.id.btn_crop_done);
        assertEquals(100, result.getWidth());
        assertColor(Color.RED, result.getPixel(25, 50));
        assertColor(Color.BLUE, result.getPixel(75, 50));
    }

    @Test
    public void rotateTurnsThePhotoClockwise() throws Exception {
        open(photo());
        // After a clockwise turn the red left half becomes the top half. The centred square then
        // spans rows 50..149 of a 100x200 image, so result y 25 is red and y 75 is blue.
        crop.findViewById(R.id.btn_crop_rotate).performClick();
        Bitmap result = click(R.id.btn_crop_done);
        assertColor(Color.RED, result.getPixel(50, 25));
        assertColor(Color.BLUE, result.getPixel(50, 75));
    }

    @Test
    public void draggingTheWindowCropsWhereItLands() throws Exception {
        open(photo());
        // The second child is the view that takes the drag.
        View overlay = ((CropImageView) crop.findViewById(R.id.cropImageView)).getChildAt(1);
        float cx = overlay.getWidth() / 2f;
        float cy = overlay.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Dragging from the centre to x 0 pushes the window left until it is held at the image's
        // edge. Result x 95, which is blue (photo x 145) in the centred crop, is then red.
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx, cy, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, cy, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, cy, 0));
        Bitmap result = click(R.id.btn_crop_done);
        assertColor(Color.RED, result.getPixel(95, 50));
    }

    @Test
    public void backCancelsAndAMissingPhotoFails() throws Exception {
        open(photo());
        crop.findViewById(R.id.btn_crop_back).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        assertNull(CropImage.getActivityResult(shadowOf(crop).getResultIntent()));
        assertTrue(crop.isFinishing());

        // A source file that cannot be read makes the newly opened screen finish with the error
        // result code instead of showing a crop.
        ShadowActivity failed = open(Uri.fromFile(new File("/nonexistent/photo.png")));
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, failed.getResultCode());
        assertTrue(crop.isFinishing());
    }
}
