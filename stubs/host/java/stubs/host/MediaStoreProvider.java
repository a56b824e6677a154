/*
 * Stand-in for the device's media store (the host's part, authority "media"), for Robolectric.
 * It answers the Images query from the image files found under external storage, oldest first,
 * and deletes a file by its "_data" path. Register it with Robolectric.setupContentProvider(
 * MediaStoreProvider.class, "media").
 */
package stubs.host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class MediaStoreProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // This query ignores selection, selectionArgs and sortOrder and returns every image,
        // oldest first, with ids 1..n in that order, whereas the real media store filters and
        // sorts as asked.
        List<File> images = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), images);
        images.sort(Comparator.comparingLong(File::lastModified));
        MatrixCursor cursor = new MatrixCursor(projection);
        for (int j = 0; j < images.size(); j++) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                row[i] = column(projection[i], images.get(j), j + 1);
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    private static Object column(String name, File file, long id) {
        switch (name) {
            case MediaStore.Images.Media._ID:
                return id;
            case MediaStore.Images.Media.DISPLAY_NAME:
                return file.getName();
            case MediaStore.Images.Media.DATA:
                return file.getAbsolutePath();
            case MediaStore.Images.Media.BUCKET_DISPLAY_NAME:
                return file.getParentFile().getName();
            case MediaStore.Images.Media.DATE_ADDED:
                return file.lastModified() / 1000;
            default:
                return null;
        }
    }

    private static void collect(File dir, List<File> out) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                collect(file, out);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                out.add(file);
            }
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (!"_data=?".equals(selection)) {
            return 0;
        }
        File file = new File(selectionArgs[0]);
        return file.isFile() && file.delete() ? 1 : 0;
    }

    @Override
    public String getType(Uri uri) {
        return "image/*";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Inserting stores nothing and returns null, unlike the real media store, which returns
        // the new row's URI.
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
