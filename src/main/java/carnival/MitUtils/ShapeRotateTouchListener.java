/*
 * Rotates a ShapeView around its centre. Touch-down saves the current rotation, the centre in
 * parent coordinates and the vector from the centre to the finger. Each move sets the rotation to
 * that saved value plus the angle swept from the saved vector to the current one.
 */
package carnival.MitUtils;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import exito.photo.frame.firework.ShapeUtils.ShapeView;

public class ShapeRotateTouchListener implements View.OnTouchListener {
    public final ShapeView shapeView;

    public ShapeRotateTouchListener(ShapeView shapeView) {
        this.shapeView = shapeView;
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (shapeView.locked) {
            return true;
        }

        shapeView.layoutParams = (RelativeLayout.LayoutParams) shapeView.mainLayout.getLayoutParams();
        shapeView.parentLayout = (RelativeLayout) shapeView.getParent();

        int location[] = new int[2];
        shapeView.parentLayout.getLocationOnScreen(location);
        int x = (int) event.getRawX() - location[0];
        // Raw screen coordinates minus the parent's screen position give positions in the same
        // frame as the layout margins.
        int y = (int) event.getRawY() - location[1];

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                shapeView.mainLayout.invalidate();
                shapeView.startRotation = shapeView.mainLayout.getRotation();
                shapeView.centerX = shapeView.layoutParams.leftMargin + (shapeView.getWidth() / 2);
                shapeView.centerY = shapeView.layoutParams.topMargin + (shapeView.getHeight() / 2);
                shapeView.anchorX = x - shapeView.centerX;
                // Y is measured upward from the centre, so atan2 gives counter-clockwise angles.
                shapeView.anchorY = shapeView.centerY - y;
                break;
            case MotionEvent.ACTION_MOVE:
                int centerX = shapeView.centerX;
                int centerY = shapeView.centerY;
                // Angle between the touch-down vector and the current vector from the centre
                int degree = (int) (Math.toDegrees(Math.atan2(shapeView.anchorY, shapeView.anchorX)) - Math.toDegrees(Math.atan2((centerY - y), (x - centerX))));
                // Example: the start vector (100, 0) is at 0 degrees, and a finger moved below the
                // centre to (0, -100) is at -90. degree is then 90, a clockwise turn that matches
                // setRotation.
                if (degree < 0) {
                    degree += 360;
                }

                // With a start of 300 and a degree of 90, the result is 390 % 360 = 30.
                shapeView.mainLayout.setRotation((shapeView.startRotation + degree) % 360);
                break;
        }
        return true;
    }
}
