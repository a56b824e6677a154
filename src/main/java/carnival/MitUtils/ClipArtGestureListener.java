/*
 * Returning true from onDown is what makes GestureDetector keep sending the rest of the gesture.
 * Without it, later callbacks of that touch would not fire.
 */
package carnival.MitUtils;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gesture callbacks of a clip art's drag listener; only the press is fed in, and it is taken.
 */
public class ClipArtGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final ClipArtDragListener dragListener;

    public ClipArtGestureListener(ClipArtDragListener dragListener) {
        this.dragListener = dragListener;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }
}
