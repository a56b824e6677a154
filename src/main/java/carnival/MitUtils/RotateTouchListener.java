/*
 * Touch handler for a clip art's rotate handle. A press records the starting rotation and the
 * vector from the centre to the finger, and each move turns clipLayout by the angle swept since
 * the press. Locked clip art ignores touches, but every event is still consumed.
 */
package carnival.MitUtils;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import exito.photo.frame.firework.StickUtils.ClipArt;

public class RotateTouchListener implements View.OnTouchListener {
    public final ClipArt clipArt;

    public RotateTouchListener(ClipArt clipArt) {
        this.clipArt = clipArt;
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!clipArt.locked) {
            this.clipArt.layoutParams = (RelativeLayout.LayoutParams) this.clipArt.clipLayout.getLayoutParams();
            this.clipArt.parentLayout = (RelativeLayout) this.clipArt.getParent();
            int[] loc = new int[2];
            this.clipArt.parentLayout.getLocationOnScreen(loc);
            // Raw screen coordinates minus the parent's screen origin give parent-relative
            // coordinates, which match the layout margins used for the centre.
            int x = ((int) event.getRawX()) - loc[0];
            int y = ((int) event.getRawY()) - loc[1];
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    this.clipArt.clipLayout.invalidate();
                    this.clipArt.startRotation = this.clipArt.clipLayout.getRotation();
                    this.clipArt.centerX = this.clipArt.layoutParams.leftMargin + this.clipArt.getWidth() / 2;
                    this.clipArt.centerY = this.clipArt.layoutParams.topMargin + this.clipArt.getHeight() / 2;
                    this.clipArt.startVectorX = x - this.clipArt.centerX;
                    // The y component is flipped, centre minus finger, so atan2 sees
                    // upward-positive axes.
                    this.clipArt.startVectorY = this.clipArt.centerY - y;
                    break;

                case MotionEvent.ACTION_MOVE:
                    int angle;
                    final double vectorX = x - this.clipArt.centerX;
                    final double vectorY = this.clipArt.centerY - y;
                    // Start angle minus current angle is positive for a clockwise drag, matching
                    // setRotation. For example, a start vector (100, 0) at 0° and a finger moved
                    // below the centre to (0, -100) at -90° give 90.
                    angle = (int) (Math.toDegrees(Math.atan2(this.clipArt.startVectorY, this.clipArt.startVectorX)) - Math.toDegrees(Math.atan2(vectorY, vectorX)));
                    if (angle < 0) {
                        angle += 360;
                    }
                    // Adding 360 lifts a negative result into range, and % 360 wraps the sum; for
                    // example, a start of 300 plus 90 gives 30.
                    this.clipArt.clipLayout.setRotation((this.clipArt.startRotation + angle) % 360);
                    break;
            }
        }
        return true;
    }
}
