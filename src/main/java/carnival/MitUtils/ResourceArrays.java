/*
 * Two parallel tables of drawable ids for the shape picker.
 */
package carnival.MitUtils;

import exito.photo.frame.firework.R;

/**
 * Drawable ids of the editor: the shape masks with their strip icons.
 */
public final class ResourceArrays {

    /** Opaque where the photo shows; index 0 cuts the first photo. */
    public static final Integer[] shapeMasks = {R.drawable.shape_mask_circle, R.drawable.shape_mask_heart, R.drawable.shape_mask_star, R.drawable.shape_mask_rect};
    /**
     * Kept in the same order as shapeMasks, so the icon at index i picks mask i: index 1 is the
     * heart in both.
     */
    public static final Integer[] shapeThumbnails = {R.drawable.shape_thumb_circle, R.drawable.shape_thumb_heart, R.drawable.shape_thumb_star, R.drawable.shape_thumb_rect};

    private ResourceArrays() {
    }
}
