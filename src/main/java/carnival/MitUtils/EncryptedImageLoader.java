/*
 * Loads a numbered image asset as a Bitmap. A zero-based position becomes a one-based file name,
 * which is passed to AssetDecryptor.decodeBitmap with a fixed folder string and a value from
 * LoadMakSekure.
 */
package carnival.MitUtils;

import android.content.Context;
import android.graphics.Bitmap;

import exito.photo.frame.firework.MitUtils.LoadMakSekure;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public class EncryptedImageLoader {
    public Context context;
    public LoadMakSekure loader;

    public EncryptedImageLoader(Context context) {
        this.context = context;
        loader = new LoadMakSekure(context);
    }

    public Bitmap loadImage(int position) {
        // Position 0 maps to img1.jpg, and position 4 maps to img5.jpg.
        String filename = "img" + (position + 1) + ".jpg";
        Bitmap bitmap;
        try {
            bitmap = AssetDecryptor.decodeBitmap(context, filename, "standImage", loader.xsdjzfrop());
        } catch (IOException | NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException e) {
            e.printStackTrace();
            // Only these four checked exceptions are caught, and each one yields null, so callers
            // must check the result.
            bitmap = null;
        }
        return bitmap;
    }
}
