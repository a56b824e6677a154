/*
 * Tests the full-screen viewer opened with the same extras the grid sends, over files written by
 * CreationActivityTest.pictures. The activity keeps its pager and its file lists in static fields,
 * which the tests read directly. close() therefore takes every screen through pause, stop and
 * destroy, so none is left holding those fields. The counter shows the 1-based page over the
 * total.
 */
package exito.photo.frame.firework.activity;

import static exito.photo.frame.firework.activity.CreationActivityTest.dontAskAgainDelete;
import static exito.photo.frame.firework.activity.CreationActivityTest.idle;
import static exito.photo.frame.firework.activity.CreationActivityTest.pictures;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import carnival.MitUtils.AppConstants;
import exito.photo.frame.firework.FileProviderRoots;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The full-screen view: counter, share, delete the current picture, back. */
@RunWith(RobolectricTestRunner.class)
public class CreationViewActivityTest {

    private File[] listed;
    private CreationViewActivity activity;
    private ActivityController<CreationViewActivity> controller;

    /** Opens the screen at position as the grid's tap does. */
    private void open(int n, int position) throws Exception {
        // Paths follow whatever order listFiles returns, and every assertion indexes into the same
        // array, so the checks match that order.
        listed = pictures(n).listFiles();
        String[] paths = new String[n];
        for (int i = 0; i < n; i++) {
            paths[i] = listed[i].getAbsolutePath();
        }
        // The grid's extras: start position, path array and count.
        Intent intent = new Intent().putExtra("position", position).putExtra("filepath", paths).putExtra("size", n);
        controller = Robolectric.buildActivity(CreationViewActivity.class, intent).setup();
        activity = controller.get();
        idle();
    }

    /** The pager and its lists are static: an old screen left open would see the next test's lists. */
    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    private String counter() {
        return activity.pageCounter.getText().toString();
    }

    @Test
    public void counterFollowsThePagesAndBackCloses() throws Exception {
        open(3, 1);
        // Position 1 of 3 shows as "2/3", and moving the pager to item 2 shows "3/3".
        assertEquals("2/3", counter());
        CreationViewActivity.viewPager.setCurrentItem(2);
        idle();
        assertEquals("3/3", counter());
        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareSendsTheCurrentPictureThroughTheFileProvider() throws Exception {
        FileProviderRoots.clear();
        open(2, 1);
        activity.shareButton.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(AppConstants.SHARE_TEXT, send.getStringExtra(Intent.EXTRA_TEXT));
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The share URI goes through the FileProvider registered under the package name plus
        // ".provider".
        assertEquals("exito.photo.frame.firework.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith(listed[1].getName()));
    }

    @Test
    public void deleteAsksThenRemovesTheCurrentKeepingTheOrder() throws Exception {
        open(4, 1);
        activity.deleteButton.performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Deleting index 1 of 4 keeps the other three in their order; the counter reads "2/3"
        // because the old third picture now sits at index 1.
        assertFalse(listed[1].exists());
        File[] rest = {listed[0], listed[2], listed[3]};
        assertArrayEquals(rest, CreationViewActivity.files);
        assertArrayEquals(new String[]{rest[0].getPath(), rest[1].getPath(), rest[2].getPath()},
                CreationViewActivity.filePaths);
        assertEquals("2/3", counter());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void deleteRemovesTheFileTheMediaStoreLeaves() throws Exception {
        open(2, 0);
        // Same reset as in the grid test: the file must still disappear from storage.
        ShadowContentResolver.reset();
        activity.deleteButton.performClick();
        idle();
        dontAskAgainDelete();
        assertFalse(listed[0].exists());
        // One picture is left, so the counter reads "1/1".
        assertEquals("1/1", counter());
    }

    @Test
    public void afterDontAskAgainDeletingTheLastPictureClosesTheScreenAtOnce() throws Exception {
        open(2, 0);
        activity.deleteButton.performClick();
        idle();
        dontAskAgainDelete();
        // With "Don't ask again" already ticked, this second delete opens no dialog, removes the
        // last picture and finishes the screen.
        activity.deleteButton.performClick();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertFalse(listed[1].exists());
        assertTrue(activity.isFinishing());
    }
}
