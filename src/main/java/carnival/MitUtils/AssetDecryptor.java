/*
 * Opens a single asset as a stream and decodes it, closing the stream either way.
 */
package carnival.MitUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

/**
 * Opens a frame image from the assets. The frames are plain images, so the key is not used and
 * nothing is decrypted; the exceptions stay declared for the callers that catch them.
 */
public final class AssetDecryptor {

    private AssetDecryptor() {
    }

    public static Bitmap decodeBitmap(Context context, String fileName, String folder, String key)
            throws IOException, NoSuchAlgorithmException, InvalidKeyException, NoSuchPaddingException {
        // The asset path is folder, a slash, then fileName. A missing asset makes open throw
        // IOException.
        try (InputStream in = context.getAssets().open(folder + "/" + fileName)) {
            // BitmapFactory returns null rather than throwing when the stream is not a decodable
            // image, and that null is passed back to the caller.
            return BitmapFactory.decodeStream(in);
        }
    }
}
