package carnival.MitUtils;

import exito.photo.frame.firework.R;

/**
 * Drawable ids of the editor: the shape masks with their strip icons, and the sticker categories
 * "1".."8" (the same arrays SmileyActivity shows).
 */
public final class ResourceArrays {

    /** Opaque where the photo shows; index 0 cuts the first photo. */
    public static final Integer[] shapeMasks = {R.drawable.shape_mask_circle, R.drawable.shape_mask_heart, R.drawable.shape_mask_star, R.drawable.shape_mask_rect};
    public static final Integer[] shapeThumbnails = {R.drawable.shape_thumb_circle, R.drawable.shape_thumb_heart, R.drawable.shape_thumb_star, R.drawable.shape_thumb_rect};

    public static final Integer[] stickerCategory1 = SmileyArrays.cake;
    public static final Integer[] stickerCategory2 = SmileyArrays.cartoon;
    public static final Integer[] stickerCategory3 = SmileyArrays.comic;
    public static final Integer[] stickerCategory4 = SmileyArrays.emoji;
    public static final Integer[] stickerCategory5 = SmileyArrays.face;
    public static final Integer[] stickerCategory6 = SmileyArrays.flower;
    public static final Integer[] stickerCategory7 = SmileyArrays.glass;
    public static final Integer[] stickerCategory8 = SmileyArrays.love;

    private ResourceArrays() {
    }
}
