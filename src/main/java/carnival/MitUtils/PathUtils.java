/*
 * Hands a photo's Uri path back as the file path its callers expect, with no lookup of any kind.
 */
package carnival.MitUtils;

import android.content.Context;

/**
 * Turns the path of a photo's Uri into a file path. The editor's photos (FINAL_URI and the crop
 * result) are file Uris, whose path already is one.
 */
public final class PathUtils {

    private PathUtils() {
    }

    /**
     * The result is always identical to uriPath.
     */
    public static String getRealPath(Context context, String uriPath) {
        return uriPath;
    }
}
