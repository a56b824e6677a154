/*
 * Inflates view_shape into itself, sets the masked bitmap as the image's background, and sizes the
 * whole view from the bitmap's aspect ratio. The border and the four handles are collected in
 * controls, so deselect and onShapeTouched hide or show them together. The drag, rotate, resize,
 * delete and opacity listeners each receive this view. The public anchor, start-size, margin and
 * centre fields are written nowhere in this class and stay zero until other code sets them. The
 * panels and the seek bar are the editor's own views, stored here so that code given this view can
 * reach them.
 */
package exito.photo.frame.firework.ShapeUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import carnival.MitUtils.ShapeDragTouchListener;
import carnival.MitUtils.ShapeEditClickListener;
import carnival.MitUtils.ShapeRemoveClickListener;
import carnival.MitUtils.ShapeResizeTouchListener;
import carnival.MitUtils.ShapeRotateTouchListener;

import exito.photo.frame.firework.R;

/**
 * A photo cut to a shape, shown as the background of its image, with handles to delete, rotate,
 * resize and change its opacity. The view itself is moved by its margins in the editor's layout.
 */
public class ShapeView extends RelativeLayout {

    public boolean locked;
    public RelativeLayout.LayoutParams layoutParams;
    public View mainLayout, baseView;
    public RelativeLayout parentLayout;
    public Context context;
    public int anchorX, anchorY, startWidth, startHeight, startLeftMargin, startTopMargin, centerX, centerY;
    public float startRotation;
    public View navMenu, shapePanel, framePanel, effectPanel, opacityPanel;
    public SeekBar opacitySeekBar;
    /**
     * Full alpha on the 0..255 scale.
     */
    public int opacity = 255;
    public ImageView shapeImage;
    private int shapeProgressValue = 255;
    private final View[] controls;

    public ShapeView(Context context, Bitmap masked, SeekBar opacitySeekBar, LinearLayout opacityPanel, LinearLayout navMenu, LinearLayout shapePanel, LinearLayout framePanel, LinearLayout effectPanel) {
        super(context);
        inflate(context, R.layout.view_shape, this);
        this.context = context;
        this.opacitySeekBar = opacitySeekBar;
        this.opacityPanel = opacityPanel;
        this.navMenu = navMenu;
        this.shapePanel = shapePanel;
        this.framePanel = framePanel;
        this.effectPanel = effectPanel;
        // Both fields refer to this view itself.
        mainLayout = baseView = this;
        shapeImage = findViewById(R.id.img_shape);
        shapeImage.setBackground(new BitmapDrawable(getResources(), masked));
        // The photo keeps its proportions: its longer side is 176dp inside the image's 12dp margins.
        float density = getResources().getDisplayMetrics().density;
        // For example, a 1000x500 bitmap at density 2 gives scale = 352 / 1000 = 0.352, so the
        // width is 352 + 48 = 400 px and the height is 176 + 48 = 224 px.
        float scale = 176 * density / Math.max(masked.getWidth(), masked.getHeight());
        layoutParams = new RelativeLayout.LayoutParams(Math.round(masked.getWidth() * scale + 24 * density),
                Math.round(masked.getHeight() * scale + 24 * density));
        setLayoutParams(layoutParams);
        // The order matters: indices 1 to 4 get the delete, rotate, resize and opacity listeners
        // below, while index 0, the border, is only shown or hidden.
        controls = new View[]{findViewById(R.id.shape_border), findViewById(R.id.btn_delete_shape),
                findViewById(R.id.btn_rotate_shape), findViewById(R.id.btn_resize_shape), findViewById(R.id.btn_opacity_shape)};
        // Touches on the body of the view go to the drag listener; the handles have their own
        // listeners.
        setOnTouchListener(new ShapeDragTouchListener(this));
        controls[1].setOnClickListener(new ShapeRemoveClickListener(this));
        controls[2].setOnTouchListener(new ShapeRotateTouchListener(this));
        controls[3].setOnTouchListener(new ShapeResizeTouchListener(this));
        controls[4].setOnClickListener(new ShapeEditClickListener(this));
    }

    public ImageView getImageView() {
        return shapeImage;
    }

    /** Hides the handles and the border. */
    public void deselect() {
        setControlsVisibility(View.GONE);
    }

    /** Shows this photo's handles. */
    public void onShapeTouched() {
        setControlsVisibility(View.VISIBLE);
    }

    public void setShapeProgressValue(int value) {
        shapeProgressValue = value;
    }

    private void setControlsVisibility(int visibility) {
        // Every handle and the border share one visibility, so the photo shows either all of its
        // controls or none.
        for (View control : controls) {
            control.setVisibility(visibility);
        }
    }
}
