/*
 * Touch handler for a resize handle that scales a clip art view about its centre while taking the
 * view's rotation into account. A down event saves the touch point and the current size and
 * margins. Each move projects the drag onto the view's rotated axes and grows or shrinks the width
 * and height by twice that amount, moving the margins back by the same amount. A locked clip art
 * is left unchanged.
 */
package carnival.MitUtils;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import exito.photo.frame.firework.StickUtils.ClipArt;

public class ClipArtResizeListener implements View.OnTouchListener {

    public final ClipArt clipArt;

    public ClipArtResizeListener(ClipArt clipArt)
    {
        this.clipArt=clipArt;
    }


    @SuppressLint("NewApi")
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if(!clipArt.locked) {
        final int X = (int) event.getRawX();
        final int Y = (int) event.getRawY();
        // Layout params are re-read from the view on every event, so they reflect changes made
        // elsewhere.
        clipArt.layoutParams = (RelativeLayout.LayoutParams) clipArt.clipLayout.getLayoutParams();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                clipArt.clipLayout.invalidate();
                clipArt.startX = X;
                clipArt.startY = Y;
                clipArt.startWidth = clipArt.clipLayout.getWidth();
                clipArt.startHeight = clipArt.clipLayout.getHeight();

                int coords[] = new int[2];
                clipArt.clipLayout.getLocationOnScreen(coords);
                clipArt.startLeftMargin = clipArt.layoutParams.leftMargin;
                clipArt.startTopMargin = clipArt.layoutParams.topMargin;
                break;
            case MotionEvent.ACTION_MOVE:
                // atan2 returns -180 to 180 degrees, and adding 360 to negative values maps the
                // angle into 0 to 360.
                float dragAngle = (float) Math.toDegrees(Math.atan2(Y - clipArt.startY, X - clipArt.startX));
                if (dragAngle < 0) {
                    dragAngle = 360 + dragAngle;
                }
                int diffX = X - clipArt.startX;
                int diffY = Y - clipArt.startY;
                // Horizontal part of the drag along the view's rotated x axis. With diffX 30 and
                // diffY 40 at rotation 0, the angle is about 53.13 and the result is 50 × 0.6 =
                // 30. At rotation 90 the same drag gives 50 × cos(-36.87) = 40, so a downward drag
                // widens the view.
                int rotatedDiffX = (int) (Math.sqrt((diffX * diffX) + (diffY * diffY)) * Math.cos(Math.toRadians(dragAngle - clipArt.clipLayout.getRotation())));
                // Vertical part at the same rotation-adjusted angle. With diffX 30 and diffY 40,
                // this gives 50 × 0.8 = 40.
                int rotatedDiffY = (int) (Math.sqrt((diffX * diffX) + (diffY * diffY)) * Math.sin(Math.toRadians(dragAngle - clipArt.clipLayout.getRotation())));
                // Doubled because the margin shifts back by rotatedDiffX, so both edges move and
                // the centre stays put. A width of 200 with rotatedDiffX 30 becomes 260, and the
                // left margin drops by 30.
                int newWidth = clipArt.startWidth + (2 * rotatedDiffX);
                int newHeight = clipArt.startHeight + (2 * rotatedDiffY);


                // Below these minimums (more than 160 wide, more than 150 high) that axis keeps
                // its last size and margin, while the other axis can still change.
                if (newWidth > 160) {
                    clipArt.layoutParams.width = newWidth;
                    clipArt.layoutParams.leftMargin = clipArt.startLeftMargin - rotatedDiffX;
                }
                if (newHeight > 150) {
                    clipArt.layoutParams.height = newHeight;
                    clipArt.layoutParams.topMargin = clipArt.startTopMargin - rotatedDiffY;
                }
                clipArt.clipLayout.setLayoutParams(clipArt.layoutParams);
                // Fires the layout's long-click listener on every move while resizing.
                clipArt.clipLayout.performLongClick();
                break;
        } }

        return true;
    }

}
