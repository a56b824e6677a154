/*
 * Inflates view_clipart into itself, sets a mutated copy of the given drawable as the image's
 * background, and gives the view a fixed square of 120dp. The border and the four handles are kept
 * in controls, so hideControls and onClipArtTouched toggle them together. The drag, delete,
 * rotate, resize and opacity listeners each receive this view. The public start, centre and vector
 * fields are not set in this class and stay zero until other code writes them.
 */
package exito.photo.frame.firework.StickUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import carnival.MitUtils.ClipArtDeleteListener;
import carnival.MitUtils.ClipArtDragListener;
import carnival.MitUtils.ClipArtEditListener;
import carnival.MitUtils.ClipArtResizeListener;
import carnival.MitUtils.RotateTouchListener;

import exito.photo.frame.firework.R;

/**
 * A sticker image in the sticker layer, shown as the background of its image, with handles to
 * delete, rotate, resize and change its opacity. It is moved by its margins.
 */
public class ClipArt extends RelativeLayout {

    public boolean locked;
    public RelativeLayout.LayoutParams layoutParams;
    /**
     * Refers to this view itself.
     */
    public View clipLayout;
    public RelativeLayout parentLayout;
    public Context context;
    public int startX, startY, startWidth, startHeight, startLeftMargin, startTopMargin, centerX, centerY;
    public double startVectorX, startVectorY;
    public float startRotation;
    public View navMenu, shapePanel, framePanel, effectPanel, opacityPanel;
    public SeekBar opacitySeekBar;
    /**
     * Full alpha on the 0..255 scale.
     */
    public int opacity = 255;
    public ImageView clipImage;
    private final View[] controls;

    public ClipArt(Context context, Drawable drawable, SeekBar opacitySeekBar, LinearLayout navMenu, LinearLayout opacityPanel, LinearLayout shapePanel, LinearLayout framePanel, LinearLayout effectPanel) {
        super(context);
        inflate(context, R.layout.view_clipart, this);
        this.context = context;
        this.opacitySeekBar = opacitySeekBar;
        this.navMenu = navMenu;
        this.opacityPanel = opacityPanel;
        this.shapePanel = shapePanel;
        this.framePanel = framePanel;
        this.effectPanel = effectPanel;
        clipLayout = this;
        clipImage = findViewById(R.id.img_clipart);
        // mutate: the alpha set on this copy must not change the shared drawable
        clipImage.setBackground(drawable.mutate());
        // The cast truncates: at density 2 the size is 240 px, and at density 1.33 it is 159.6,
        // which becomes 159.
        int size = (int) (120 * getResources().getDisplayMetrics().density);
        layoutParams = new RelativeLayout.LayoutParams(size, size);
        setLayoutParams(layoutParams);
        // The order matters: indices 1 to 4 get the delete, rotate, resize and opacity listeners
        // below, while index 0, the border, is only shown or hidden.
        controls = new View[]{findViewById(R.id.clipart_border), findViewById(R.id.btn_delete_clipart),
                findViewById(R.id.btn_rotate_clipart), findViewById(R.id.btn_resize_clipart), findViewById(R.id.btn_opacity_clipart)};
        // Touches on the body go to the drag listener; the rotate and resize handles have their
        // own touch listeners.
        setOnTouchListener(new ClipArtDragListener(this));
        controls[1].setOnClickListener(new ClipArtDeleteListener(this));
        controls[2].setOnTouchListener(new RotateTouchListener(this));
        controls[3].setOnTouchListener(new ClipArtResizeListener(this));
        controls[4].setOnClickListener(new ClipArtEditListener(this));
    }

    /** Hides the handles and the border. */
    public void hideControls() {
        setControlsVisibility(View.GONE);
    }

    /** Shows this clip art's handles. */
    public void onClipArtTouched() {
        setControlsVisibility(View.VISIBLE);
    }

    private void setControlsVisibility(int visibility) {
        for (View control : controls) {
            control.setVisibility(visibility);
        }
    }
}
