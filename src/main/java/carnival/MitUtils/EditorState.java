/*
 * All fields are static, so every editor screen reads and writes the same process-wide lists and
 * bitmap. Nothing here clears them between sessions. The two helpers build bitmaps and store
 * nothing.
 */
package carnival.MitUtils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * What the editor's screens share: the photos placed in the editor, the text fonts and
 * patterns, and the finished picture handed to the final screen.
 */
public final class EditorState {

    /**
     * The list is shared, not copied; a screen that clears or reorders it affects every other
     * screen using it.
     */
    public static ArrayList<EditorShape> shapes = new ArrayList<>();

    /** Font files under assets/style/. */
    public static String[] fontFiles = {"font1.ttf", "font2.ttf", "font3.ttf", "font4.ttf"};

    public static List<PatternItem> patterns = new ArrayList<>();

    public static Bitmap finalBitmap;

    private EditorState() {
    }

    /** The photo layer with the sticker layer drawn over it. */
    public static Bitmap createFinalBitmap(RelativeLayout editLayout, RelativeLayout stickerLayout) {
        // The size comes from the edit layout. A layout that has not been measured has width or
        // height 0, and Bitmap.createBitmap throws IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(editLayout.getWidth(), editLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        editLayout.draw(canvas);
        // Drawn after the edit layout, so stickers land on top of the photos.
        stickerLayout.draw(canvas);
        return bitmap;
    }

    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        int inSampleSize = 1;
        // Both sides must stay at or above the requested size. A 2400x1800 resource with a 500x500
        // request halves once to 1200x900, since 600x450 would fall below 500.
        while (options.outHeight / (inSampleSize * 2) >= reqHeight && options.outWidth / (inSampleSize * 2) >= reqWidth) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }
}
