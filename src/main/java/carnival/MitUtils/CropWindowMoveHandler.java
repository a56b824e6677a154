/*
 * One instance is made per gesture, when a handle is pressed. It copies the helper's size limits
 * and the offset from touch to handle once, and each later move call rewrites the given rect in
 * place from the current touch point. Moving the centre only translates the window. Dragging any
 * other handle rebuilds the rect from the fixed opposite sides and a snapped, clamped size, then
 * shifts it back into the bounds.
 */
package carnival.MitUtils;

import android.graphics.RectF;

/**
 * Moves or resizes the crop window for one touch gesture on a handle: the centre moves the window,
 * an edge or corner moves those sides while the opposite ones stay. The window stays inside the
 * image bounds and between the helper's size limits, and keeps the aspect ratio when it is fixed.
 */
public final class CropWindowMoveHandler {

    /**
     * The handle grabbed; dx/dy tell which side moves (-1 left/top, 1 right/bottom, 0 neither).
     */
    public enum Type {
        /**
         * move tests CENTER by identity, so its zero offsets are never used to compute a size.
         */
        TOP_LEFT(-1, -1), TOP(0, -1), TOP_RIGHT(1, -1), LEFT(-1, 0), CENTER(0, 0), RIGHT(1, 0),
        BOTTOM_LEFT(-1, 1), BOTTOM(0, 1), BOTTOM_RIGHT(1, 1);

        final int dx;
        final int dy;

        Type(int dx, int dy) {
            this.dx = dx;
            this.dy = dy;
        }
    }

    /**
     * The limits are copied at construction, so changes to the helper during a gesture are not
     * seen until a new handler is made.
     */
    private final Type type;
    private final float minWidth;
    private final float minHeight;
    private final float maxWidth;
    private final float maxHeight;
    // From the touch point to the grabbed handle, so the window does not jump on the first move.
    private final float offsetX;
    private final float offsetY;

    public CropWindowMoveHandler(Type type, CropWindowHelper helper, float touchX, float touchY) {
        this.type = type;
        minWidth = helper.getMinCropX();
        minHeight = helper.getMinCropY();
        maxWidth = helper.getMaxCropX();
        maxHeight = helper.getMaxCropY();
        RectF rect = helper.getCropRect();
        // For TOP_LEFT with rect.left 100 and a touch at 104, offsetX is -4. A later touch at 204
        // then puts the left side at 200.
        offsetX = side(type.dx, rect.left, rect.centerX(), rect.right) - touchX;
        offsetY = side(type.dy, rect.top, rect.centerY(), rect.bottom) - touchY;
    }

    private static float side(int d, float low, float center, float high) {
        // A negative d picks the low side, a positive d the high side, and 0 the centre.
        return d < 0 ? low : d > 0 ? high : center;
    }

    /**
     * Moves the handle of rect to the touch point (x, y). An edge within snapMargin of the bounds
     * snaps to them. aspectRatio is width / height, kept when fixedAspectRatio is set.
     */
    public void move(RectF rect, float x, float y, RectF bounds, float snapMargin,
                     boolean fixedAspectRatio, float aspectRatio) {
        // Adding the stored offset turns the finger position into the position the grabbed handle
        // should take.
        x += offsetX;
        y += offsetY;
        if (type == Type.CENTER) {
            // Shifts by the gap between the target and the current centre, so the size is
            // unchanged.
            rect.offset(x - rect.centerX(), y - rect.centerY());
            // Uses snapMargin here, so a dragged window that comes near a side of the bounds
            // sticks to it.
            keepInside(rect, bounds, snapMargin);
            return;
        }
        int dx = type.dx;
        int dy = type.dy;
        // Room is how far the moving side may go, from the opposite side to the bounds.
        float roomW = dx < 0 ? rect.right - bounds.left : dx > 0 ? bounds.right - rect.left : bounds.width();
        float roomH = dy < 0 ? rect.bottom - bounds.top : dy > 0 ? bounds.bottom - rect.top : bounds.height();
        // For RIGHT with left 100, a drag to x 380, bounds.right 400 and snapMargin 30: width is
        // 280 and room is 300, and since 20 is under 30 the width snaps to 300.
        float width = snap(dx < 0 ? rect.right - x : dx > 0 ? x - rect.left : rect.width(), roomW, dx, snapMargin);
        float height = snap(dy < 0 ? rect.bottom - y : dy > 0 ? y - rect.top : rect.height(), roomH, dy, snapMargin);
        if (fixedAspectRatio) {
            // An edge drives the size along it; a corner takes the larger of its two drags.
            width = dx == 0 ? height * aspectRatio : dy == 0 ? width : Math.max(width, height * aspectRatio);
            // With aspectRatio 2, minWidth 40 and minHeight 30, the lower limit is max(40, 60) =
            // 60. The upper limit also converts the height caps to a width, so both axes fit.
            width = clamp(width, Math.max(minWidth, minHeight * aspectRatio),
                    Math.min(Math.min(maxWidth, roomW), Math.min(maxHeight, roomH) * aspectRatio));
            // Height is derived from the clamped width, so the ratio holds exactly after clamping.
            height = width / aspectRatio;
        } else {
            // When the ratio is free, each axis is clamped on its own.
            width = clamp(width, minWidth, Math.min(maxWidth, roomW));
            height = clamp(height, minHeight, Math.min(maxHeight, roomH));
        }
        // The side opposite the dragged handle stays fixed. An axis not being dragged keeps its
        // old centre, which matters when a fixed ratio resizes it.
        float left = dx < 0 ? rect.right - width : dx > 0 ? rect.left : rect.centerX() - width / 2;
        float top = dy < 0 ? rect.bottom - height : dy > 0 ? rect.top : rect.centerY() - height / 2;
        rect.set(left, top, left + width, top + height);
        // A margin of 0 shifts the rect only when it actually lies outside, for example when
        // centring a wider width pushes a side past the bounds.
        keepInside(rect, bounds, 0);
    }

    private static float snap(float size, float room, int d, float snapMargin) {
        // An axis with d 0 never snaps. A size that went negative, from a drag past the opposite
        // side, is left for the clamp to raise to the minimum.
        return d != 0 && room - size < snapMargin ? room : size;
    }

    /**
     * The bounds win over the lower limit when the image is smaller than it.
     */
    private static float clamp(float value, float low, float high) {
        // With low 60 and high 50, the result is 50.
        return Math.min(high, Math.max(low, value));
    }

    /**
     * Shifts rect back inside bounds; a side nearer than margin to the bounds moves onto them.
     */
    private static void keepInside(RectF rect, RectF bounds, float margin) {
        // Only one side per axis is corrected. If rect is wider than bounds, it ends aligned to
        // the left, and in the same way to the top.
        if (rect.left - bounds.left < margin) {
            rect.offset(bounds.left - rect.left, 0);
        } else if (bounds.right - rect.right < margin) {
            rect.offset(bounds.right - rect.right, 0);
        }
        if (rect.top - bounds.top < margin) {
            rect.offset(0, bounds.top - rect.top);
        } else if (bounds.bottom - rect.bottom < margin) {
            rect.offset(0, bounds.bottom - rect.bottom);
        }
    }
}
