/*
 * Exercises the image picker and camera screens end to end under Robolectric. setUp serves the
 * "media" content authority from MediaStoreProvider, so the picker's queries see the files
 * photos() writes under DCIM, and creates a plain host activity. open() runs a builder chain from
 * that host, round-trips the started Intent through a Parcel, builds the target screen from it and
 * idles the main looper until loading ends. item(), text() and result() then read the screen and
 * the returned list. Permissions are granted per test on the application shadow, and a test that
 * grants none takes the refusal path.
 */
package exito.photo.frame.firework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import carnival.MitUtils.ImagePickerBuilder;
import exito.photo.frame.firework.ImagePicker.model.Image;
import exito.photo.frame.firework.ImagePicker.ui.camera.CameraActivty;
import exito.photo.frame.firework.ImagePicker.ui.imagepicker.ImagePickerActivity;
import stubs.host.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class ImagePickerTest {

    /**
     * Granted first in every picker test except the refusal one, which needs it absent.
     */
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private Activity host;
    /**
     * Kept so tests can compare returned paths with the oldest and newest Beach files.
     */
    private File beachOld, beachNew;

    @Before
    public void setUp() {
        // "media" is the MediaStore authority, so content queries for images reach
        // MediaStoreProvider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Beach gets the oldest (1000) and newest (4000) times. Ordered newest first, Beach therefore
     * precedes Party, whose newest is 3000, and inside Beach b2 comes before b1.
     */
    private void photos() throws Exception {
        beachOld = photo("Beach/b1.jpg", 1000);
        photo("Party/p1.jpg", 2000);
        photo("Party/p2.jpg", 3000);
        beachNew = photo("Beach/b2.jpg", 4000);
    }

    private static File photo(String name, long time) throws Exception {
        // The directory under DCIM is the name the folder list shows.
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // Four fixed bytes; no test looks at the content.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        // Times are given in seconds and multiplied by 1000 because setLastModified takes
        // milliseconds.
        file.setLastModified(time * 1000);
        return file;
    }

    /** The chain MainInterstitialListener builds (EditActivity's is the same). */
    private ImagePickerBuilder.PickerBuilder editorChain(ArrayList<Image> selected) {
        // setCameraOnly(false) is what sends the chain to ImagePickerActivity; the chains that
        // leave it out open CameraActivty. Folder mode with grouping makes the folder list the
        // first page, titled with the folder title.
        return ImagePickerBuilder.fromActivity(host).setFolderMode(true).setShowCamera(false)
                .setFolderTitle("Album").setCameraOnly(false).setSelectedImages(selected).setMaxCount(10)
                .setToolbarColor("#26a69a").setBackgroundColor("#ffffff").setMultiple(true)
                .setRequestCode(100).setGroupByFolder(true);
    }

    /** Starts the chain and opens the screen it asked for, its Intent parcelled as Android does. */
    private <T extends Activity> T open(ImagePickerBuilder.PickerBuilder builder, Class<T> type) throws Exception {
        builder.start();
        // The builder starts the screen for result from host, so its Intent is read from host's
        // shadow.
        Intent sent = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), sent.getComponent().getClassName());
        // Writing and reading back the Intent sends the Image list through its Parcelable code, as
        // crossing processes would, instead of handing over the same objects.
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent intent = Intent.CREATOR.createFromParcel(parcel);
        // The extras hold Image objects, which need this class loader to be unparcelled.
        intent.setExtrasClassLoader(getClass().getClassLoader());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        View progress = activity.findViewById(R.id.picker_progress);
        // Polls at most 500 times at 10 ms, about 5 s, idling the main looper so results posted by
        // background loading are handled; a screen without the progress view skips the wait.
        for (int i = 0; i < 500 && progress != null && progress.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static View item(Activity a, int position) {
        RecyclerView list = a.findViewById(R.id.picker_recycler);
        // The list is measured and laid out at 480x2000 so view holders exist for the positions
        // asked for; a position with no holder returns null and the itemView access throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static ArrayList<Image> result(Activity a) {
        // Fails unless the screen set RESULT_OK, then reads the list stored under the
        // "ImagePickerImages" key.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        return shadowOf(a).getResultIntent().getParcelableArrayListExtra("ImagePickerImages");
    }

    private void grant(String... permissions) {
        // Granting on the application shadow makes permission checks in any activity report
        // granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    @Test
    public void foldersNewestFirstThenSelectUnselectAndDone() throws Exception {
        grant(STORAGE);
        photos();
        ImagePickerActivity picker = open(editorChain(new ArrayList<Image>()), ImagePickerActivity.class);
        assertEquals("Album", text(picker, R.id.picker_title));
        assertEquals("Beach", ((TextView) item(picker, 0).findViewById(R.id.folder_name)).getText());
        assertEquals("Party", ((TextView) item(picker, 1).findViewById(R.id.folder_name)).getText());

        item(picker, 0).performClick();
        assertEquals("Beach", text(picker, R.id.picker_title));
        assertEquals(2, ((RecyclerView) picker.findViewById(R.id.picker_recycler)).getAdapter().getItemCount());
        // Item 0 is b2 and item 1 is b1, so after item 0 is unselected the one left is beachOld.
        item(picker, 0).performClick();
        item(picker, 1).performClick();
        assertEquals("2 selected", text(picker, R.id.picker_title));
        item(picker, 0).performClick();
        assertEquals("1 selected", text(picker, R.id.picker_title));

        // Done returns the selection and finishes the screen.
        picker.findViewById(R.id.picker_done).performClick();
        ArrayList<Image> images = result(picker);
        assertEquals(1, images.size());
        assertEquals(beachOld.getAbsolutePath(), images.get(0).getPath());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void backFromImagesShowsFoldersThenCancels() throws Exception {
        grant(STORAGE);
        photos();
        // A null selection list is accepted.
        ImagePickerActivity picker = open(editorChain(null), ImagePickerActivity.class);
        item(picker, 1).performClick();
        assertEquals("Party", text(picker, R.id.picker_title));
        // The back button on the image page returns to the folders without finishing; only a back
        // press on the folder page cancels.
        picker.findViewById(R.id.picker_back).performClick();
        assertEquals("Album", text(picker, R.id.picker_title));
        assertFalse(picker.isFinishing());
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
    }

    @Test
    public void preselectedImagesShowSelectedAndMaxCountStopsMore() throws Exception {
        grant(STORAGE);
        photos();
        ArrayList<Image> selected = new ArrayList<>();
        selected.add(new Image(0, "b2.jpg", beachNew.getAbsolutePath()));
        ImagePickerActivity picker = open(editorChain(selected).setMaxCount(2), ImagePickerActivity.class);
        // The preselected image counts before any tap.
        assertEquals("1 selected", text(picker, R.id.picker_title));
        item(picker, 0).performClick();
        // b2 shows the 0.5 alpha overlay as selected, and b1 shows none.
        assertEquals(0.5f, item(picker, 0).findViewById(R.id.view_alpha).getAlpha(), 0f);
        assertEquals(0f, item(picker, 1).findViewById(R.id.view_alpha).getAlpha(), 0f);

        picker.findViewById(R.id.picker_back).performClick();
        // Party's p2 becomes the second selection and reaches the limit of 2, so the tap on p1 is
        // refused with the toast and the count stays.
        item(picker, 1).performClick();
        item(picker, 0).performClick();
        item(picker, 1).performClick();
        assertEquals("2 selected", text(picker, R.id.picker_title));
        assertEquals("Image selection limit reached", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void singleModeWithoutGroupingListsAllAndReturnsTheFirstTap() throws Exception {
        grant(STORAGE);
        photos();
        // Without folder mode or multiple selection, the list is flat and holds all four files
        // newest first. Done is hidden because the first tap returns at once.
        ImagePickerActivity picker = open(ImagePickerBuilder.fromActivity(host).setCameraOnly(false),
                ImagePickerActivity.class);
        assertEquals(4, ((RecyclerView) picker.findViewById(R.id.picker_recycler)).getAdapter().getItemCount());
        assertEquals(View.GONE, picker.findViewById(R.id.picker_done).getVisibility());
        item(picker, 0).performClick();
        assertEquals(beachNew.getAbsolutePath(), result(picker).get(0).getPath());
    }

    @Test
    public void noImagesShowsTheEmptyMessage() throws Exception {
        grant(STORAGE);
        // Storage is granted but no photos are written, so the loader finds nothing.
        ImagePickerActivity picker = open(editorChain(null), ImagePickerActivity.class);
        assertEquals(View.VISIBLE, picker.findViewById(R.id.picker_empty).getVisibility());
    }

    @Test
    public void storageRefusedShowsSnackBarWhoseActionOpensSettings() throws Exception {
        // With no storage grant, the screen asks with request code 102 when it opens.
        ImagePickerActivity picker = open(editorChain(null), ImagePickerActivity.class);
        assertEquals(102, shadowOf(picker).getLastRequestedPermission().requestCode);
        picker.onRequestPermissionsResult(102, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        View snackBar = picker.findViewById(R.id.picker_snackbar);
        assertEquals(View.VISIBLE, snackBar.getVisibility());
        // The action hides the bar and opens this app's details in system settings.
        ImagePickerActivity.getSnackBarView(picker).action.performClick();
        assertEquals(View.GONE, snackBar.getVisibility());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(picker).getNextStartedActivity().getAction());

        // Asked before and no rationale to show: turned off, so the bar shows with no new request.
        ImagePickerActivity again = open(editorChain(null), ImagePickerActivity.class);
        // again is a new screen, so a null last request means it asked nothing.
        assertNull(shadowOf(again).getLastRequestedPermission());
        assertEquals(View.VISIBLE, again.findViewById(R.id.picker_snackbar).getVisibility());
    }

    /**
     * Takes the next intent CameraActivty started for result and checks that it is an image
     * capture.
     */
    private Intent captureIntent(CameraActivty camera) {
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        return capture;
    }

    private CameraActivty openCamera() throws Exception {
        // The host keeps public Pictures under external storage, as a device does.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Roots cached by an earlier test point at that test's storage directory, so they are
        // dropped before the provider builds a Uri.
        FileProviderRoots.clear();
        // Camera is granted first, so no permission request comes before the capture intent.
        grant(Manifest.permission.CAMERA);
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "host.camera";
        cameraApp.activityInfo.name = "host.camera.Capture";
        // Registers an activity for the capture intent so that it resolves on the host.
        shadowOf(host.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);
        return open(ImagePickerBuilder.fromActivity(host).setRequestCode(100), CameraActivty.class);
    }

    /** The host's media scanner: it reports each file as scanned. */
    @Implements(MediaScannerConnection.class)
    public static class MediaScanner {
        /**
         * Calls the listener synchronously for every path, with a null Uri.
         */
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] types,
                MediaScannerConnection.OnScanCompletedListener listener) {
            for (String path : paths) {
                listener.onScanCompleted(path, null);
            }
        }
    }

    @Test
    @Config(shadows = MediaScanner.class)
    public void cameraPhotoComesBackAsOneImageAndCancelReturnsCanceled() throws Exception {
        CameraActivty camera = openCamera();
        Intent capture = captureIntent(camera);
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output Uri comes from this app's FileProvider authority.
        assertEquals("exito.photo.frame.firework.provider", output.getAuthority());
        // The camera app writes the photo to the file behind the "external-path" Uri.
        File photo = new File(Environment.getExternalStorageDirectory(), output.getPath().replaceFirst("^/external/", ""));
        // The file sits under external storage at the Uri path minus its leading "/external/"
        // segment, the provider's root name.
        try (OutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        // Idling lets work posted after the result finish before the returned list is read.
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<Image> images = result(camera);
        assertEquals(1, images.size());
        assertEquals(photo.getAbsolutePath(), images.get(0).getPath());

        // A second screen goes through openCamera again, which clears the cached roots once more.
        CameraActivty cancelled = openCamera();
        shadowOf(cancelled).receiveResult(captureIntent(cancelled), Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void cameraRefusedReturnsCanceled() throws Exception {
        CameraActivty camera = open(ImagePickerBuilder.fromActivity(host), CameraActivty.class);
        // With no camera grant, the screen asks with request code 103, and a denial cancels and
        // finishes it.
        assertEquals(103, shadowOf(camera).getLastRequestedPermission().requestCode);
        camera.onRequestPermissionsResult(103, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).getResultCode());
        assertTrue(camera.isFinishing());
    }
}
