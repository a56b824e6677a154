/*
 * Resizes a ShapeView from a handle. Touch-down stores the raw touch point, the layout size and
 * the margins. Each move projects the finger's total displacement onto the view's rotated axes and
 * grows the view by twice that amount around its centre. Sizes are always computed from the
 * touch-down values, so moves do not accumulate. Reads and writes the layoutParams and anchor
 * fields that are shared on ShapeView.
 */
package carnival.MitUtils;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import exito.photo.frame.firework.ShapeUtils.ShapeView;

public class ShapeResizeTouchListener implements View.OnTouchListener {
    public final ShapeView shapeView;

    public ShapeResizeTouchListener(ShapeView shapeView) {
        this.shapeView = shapeView;
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (shapeView.locked) {
            // A locked shape still consumes the event but leaves the layout unchanged.
            return true;
        }

        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        // Re-read on every event, so the margins used are those of the layout's current params.
        shapeView.layoutParams = (RelativeLayout.LayoutParams)
                shapeView.mainLayout.getLayoutParams();

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                shapeView.mainLayout.invalidate();
                shapeView.anchorX = x;
                shapeView.anchorY = y;
                shapeView.startWidth = shapeView.mainLayout.getWidth();
                shapeView.startHeight = shapeView.mainLayout.getHeight();

                int[] location = new int[2];
                shapeView.mainLayout.getLocationOnScreen(location);
                shapeView.startLeftMargin = shapeView.layoutParams.leftMargin;
                shapeView.startTopMargin = shapeView.layoutParams.topMargin;
                break;
            case MotionEvent.ACTION_MOVE:
                // Direction of the drag in degrees, shifted from the range (-180, 180] into [0,
                // 360).
                float angle = (float) Math.toDegrees(Math.atan2(y - shapeView.anchorY, x - shapeView.anchorX));
                if (angle < 0) {
                    angle += 360;
                }
                int diffX = x - shapeView.anchorX;
                int diffY = y - shapeView.anchorY;
                // Subtracting the view's rotation expresses the drag in the view's own axes. Drag
                // (30, 40) on a view rotated 90 gives cos 0.8 and sin -0.6, so rotatedDiffX is
                // about 40 and rotatedDiffY about -30. The width then grows by about 80 and the
                // height shrinks by about 60.
                double cos = Math.cos(Math.toRadians(angle - shapeView.mainLayout.getRotation()));
                // Example: drag (30, 40) with rotation 0 gives angle 53.13, rotatedDiffX =
                // 50 x 0.6 = 30, and rotatedDiffY = 50 x 0.8 = 40.
                int rotatedDiffX = (int) (Math.sqrt((diffX * diffX + diffY * diffY)) * cos);
                double sin = Math.sin(Math.toRadians(angle - shapeView.mainLayout.getRotation()));
                int rotatedDiffY = (int) (Math.sqrt((diffX * diffX + diffY * diffY)) * sin);
                // Doubled because the view grows on both sides, so rotatedDiffX = 30 widens it by
                // 60 and moves the left margin back 30.
                int newWidth = rotatedDiffX * 2 + shapeView.startWidth;
                int newHeight = rotatedDiffY * 2 + shapeView.startHeight;

                // Grow symmetrically around the centre, never below 250px
                if (newWidth > 250) {
                    // A change is applied only when the result exceeds 250 px. Otherwise that
                    // dimension and its margin keep their last values; width and height are
                    // checked independently.
                    shapeView.layoutParams.width = newWidth;
                    shapeView.layoutParams.leftMargin = shapeView.startLeftMargin - rotatedDiffX;
                }
                if (newHeight > 250) {
                    shapeView.layoutParams.height = newHeight;
                    shapeView.layoutParams.topMargin = shapeView.startTopMargin - rotatedDiffY;
                }
                shapeView.mainLayout.setLayoutParams(shapeView.layoutParams);
                // A long click is fired on every move event.
                shapeView.mainLayout.performLongClick();
                break;
        }
        return true;
    }
}
