/*
 * Queries MediaStore for all external images on a single background thread and returns them newest
 * first through a callback, optionally grouped into folders by bucket name. scan queues one
 * ImageScanTask on a lazily created executor. stop shuts that executor down and clears it, so the
 * next scan creates a new one. Rows whose path is empty or whose file is missing on disk are
 * dropped.
 */
package carnival.MitUtils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import exito.photo.frame.firework.ImagePicker.model.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MediaImageLoader {

    /**
     * Column order matters, because the scan reads id, name, path and bucket by index into this
     * array.
     */
    public final String[] projection = new String[]{
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME
    };

    public Context context;

    public ExecutorService executor;

    public MediaImageLoader(Context context) {
        this.context = context;
    }


    /**
     * Loads the device's images on a background thread, optionally grouped by folder
     *
     * @param callback load callback
     */
    public void scan(boolean groupByFolder, ImagesLoadedCallback callback) {
        getExecutor().execute(new ImageScanTask(groupByFolder, callback));
    }

    /**
     * Scans the device's images, newest first,
     * and hands them to the callback
     */
    private class ImageScanTask implements Runnable {

        public ImagesLoadedCallback callback;
        public boolean groupByFolder;

        public ImageScanTask(boolean groupByFolder, ImagesLoadedCallback callback) {
            this.groupByFolder=groupByFolder;
            this.callback = callback;
        }

        @Override
        public void run() {
            // No selection filter; rows come sorted by DATE_ADDED ascending.
            Cursor cursor = context.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    null,
                    null,
                    MediaStore.Images.Media.DATE_ADDED);

            // A null cursor is reported as a NullPointerException through onError, and onLoaded is
            // then not called.
            if (cursor == null) {
                callback.onError(new NullPointerException());
                return;
            }

            List<Image> images = new ArrayList<>(cursor.getCount());
            // With grouping off the map stays null, and onLoaded receives null for the folders.
            Map<String, ImageFolder> folderMap = groupByFolder ? new LinkedHashMap<String, ImageFolder>() : null;

            // Walking from the last row backwards yields the newest images first. An empty cursor
            // skips the loop, and an empty list is reported.
            if(cursor.moveToLast()){
                do {
                    long id = cursor.getLong(cursor.getColumnIndex(projection[0]));
                    String name = cursor.getString(cursor.getColumnIndex(projection[1]));
                    String path = cursor.getString(cursor.getColumnIndex(projection[2]));
                    String bucketName = cursor.getString(cursor.getColumnIndex(projection[3]));


                    File file = toFile(path);
                    if (file == null || !file.exists()) {
                        continue;
                    }

                    Image image = new Image(id, name, path);
                    images.add(image);


                    if (folderMap != null) {
                        // Group the image by folder
                        ImageFolder folder = folderMap.get(bucketName);
                        if (folder == null) {
                            // The LinkedHashMap keeps folders in first-seen order, which is the
                            // order of each folder's newest image. Images inside a folder are
                            // newest first as well.
                            folder = new ImageFolder(bucketName);
                            folderMap.put(bucketName, folder);
                        }
                        folder.getImages().add(image);
                    }

                } while (cursor.moveToPrevious());
            }
            cursor.close();

            ArrayList<ImageFolder> folders = null;
            if (folderMap != null) {
                folders = new ArrayList<>(folderMap.values());
            }

            // The callback runs on the executor thread, not on the UI thread.
            callback.onLoaded(images, folders);
        }

    }

    private ExecutorService getExecutor() {
        if (executor == null) {
            // A single thread, so scans queued while another runs execute one after another.
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }

    /**
     * Stop executor
     */
    public void stop() {
        if (executor != null) {
            // shutdown lets an already queued scan finish but accepts no new tasks.
            executor.shutdown();
            executor = null;
        }
    }

    public static File toFile(String path) {
        return toFileOrNull(path);
    }

    public static File toFileOrNull(String path) {
        // A null or empty path gives null, which the scan treats like a missing file.
        if (path == null || path.isEmpty()) {
            return null;
        }
        try {
            return new File(path);
        } catch (Exception e) {
            return null;
        }
    }

}
