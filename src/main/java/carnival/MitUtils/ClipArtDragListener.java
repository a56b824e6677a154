/*
 * Touch handler that lets the user drag a clip art view around its parent by changing its
 * RelativeLayout margins. Every event first tells the clip art it was touched, and a locked clip
 * art ignores the rest. A down event records the finger's offset from the current margins. Each
 * move then sets the margins from that offset, within limits that keep part of the view inside the
 * parent.
 */
package carnival.MitUtils;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import exito.photo.frame.firework.R;
import exito.photo.frame.firework.StickUtils.ClipArt;

public class ClipArtDragListener implements View.OnTouchListener{
    public final ClipArt clipArt;
    public final GestureDetector detector;

    public ClipArtDragListener(ClipArt clipArt)
    {
        this.clipArt=clipArt;
        this.detector=new GestureDetector(clipArt.context, new ClipArtGestureListener(this));

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        clipArt.onClipArtTouched();
    if(!clipArt.locked)
    {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                clipArt.clipLayout.invalidate();
                // The gesture detector is fed only the down event here, never the moves.
                detector.onTouchEvent(event);
                clipArt.clipLayout.bringToFront();
                clipArt.clipLayout.performClick();

                // Storing the raw touch point minus the margin keeps the finger's grip on the view
                // during the drag: a touch at raw x 500 with leftMargin 120 gives startX 380, and
                // a move to 560 then sets the margin to 180.
                clipArt.startX = (int) (event.getRawX() - clipArt.layoutParams.leftMargin);
                clipArt.startY = (int) (event.getRawY() - clipArt.layoutParams.topMargin);

                break;

            case MotionEvent.ACTION_MOVE:
                final int X = (int) event.getRawX();
                final int Y = (int) event.getRawY();
                clipArt.parentLayout = (RelativeLayout) clipArt.getParent();
                // Each axis updates only inside its range, which keeps roughly a third of the view
                // within the parent. With a width of 300 and a parent of 900, the left margin must
                // stay above -200 and below 800.
                if (X - clipArt.startX > -(clipArt.clipLayout.getWidth() * 2 / 3) && X - clipArt.startX < (clipArt.parentLayout.getWidth() - clipArt.clipLayout.getWidth() / 3)) {
                    clipArt.layoutParams.leftMargin = X - clipArt.startX;
                }if (Y - clipArt.startY > -(clipArt.clipLayout.getHeight() * 2 / 3) && Y - clipArt.startY < (clipArt.parentLayout.getHeight() - clipArt.clipLayout.getHeight() / 3)) {
                    clipArt.layoutParams.topMargin = Y - clipArt.startY;
                }
                // On every move the right and bottom margins are reset to the same resource
                // integer.
                clipArt.layoutParams.rightMargin = clipArt.context.getResources().getInteger(R.integer.layout_group_margin);
                clipArt.layoutParams.bottomMargin = clipArt.context.getResources().getInteger(R.integer.layout_group_margin);

                clipArt.clipLayout.setLayoutParams(clipArt.layoutParams);
                break;
           }
    }
      // Returns true even when locked, so the touch stays consumed by this view.
      return true;
    }
}
