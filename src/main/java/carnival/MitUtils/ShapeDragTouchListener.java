/*
 * Moves a ShapeView by dragging. Touch-down records the finger's offset from the current margins,
 * and each move sets the margins to the raw finger position minus that offset, so the grabbed
 * point follows the finger. anchorX and anchorY are shared with the resize and rotate listeners,
 * which give them other meanings. Each gesture therefore relies on its own ACTION_DOWN to reset
 * them.
 */
package carnival.MitUtils;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import exito.photo.frame.firework.R;
import exito.photo.frame.firework.ShapeUtils.ShapeView;

public class ShapeDragTouchListener implements View.OnTouchListener {
    public final ShapeView shapeView;
    public final GestureDetector gestureDetector;

    public ShapeDragTouchListener(ShapeView shapeView) {
        this.shapeView = shapeView;
        this.gestureDetector = new GestureDetector(shapeView.context, new ShapeGestureListener(this));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Called for every event, even when the shape is locked.
        shapeView.onShapeTouched();
        if (!shapeView.locked) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    shapeView.mainLayout.invalidate();
                    gestureDetector.onTouchEvent(event);
                    shapeView.mainLayout.bringToFront();
                    shapeView.mainLayout.performClick();
                    // Example: a raw x of 500 with a left margin of 200 gives anchorX 300.
                    shapeView.anchorX = (int) (event.getRawX() - shapeView.layoutParams.leftMargin);
                    shapeView.anchorY = (int) (event.getRawY() - shapeView.layoutParams.topMargin);
                    break;
                case MotionEvent.ACTION_MOVE:
                    int x = (int) event.getRawX();
                    int y = (int) event.getRawY();
                    shapeView.parentLayout = (RelativeLayout) shapeView.getParent();
                    // Keep at least a third of the view inside the parent
                    if (x - shapeView.anchorX > -(shapeView.mainLayout.getWidth() * 2 / 3) && x - shapeView.anchorX < (shapeView.parentLayout.getWidth() - shapeView.mainLayout.getWidth() / 3)) {
                        // With a width of 300 and a parent of 1080, left margins strictly between
                        // -200 and 980 are accepted. Outside that range the old margin stays, and
                        // each axis is checked separately.
                        shapeView.layoutParams.leftMargin = x - shapeView.anchorX;
                    }
                    if (y - shapeView.anchorY > -(shapeView.mainLayout.getHeight() * 2 / 3) && y - shapeView.anchorY < (shapeView.parentLayout.getHeight() - shapeView.mainLayout.getHeight() / 3)) {
                        shapeView.layoutParams.topMargin = y - shapeView.anchorY;
                    }
                    // The right and bottom margins are reset to the layout_group_margin resource
                    // on every move.
                    shapeView.layoutParams.rightMargin = shapeView.context.getResources().getInteger(R.integer.layout_group_margin);
                    shapeView.layoutParams.bottomMargin = shapeView.context.getResources().getInteger(R.integer.layout_group_margin);
                    shapeView.mainLayout.setLayoutParams(shapeView.layoutParams);
                    break;
            }
        }
        // Returns true even when the shape is locked, so locked shapes still consume their
        // touches.
        return true;
    }
}
