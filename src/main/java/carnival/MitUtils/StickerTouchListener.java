/*
 * Touch handler shared by a sticker's body and its scale handle, told apart by view tag:
 * "DraggableViewGroup" drags the sticker, and "iv_scale" rotates and resizes it. State between
 * events lives on the StickerView through its static getters and setters, so moves rely on values
 * set at ACTION_DOWN. Any touch first shows the control items, and every event is consumed.
 */
package carnival.MitUtils;

import android.view.MotionEvent;
import android.view.View;

import exito.photo.frame.firework.StickUtils.StickerView;

public class StickerTouchListener implements View.OnTouchListener {

    public final StickerView view;

    public StickerTouchListener(StickerView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.view.setControlItemsVisible();
        // Every view this listener is set on needs a tag; with a null tag this equals call throws.
        if (v.getTag().equals("DraggableViewGroup")) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The raw point is kept so each move shifts the sticker only by the distance
                    // since the previous event.
                    StickerView.setLastDragX(this.view, event.getRawX());
                    StickerView.setLastDragY(this.view, event.getRawY());
                    this.view.performClick();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float newX = event.getRawX();
                    float newY = event.getRawY();
                    // For example, last x 100 and now 112 gives xDelta 12: the sticker moves 12 px
                    // right, and 112 becomes the new reference.
                    float xDelta = newX - StickerView.getLastDragX(this.view);
                    float yDelta = newY - StickerView.getLastDragY(this.view);
                    this.view.setX(this.view.getX() + xDelta);
                    this.view.setY(this.view.getY() + yDelta);
                    StickerView.setLastDragX(this.view, event.getRawX());
                    StickerView.setLastDragY(this.view, event.getRawY());
                    break;
                default:
                    break;
            }
            return true;
        } else if (v.getTag().equals("iv_scale")) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    StickerView.setStartViewX(this.view, this.view.getX());
                    StickerView.setStartViewY(this.view, this.view.getY());
                    StickerView.setScaleOrgX(this.view, event.getRawX());
                    StickerView.setScaleOrgY(this.view, event.getRawY());
                    StickerView.setScaleOrgWidth(this.view, this.view.getLayoutParams().width);
                    StickerView.setScaleOrgHeight(this.view, this.view.getLayoutParams().height);
                    StickerView.setRotateOrgX(this.view, event.getRawX());
                    StickerView.setRotateOrgY(this.view, event.getRawY());
                    // The centre adds the parent's offset and half the size so it can be set
                    // against raw touch points; y also adds the status bar height.
                    StickerView.setCenterX(this.view, this.view.getX() + ((View) this.view.getParent()).getX() + (this.view.getWidth() / 2F));
                    double statusBarHeight = 0;
                    // The height comes from the platform dimen "status_bar_height"; if that lookup
                    // returns id 0, the offset stays 0.
                    int resourceId = this.view.getResources().getIdentifier("status_bar_height", "dimen", "android");
                    if (resourceId > 0) {
                        statusBarHeight = (this.view.getResources().getDimensionPixelSize(resourceId));
                    }
                    StickerView.setCenterY(this.view, (this.view.getY() + ((View) this.view.getParent()).getY()) + statusBarHeight + (this.view.getHeight() / 2F));
                    break;
                case MotionEvent.ACTION_MOVE:
                    //======================= ROTATION + SCALING
                    StickerView.setRotateNewX(this.view, event.getRawX());
                    StickerView.setRotateNewY(this.view, event.getRawY());
                    //Calculate the rotation + scaling angle
                    double angle = Math.atan2(event.getRawY() - StickerView.getScaleOrgY(this.view), event.getRawX() - StickerView.getScaleOrgX(this.view));
                    // angle is the direction of the finger's step since the last event, and angle2
                    // the direction from the centre to the previous finger point; their absolute
                    // difference in degrees shows whether the step runs along that line.
                    double angle2 = Math.atan2(StickerView.getScaleOrgY(this.view) - StickerView.getCenterY(this.view), StickerView.getScaleOrgX(this.view) - StickerView.getCenterX(this.view));
                    //in degrees
                    angle = (angle * 180 / Math.PI);
                    angle2 = (angle2 * 180 / Math.PI);
                    angle = Math.abs(angle - angle2);
                    // The centre is compared by StickerView.getLength with the previous and then
                    // the current finger point; which result is larger picks growing or shrinking.
                    double oldDistance = StickerView.getLength(this.view, StickerView.getCenterX(this.view),
                            StickerView.getCenterY(this.view), StickerView.getScaleOrgX(this.view),
                            StickerView.getScaleOrgY(this.view));
                    double newDistance = StickerView.getLength(this.view, StickerView.getCenterX(this.view),
                            StickerView.getCenterY(this.view), event.getRawX(), event.getRawY());
                    StickerView.convertDpToPixel(100.0F, this.view.getContext());
                    // Growing needs the larger result and a step within 25 degrees of the centre
                    // line either way; for example, a difference of 170 passes because |170 - 180|
                    // = 10.
                    if (newDistance > oldDistance && (angle < 25 || Math.abs(angle - 180) < 25)) {
                        double scaleDiff = Math.abs(event.getRawX() - StickerView.getScaleOrgX(this.view));
                        double scaleDiffY = Math.abs(event.getRawY() - StickerView.getScaleOrgY(this.view));
                        // Both sides change by the larger of the x and y steps, rounded; for
                        // example, 7 px right and 3 px down adds 7 to width and to height.
                        scaleDiff = Math.round(Math.max(scaleDiff, scaleDiffY));
                        this.view.getLayoutParams().width += (int) scaleDiff;
                        this.view.getLayoutParams().height += (int) scaleDiff;
                        this.view.onScaling(true);
                    } else if (newDistance < oldDistance && (angle < 25 || Math.abs(angle - 180) < 25) &&
                            this.view.getLayoutParams().width > 200 && this.view.getLayoutParams().height > 200) {
                        double scaleDiff = Math.abs(event.getRawX() - StickerView.getScaleOrgX(this.view));
                        double scaleDiffY = Math.abs(event.getRawY() - StickerView.getScaleOrgY(this.view));
                        scaleDiff = Math.round(Math.max(scaleDiff, scaleDiffY));
                        this.view.getLayoutParams().width -= (int) scaleDiff;
                        this.view.getLayoutParams().height -= (int) scaleDiff;
                    }

                    //rotation
                    angle = Math.atan2(event.getRawY() - StickerView.getCenterY(this.view), event.getRawX() - StickerView.getCenterX(this.view));
                    angle = (angle * 180 / Math.PI);
                    this.view.setRotation((float) angle - (45));

                    this.view.onRotating();

                    StickerView.setRotateOrgX(this.view, StickerView.getStartViewX(this.view));
                    StickerView.setRotateOrgY(this.view, StickerView.getStartViewY(this.view));
                    // The scale origin becomes this point, so the next move's step and angle cover
                    // only movement since this event.
                    StickerView.setScaleOrgX(this.view, event.getRawX());
                    StickerView.setScaleOrgY(this.view, event.getRawY());
                    this.view.postInvalidate();
                    // Needed so the changed layout width and height take effect.
                    this.view.requestLayout();
                    break;
                default:
                    break;
            }
        }

        return true;
    }
}
