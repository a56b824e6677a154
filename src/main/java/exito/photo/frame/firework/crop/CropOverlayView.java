/*
 * CropWindowHelper owns the window rect; this view reads it to draw and writes it back after each
 * touch move. CropImageView feeds the view in order: options first, then size limits through
 * setCropWindowLimits, then the image box through setBounds. setBounds places the first window
 * once that box is known. During a drag, a CropWindowMoveHandler chosen on the down event changes
 * the rect, and every change is reported to the listener and redrawn.
 */
package exito.photo.frame.firework.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import carnival.MitUtils.CropWindowHelper;
import carnival.MitUtils.CropWindowMoveHandler;

/**
 * Draws the crop window over the image (dimmed outside, border, corner handles, guidelines) and
 * moves it by touch through CropWindowHelper and CropWindowMoveHandler. Coordinates are the
 * CropImageView's pixels.
 */
public class CropOverlayView extends View {

    /**
     * Told of every window change; inProgress is true while the finger is still down.
     */
    public interface CropWindowChangeListener {
        void onCropWindowChanged(boolean inProgress);
    }

    private final CropWindowHelper helper = new CropWindowHelper();
    /**
     * Converts the dp sizes used below into pixels; a 2 dp border is 6 px at density 3.
     */
    private final float density = getResources().getDisplayMetrics().density;
    /**
     * Partly transparent black laid over everything outside the window.
     */
    private final Paint dimPaint = paint(Paint.Style.FILL, 0xAA000000, 0);
    private final Paint borderPaint = paint(Paint.Style.STROKE, Color.WHITE, 2 * density);
    private final Paint guidePaint = paint(Paint.Style.STROKE, 0xAAFFFFFF, density);
    private final Paint handlePaint = paint(Paint.Style.FILL, Color.WHITE, 0);
    // The bounding rect of the image corners.
    private final RectF bounds = new RectF();
    /**
     * Defaults apply until setOptions replaces them, so drawing and touch have values before
     * options arrive.
     */
    private CropImageOptions options = new CropImageOptions();
    private CropWindowChangeListener listener;
    private CropWindowMoveHandler moveHandler;

    public CropOverlayView(Context context) {
        super(context);
    }

    private static Paint paint(Paint.Style style, int color, float width) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(style);
        paint.setColor(color);
        paint.setStrokeWidth(width);
        return paint;
    }

    public void setCropWindowChangeListener(CropWindowChangeListener listener) {
        this.listener = listener;
    }

    public void setOptions(CropImageOptions options) {
        this.options = options;
        helper.loadOptions(options);
    }

    /**
     * The largest window size in view pixels and the image pixels per view pixel.
     */
    public void setCropWindowLimits(float maxWidth, float maxHeight, float scaleX, float scaleY) {
        helper.setBounds(maxWidth, maxHeight, scaleX, scaleY);
    }

    /**
     * Takes the image corner points; the first valid bounds also place the first window.
     */
    public void setBounds(float[] points, int viewWidth, int viewHeight) {
        // Axis-aligned box around the four corners; after quarter turns this is exactly the shown
        // photo.
        bounds.set(Math.min(Math.min(points[0], points[2]), Math.min(points[4], points[6])),
                Math.min(Math.min(points[1], points[3]), Math.min(points[5], points[7])),
                Math.max(Math.max(points[0], points[2]), Math.max(points[4], points[6])),
                Math.max(Math.max(points[1], points[3]), Math.max(points[5], points[7])));
        // Only the first valid box places a window; later calls keep the window the user has set.
        if (helper.getCropRect().isEmpty() && !bounds.isEmpty()) {
            resetCropWindow();
        }
        invalidate();
    }

    /**
     * The largest centred window of the aspect ratio inside the image, within the size limits.
     */
    private void resetCropWindow() {
        // Each side is limited by both the image box and the helper's maximum.
        float width = Math.min(bounds.width(), helper.getMaxCropX());
        float height = Math.min(bounds.height(), helper.getMaxCropY());
        if (options.fixAspectRatio) {
            float ratio = (float) options.aspectRatioX / options.aspectRatioY;
            // Shrinks whichever side is too long for the ratio. Example: a 500x1000 box at 16:9
            // gives width min(500, 1777.8) = 500 and height 281.25.
            width = Math.min(width, height * ratio);
            height = width / ratio;
        }
        RectF rect = new RectF(0, 0, width, height);
        // Centres the window on the image box.
        rect.offset(bounds.centerX() - rect.centerX(), bounds.centerY() - rect.centerY());
        helper.setCropRect(rect);
    }

    public RectF getCropWindowRect() {
        return helper.getCropRect();
    }

    public void setCropWindowRect(RectF rect) {
        helper.setCropRect(rect);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The handler depends on where the touch lands, within 24 dp. Null means the touch
                // missed the window, and returning false then stops the rest of that gesture
                // reaching this view.
                moveHandler = helper.getMoveHandler(event.getX(), event.getY(), 24 * density, options.cropShape);
                return moveHandler != null;
            case MotionEvent.ACTION_MOVE:
                if (moveHandler != null) {
                    RectF rect = helper.getCropRect();
                    // The handler edits rect in place, within bounds, and receives the ratio
                    // whether or not it is fixed.
                    moveHandler.move(rect, event.getX(), event.getY(), bounds, 3 * density,
                            options.fixAspectRatio, (float) options.aspectRatioX / options.aspectRatioY);
                    // Writes the changed rect back, since the helper is where drawing and
                    // CropImageView read it.
                    helper.setCropRect(rect);
                    changed(true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the handler also hides ON_TOUCH guidelines at the next draw.
                moveHandler = null;
                // Reported as finished even when nothing moved.
                changed(false);
                return true;
            default:
                return true;
        }
    }

    private void changed(boolean inProgress) {
        listener.onCropWindowChanged(inProgress);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF r = helper.getCropRect();
        // Four dim strips: top and bottom span the full width, the sides only the window's height,
        // so no area is dimmed twice.
        canvas.drawRect(0, 0, getWidth(), r.top, dimPaint);
        canvas.drawRect(0, r.bottom, getWidth(), getHeight(), dimPaint);
        canvas.drawRect(0, r.top, r.left, r.bottom, dimPaint);
        canvas.drawRect(r.right, r.top, getWidth(), r.bottom, dimPaint);
        // Guidelines always show with ON, and with ON_TOUCH only while a drag is active.
        boolean guides = options.guidelines == CropImageView.Guidelines.ON
                || options.guidelines == CropImageView.Guidelines.ON_TOUCH && moveHandler != null;
        if (guides && helper.isLargeEnough()) {
            for (int i = 1; i < 3; i++) {
                // Lines at the thirds of the window: for a window from 100 to 400 they fall at 200
                // and 300.
                float x = r.left + r.width() * i / 3;
                float y = r.top + r.height() * i / 3;
                canvas.drawLine(x, r.top, x, r.bottom, guidePaint);
                canvas.drawLine(r.left, y, r.right, y, guidePaint);
            }
        }
        canvas.drawRect(r, borderPaint);
        // A filled 5 dp circle sits on each of the four corners.
        for (float x : new float[]{r.left, r.right}) {
            for (float y : new float[]{r.top, r.bottom}) {
                canvas.drawCircle(x, y, 5 * density, handlePaint);
            }
        }
    }
}
