/*
 * Static helpers for the image picker. They create a timestamped JPEG file for a camera shot, wrap
 * a single path as an image list, grant and revoke URI access for other apps, and check for GIFs
 * by extension.
 */
package carnival.MitUtils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import exito.photo.frame.firework.ImagePicker.model.Image;
import exito.photo.frame.firework.ImagePicker.model.SavePath;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ImageHelper {

    public static final String TAG = "ImageHelper";

    public static File createImageFile(SavePath savePath) {
        String msg = "Oops! Failed create ";
        String imagePath = savePath.getPath();
        File directory;

        // A full path is used as given; otherwise the path is taken relative to the shared public
        // Pictures directory.
        if (savePath.isFullPath()) {
            directory = new File(imagePath);
        } else {
            String publicDir = Environment.DIRECTORY_PICTURES;
            directory = new File(Environment.getExternalStoragePublicDirectory(publicDir), imagePath);
        }

        // Returns null when the directory neither exists nor can be created, and also when the
        // temp file cannot be created, since file then stays null.
        if (directory.exists() || directory.mkdirs()) {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String fileName = "IMG_" + timeStamp;
            File file = null;

            try {
                // createTempFile inserts a generated part between the IMG_ timestamp prefix and
                // ".jpg", so two calls within the same second still get different names.
                file = File.createTempFile(fileName, ".jpg", directory);
            } catch (IOException e) {
                Log.d(TAG, msg + fileName +" file");
            }

            return file;
        } else {
            Log.d(TAG, msg + imagePath);
            return null;
        }
    }

    public static List<Image> createImageList(String filePath) {
        List<Image> images = new ArrayList<>();
        // The single image gets id 0 and takes its name from the last path segment.
        Image image = new Image(0, getFileName(filePath), filePath);
        images.add(image);

        return images;
    }

    public static String getFileName(String filePath) {
        // "a/b/c.jpg" gives "c.jpg"; a path with no separator is returned whole.
        return (filePath.contains(File.separator)) ? filePath.substring(filePath.lastIndexOf(File.separator) + 1) : filePath;
    }

    public static void grantUriPermissionToIntent(Context context, Intent intent, Uri uri) {
        final PackageManager packageManager = context.getPackageManager();
        // Every activity that can handle the intent gets both read and write access to the uri;
        // revokeUriPermissionFor later withdraws both grants from all packages at once.
        final List<ResolveInfo> resInfoList = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
    }

    public static void revokeUriPermissionFor(Context context, Uri uri) {
        context.revokeUriPermission(uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    public static boolean isGif(Image image) {
        String url = image.getPath();
        // The text after the last dot is compared ignoring case, so "pic.GIF" counts; with no dot
        // the whole path is compared.
        String type = url.substring(url.lastIndexOf(".") + 1, url.length());

        return type.equalsIgnoreCase("gif");
    }
}
