/*
 * A mutable holder. Every setter stores the reference it is given, so the bitmaps and the view are
 * shared with the caller, and nothing is computed here.
 */
package carnival.MitUtils;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * One photo in the editor: its view id, the unmasked photo, the photo with its current effect,
 * the masked result and the index of its shape mask.
 */
public class EditorShape {

    /**
     * Set through setId and read back through getId. Nothing in this class ties it to the
     * ImageView.
     */
    private int id;
    /**
     * An index into a list of shape masks held elsewhere, not the mask itself.
     */
    private int shapeIndex;
    /**
     * Kept apart from currentBitmap so that an effect can be redone from the unmasked photo.
     */
    private Bitmap originalBitmap;
    private Bitmap currentBitmap;
    private Bitmap maskedBitmap;
    private ImageView imageView;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setShapeIndex(int shapeIndex) {
        this.shapeIndex = shapeIndex;
    }

    public int getShapeIndex() {
        return shapeIndex;
    }

    public void setOriginalBitmap(Bitmap originalBitmap) {
        this.originalBitmap = originalBitmap;
    }

    public Bitmap getOriginalBitmap() {
        return originalBitmap;
    }

    public void setCurrentBitmap(Bitmap currentBitmap) {
        this.currentBitmap = currentBitmap;
    }

    public Bitmap getCurrentBitmap() {
        return currentBitmap;
    }

    public void setMaskedBitmap(Bitmap maskedBitmap) {
        this.maskedBitmap = maskedBitmap;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public ImageView getImageView() {
        return imageView;
    }
}
