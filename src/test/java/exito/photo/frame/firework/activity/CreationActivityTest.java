/*
 * Tests the saved-creations grid against real image files in the app folder on Robolectric's
 * external storage. pictures() mounts storage, registers the media provider and writes alternating
 * JPEG and PNG files. open() then builds the activity and waits for its loading task before
 * idling, so the adapter is filled before any check. Every interaction helper idles the main
 * looper, so click handlers and dialog callbacks have run before the asserts. pictures, idle and
 * dontAskAgainDelete are static and package-visible so the full-screen view tests can reuse them.
 */
package exito.photo.frame.firework.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import carnival.MitUtils.AppConstants;
import exito.photo.frame.firework.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import stubs.host.MediaStoreProvider;

/** The creations grid: listing, selection, delete, opening the full-screen view. */
@RunWith(RobolectricTestRunner.class)
public class CreationActivityTest {

    /** Storage mounted, media store registered, n small pictures (JPEG and PNG) in the folder. */
    static File pictures(int n) throws IOException {
        // Storage must be mounted before the folder is made; the unmounted test skips this method
        // altogether.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        File folder = new File(Environment.getExternalStorageDirectory(), AppConstants.FOLDER_NAME);
        folder.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < n; i++) {
            // Odd indexes are PNG and even ones JPEG: n = 3 gives p0.jpg, p1.png and p2.jpg.
            boolean png = i % 2 == 1;
            try (FileOutputStream out = new FileOutputStream(new File(folder, "p" + i + (png ? ".png" : ".jpg")))) {
                // The same 8 x 8 bitmap is written every time; quality 90 affects only the JPEG
                // files.
                bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        return folder;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private File folder;
    private CreationActivity activity;

    private void open(int n) throws Exception {
        folder = pictures(n);
        activity = Robolectric.buildActivity(CreationActivity.class).setup().get();
        // Waits for the loading task's result; idle() then runs the main-thread work it queued,
        // which fills the grid.
        activity.loadFilesTask.get();
        idle();
    }

    private View cell(int position) {
        // findViewHolderForAdapterPosition returns null for a position not laid out, so the cell
        // must already be on screen.
        return activity.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private void longPress(int position) {
        cell(position).performLongClick();
        idle();
    }

    private void tap(int position) {
        cell(position).performClick();
        idle();
    }

    private void delete() {
        activity.selectDeleteButton.performClick();
        idle();
    }

    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    @Test
    public void gridListsThePictures() throws Exception {
        open(3);
        assertEquals(3, activity.adapter.getItemCount());
        assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());
        assertEquals(View.GONE, activity.noImageText.getVisibility());
    }

    @Test
    public void longPressSelectsTapsToggleBackLeavesSelection() throws Exception {
        open(3);
        // A long press starts selection mode with cell 0 selected; tapping 2 adds it and tapping 0
        // removes it, leaving only position 2.
        longPress(0);
        assertTrue(activity.inSelectionMode);
        assertEquals(View.VISIBLE, activity.selectToolbar.getVisibility());
        assertEquals(View.GONE, activity.defaultToolbar.getVisibility());
        tap(2);
        assertEquals("2 Selected", activity.selectedCount.getText().toString());
        tap(0);
        assertEquals("1 Selected", activity.selectedCount.getText().toString());
        assertEquals(Arrays.asList(2), activity.adapter.getSelectedPositions());
        assertTrue(cell(2).isActivated());
        assertFalse(cell(0).isActivated());

        // The first back press only leaves selection mode and clears it; the activity finishes
        // only on a back press made outside selection mode.
        activity.onBackPressed();
        idle();
        assertFalse(activity.inSelectionMode);
        assertEquals(View.VISIBLE, activity.defaultToolbar.getVisibility());
        assertEquals(0, activity.adapter.getSelectedCount());
        assertFalse(activity.isFinishing());

        longPress(1);
        activity.selectBackButton.performClick();
        assertEquals(View.GONE, activity.selectToolbar.getVisibility());
        assertEquals(0, activity.adapter.getSelectedCount());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deleteWithNothingSelectedSaysSo() throws Exception {
        open(2);
        longPress(0);
        // Tapping the only selected cell deselects it, so delete finds nothing selected, shows a
        // toast and opens no dialog.
        tap(0);
        delete();
        assertEquals("No Image Selected", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void deleteAsksThenRemovesFromHighestPositionDown() throws Exception {
        open(4);
        // The path at position 2 is read before anything is deleted; positions 0, 1 and 3 are then
        // selected.
        String kept = activity.adapter.paths.get(2);
        longPress(0);
        tap(1);
        tap(3);
        delete();
        // Cancelling the dialog leaves all four files in place.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(4, folder.list().length);

        delete();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Delete photos successfully", ShadowToast.getTextOfLatestToast());
        // Only the unselected file remains, both in the folder and in the adapter's paths.
        assertArrayEquals(new String[]{new File(kept).getName()}, folder.list());
        assertEquals(Arrays.asList(kept), activity.adapter.paths);
        assertFalse(activity.inSelectionMode);
        assertEquals(View.VISIBLE, activity.defaultToolbar.getVisibility());
    }

    @Test
    public void deleteRemovesTheFilesTheMediaStoreLeaves() throws Exception {
        open(2);
        // Resets Robolectric's content-resolver shadow after the grid has loaded; the files are
        // still expected to be gone from the folder afterwards.
        ShadowContentResolver.reset();
        longPress(0);
        tap(1);
        delete();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, folder.list().length);
    }

    /** Ticks "Don't ask again" in the shown delete dialog and presses DELETE. */
    static void dontAskAgainDelete() {
        ((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.chk_deletecreation)).setChecked(true);
        // DELETE is pressed only after the checkbox is ticked, so the choice is in place when the
        // delete runs.
        answer(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void dontAskAgainMakesTheNextDeleteSkipTheDialogAndEmptyViewFollows() throws Exception {
        open(2);
        longPress(0);
        delete();
        dontAskAgainDelete();
        longPress(0);
        delete();
        // Only the first delete showed a dialog; the second one, made after "Don't ask again",
        // removed the last file straight away.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(0, folder.list().length);
        assertEquals(0, activity.adapter.getItemCount());
        assertEquals(View.VISIBLE, activity.noImageText.getVisibility());
        assertEquals(View.GONE, activity.recyclerView.getVisibility());
    }

    @Test
    public void emptyFolderShowsTheText() throws Exception {
        open(0);
        assertEquals(View.VISIBLE, activity.noImageText.getVisibility());
        assertEquals(View.GONE, activity.recyclerView.getVisibility());
    }

    @Test
    public void unmountedStorageShowsTheText() throws Exception {
        // No pictures() call here, so the media provider is not registered for this test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        activity = Robolectric.buildActivity(CreationActivity.class).setup().get();
        activity.loadFilesTask.get();
        idle();
        assertEquals(View.VISIBLE, activity.noImageText.getVisibility());
    }

    @Test
    public void tapOpensTheViewAtThatPicture() throws Exception {
        open(2);
        tap(1);
        // The started intent carries the tapped position, the full path array and the number of
        // pictures.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreationViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("position", -1));
        assertArrayEquals(activity.filePathArray, intent.getStringArrayExtra("filepath"));
        assertEquals(2, intent.getIntExtra("size", 0));
    }
}
