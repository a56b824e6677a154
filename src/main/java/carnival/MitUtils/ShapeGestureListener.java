/*
 * Keeps a reference to the drag listener it belongs to and answers the detector's press callback.
 */
package carnival.MitUtils;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gesture callbacks of a photo's drag listener; only the press is fed in, and it is taken.
 */
public class ShapeGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final ShapeDragTouchListener dragListener;

    public ShapeGestureListener(ShapeDragTouchListener dragListener) {
        this.dragListener = dragListener;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true from onDown tells GestureDetector to keep following the rest of the
        // gesture.
        return true;
    }
}
