/*
 * Drives the crop window helper through chains of drags and checks the rectangle each one leaves.
 * Each drag starts from the window the previous one stored. setUp gives the helper default
 * options, a 300x200 image in view pixels at one image pixel per view pixel, and a 100x100 window.
 * drag asks the helper for the handler under the touch point, lets it move the window inside the
 * image rectangle, and writes the window back.
 */
package carnival.MitUtils;

import static org.junit.Assert.assertEquals;

import android.graphics.RectF;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import exito.photo.frame.firework.crop.CropImageOptions;
import exito.photo.frame.firework.crop.CropImageView;

/**
 * The crop window rules: an image 300x200 in view pixels with a 100x100 window at (100, 50).
 */
@RunWith(RobolectricTestRunner.class)
public class CropWindowMoveHandlerTest {

    private final CropWindowHelper helper = new CropWindowHelper();
    private final RectF bounds = new RectF(0, 0, 300, 200);

    @Before
    public void setUp() {
        helper.loadOptions(new CropImageOptions());
        // The last two arguments are image pixels per view pixel; at 1, result limits and view
        // sizes are the same numbers.
        helper.setBounds(300, 200, 1, 1);
        helper.setCropRect(new RectF(100, 50, 200, 150));
    }

    /**
     * Grabs the handle at (fromX, fromY), drags it to (toX, toY) and keeps the new window.
     */
    private RectF drag(float fromX, float fromY, float toX, float toY, boolean square) {
        CropWindowMoveHandler handler = helper.getMoveHandler(fromX, fromY, 24, CropImageView.CropShape.RECTANGLE);
        RectF rect = helper.getCropRect();
        handler.move(rect, toX, toY, bounds, 3, square, 1);
        // Storing the moved window back makes the next drag pick its handler from the new
        // position.
        helper.setCropRect(rect);
        return new RectF(rect);
    }

    @Test
    public void movesKeepTheSquareInsideTheImage() {
        // A corner dragged far outside grows only until the image bottom.
        assertEquals(new RectF(100, 50, 250, 200), drag(200, 150, 400, 300, true));
        // An edge grows the square about its centre line, shifted back inside the image.
        helper.setCropRect(new RectF(100, 50, 200, 150));
        // Dragging the right edge to 260 gives a width of 160, so the height of 160, centred on y
        // 100, spans 20 to 180.
        assertEquals(new RectF(100, 20, 260, 180), drag(200, 100, 260, 100, true));
        // The centre moves the window without resizing it, stopping at the image's left side.
        assertEquals(new RectF(0, 20, 160, 180), drag(180, 100, -50, 100, true));
        // A free edge near the image side snaps onto it.
        assertEquals(new RectF(0, 20, 300, 180), drag(160, 100, 298, 100, false));
    }

    @Test
    public void windowStaysWithinItsSizeLimits() {
        // The floor is the options' 40 view pixels, whichever way the corner goes.
        assertEquals(new RectF(160, 110, 200, 150), drag(100, 50, 195, 145, true));
        // Result limits count image pixels: 120 at 2 image pixels per view pixel caps it at 60.
        helper.setMaxSize(120, 120);
        helper.setBounds(300, 200, 2, 2);
        // The bottom-right corner dragged to (290, 190) would make the side 130; the 60 cap stops
        // it at 220, 170.
        assertEquals(new RectF(160, 110, 220, 170), drag(200, 150, 290, 190, true));
        // A result floor of 100 image pixels at that scale is 50 view pixels.
        helper.setMinSize(100, 100);
        // The top-left corner dragged toward (219, 169) stops 50 short of the 220, 170 corner, at
        // 170, 120.
        assertEquals(new RectF(170, 120, 220, 170), drag(160, 110, 219, 169, true));
    }
}
