package carnival.MitUtils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Turns the path of a photo's Uri into a file path: a file Uri's path already is one, a media
 * store path is looked up.
 */
public final class PathUtils {

    private PathUtils() {
    }

    public static String getRealPath(Context context, String uriPath) {
        if (new File(uriPath).exists()) {
            return uriPath;
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(Uri.parse("content://media" + uriPath), projection, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : uriPath;
        }
    }
}
