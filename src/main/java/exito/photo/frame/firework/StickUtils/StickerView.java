/*
 * Inflates view_sticker, adds the subclass's content view to fill sticker_content, and collects
 * the border, the scale handle and the delete and opacity buttons in controls so they show and
 * hide together. One StickerTouchListener serves both the body and the scale handle, and the two
 * views carry different tags. The private gesture fields for the last drag point, view start,
 * scale origin and size, rotation points and centre are reached only through the static setters
 * and getters, which take the sticker as their first argument. Subclasses decide what happens on
 * scaling and rotating and how opacity is bound.
 */
package exito.photo.frame.firework.StickUtils;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import carnival.MitUtils.StickerOpacityListener;
import carnival.MitUtils.StickerRemoveListener;
import carnival.MitUtils.StickerTouchListener;

import exito.photo.frame.firework.R;

/**
 * A sticker that is dragged by its body and scaled and rotated by its corner handle, with delete
 * and opacity handles. StickerTouchListener keeps its gesture state here through the static
 * accessors.
 */
public abstract class StickerView extends FrameLayout {

    /**
     * Final and protected, so a subclass can read back the content view it passed in, as
     * StickerTextView does with a cast.
     */
    protected final View mainView;
    private final View[] controls;
    /**
     * All of these start at 0 and change only through the static setters below.
     */
    private float lastDragX, lastDragY, startViewX, startViewY, scaleOrgX, scaleOrgY, rotateOrgX, rotateOrgY, rotateNewX, rotateNewY;
    private double scaleOrgWidth, scaleOrgHeight, centerX, centerY;

    protected StickerView(Context context, View mainView) {
        super(context);
        inflate(context, R.layout.view_sticker, this);
        this.mainView = mainView;
        ((FrameLayout) findViewById(R.id.sticker_content)).addView(mainView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setTag("DraggableViewGroup");
        View scale = findViewById(R.id.iv_scale);
        scale.setTag("iv_scale");
        // Index 1 is the scale handle, which already has the shared touch listener; indices 2 and
        // 3 get the delete and opacity click listeners below.
        controls = new View[]{findViewById(R.id.sticker_border), scale, findViewById(R.id.iv_delete), findViewById(R.id.iv_opacity)};
        // A single instance is shared, so it receives both body and handle touches and can tell
        // them apart by their tags.
        StickerTouchListener touchListener = new StickerTouchListener(this);
        setOnTouchListener(touchListener);
        scale.setOnTouchListener(touchListener);
        controls[2].setOnClickListener(new StickerRemoveListener(this));
        controls[3].setOnClickListener(new StickerOpacityListener(this));
    }

    public void setControlItemsVisible() {
        setControlsVisibility(View.VISIBLE);
    }

    public void setControlItemsHidden() {
        setControlsVisibility(View.GONE);
    }

    private void setControlsVisibility(int visibility) {
        for (View control : controls) {
            control.setVisibility(visibility);
        }
    }

    /** The size changed; grow is true when it got bigger. */
    public abstract void onScaling(boolean grow);

    public abstract void onRotating();

    /** Binds the opacity seek bar to this sticker. */
    public abstract void setTextOpacity();

    public static void setLastDragX(StickerView v, float x) {
        v.lastDragX = x;
    }

    public static void setLastDragY(StickerView v, float y) {
        v.lastDragY = y;
    }

    public static float getLastDragX(StickerView v) {
        return v.lastDragX;
    }

    public static float getLastDragY(StickerView v) {
        return v.lastDragY;
    }

    public static void setStartViewX(StickerView v, float x) {
        v.startViewX = x;
    }

    public static void setStartViewY(StickerView v, float y) {
        v.startViewY = y;
    }

    public static float getStartViewX(StickerView v) {
        return v.startViewX;
    }

    public static float getStartViewY(StickerView v) {
        return v.startViewY;
    }

    public static void setScaleOrgX(StickerView v, float x) {
        v.scaleOrgX = x;
    }

    public static void setScaleOrgY(StickerView v, float y) {
        v.scaleOrgY = y;
    }

    public static float getScaleOrgX(StickerView v) {
        return v.scaleOrgX;
    }

    public static float getScaleOrgY(StickerView v) {
        return v.scaleOrgY;
    }

    public static void setScaleOrgWidth(StickerView v, double width) {
        v.scaleOrgWidth = width;
    }

    public static void setScaleOrgHeight(StickerView v, double height) {
        v.scaleOrgHeight = height;
    }

    public static void setRotateOrgX(StickerView v, float x) {
        v.rotateOrgX = x;
    }

    public static void setRotateOrgY(StickerView v, float y) {
        v.rotateOrgY = y;
    }

    public static void setRotateNewX(StickerView v, float x) {
        v.rotateNewX = x;
    }

    public static void setRotateNewY(StickerView v, float y) {
        v.rotateNewY = y;
    }

    public static void setCenterX(StickerView v, double x) {
        v.centerX = x;
    }

    public static void setCenterY(StickerView v, double y) {
        v.centerY = y;
    }

    public static double getCenterX(StickerView v) {
        return v.centerX;
    }

    public static double getCenterY(StickerView v) {
        return v.centerY;
    }

    /**
     * v is not used; the result is the straight-line distance, so (0,0) to (3,4) gives 5.
     * Math.hypot also avoids overflow in the squares.
     */
    public static double getLength(StickerView v, double x1, double y1, double x2, double y2) {
        return Math.hypot(x2 - x1, y2 - y1);
    }

    /**
     * Multiplies by the display density with no rounding: 24 dp at density 2.625 gives 63.0 px.
     */
    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
