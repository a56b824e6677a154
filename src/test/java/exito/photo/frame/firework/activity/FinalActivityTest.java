/*
 * Robolectric tests of FinalActivity. setUp puts a 120x80 red bitmap into the static
 * EditorState.finalBitmap and then builds the activity through setup(), which the first test shows
 * already writes one file and hands it to the media scanner. The other tests tap the share, rate
 * and exit buttons and press back. They read the outcome from started intents, the "app_prefs"
 * SharedPreferences, sent broadcasts and isFinishing. click and press both idle the main looper
 * after tapping, so dialogs are shown and button handlers have run before any assertion reads
 * them.
 */
package exito.photo.frame.firework.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.util.Collections;

import carnival.MitUtils.AppConstants;
import carnival.MitUtils.EditorState;
import exito.photo.frame.firework.FileProviderRoots;
import exito.photo.frame.firework.R;

@RunWith(RobolectricTestRunner.class)
public class FinalActivityTest {

    private FinalActivity activity;

    @Before
    public void setUp() {
        // Odd, unequal sides, so the save test can tell that width and height survive the round
        // trip through the file.
        Bitmap picture = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        // This must happen before buildActivity, because the picture is already saved while
        // setup() runs.
        EditorState.finalBitmap = picture;
        activity = Robolectric.buildActivity(FinalActivity.class).setup().get();
    }

    private AlertDialog click(int id) {
        activity.findViewById(id).performClick();
        // Idling runs the work posted by the click, so the dialog is showing before
        // getLatestDialog picks it up. The cast assumes the screen uses the androidx AlertDialog.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // This lets the button's handler and the dialog's dismissal finish before the caller
        // checks isShowing or the preferences.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SharedPreferences prefs() {
        // The name must match the file the activity writes the rating into, or the rating checks
        // read an empty store.
        return activity.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    @Test
    public void savesThePictureOnceIntoTheCreationsFolderAndTheMediaStore() {
        // Exactly one file in the creations folder, and exactly that path in the scanner's record,
        // proves setup() saved the picture once and not twice.
        File[] files = new File(Environment.getExternalStorageDirectory(), AppConstants.FOLDER_NAME).listFiles();
        assertEquals(1, files.length);
        assertEquals(Collections.singleton(files[0].getAbsolutePath()), ShadowMediaScannerConnection.getSavedPaths());
        Bitmap saved = BitmapFactory.decodeFile(files[0].getAbsolutePath());
        assertEquals(120, saved.getWidth());
        assertEquals(80, saved.getHeight());
    }

    @Test
    public void sharesTheSavedFileThroughTheFileProvider() throws Exception {
        FileProviderRoots.clear();
        activity.findViewById(R.id.btn_share).performClick();
        // Share starts a chooser, and the real ACTION_SEND intent is wrapped inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("exito.photo.frame.firework.provider", uri.getAuthority());
        // This ties the content URI to the file saved during setup, through the activity's
        // savedFile field.
        assertTrue(uri.getPath().endsWith(activity.savedFile.getName()));
    }

    @Test
    public void rateDialogSavesTheRatingAndNoOnlyCloses() {
        AlertDialog dialog = click(R.id.btn_rate);
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        // The negative button must close the dialog without writing any rating key.
        assertNull(prefs().getString("rating", null));
        dialog = click(R.id.btn_rate);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertEquals("3", prefs().getString("rating", null));
        // Rating stores "3" but leaves the screen open, unlike exit.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void exitDialogSendsTheCloseBroadcastAndFinishesEveryScreen() {
        // Both screens are running here so the test can see them finish when the close broadcast
        // goes out.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        EditActivity editor = Robolectric.buildActivity(EditActivity.class).setup().get();
        AlertDialog dialog = click(R.id.btn_exit);
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        // The negative button on the exit dialog keeps the activity alive.
        assertFalse(activity.isFinishing());
        dialog = click(R.id.btn_exit);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        Intent broadcast = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals(SplashActivity.CLOSE_ACTION, broadcast.getAction());
        assertTrue(home.isFinishing());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void backWithoutAnAdGoesHome() {
        // No ad is loaded in the test environment, so back takes the branch that finishes the
        // screen and starts MainActivity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertNotNull(home);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    }
}
