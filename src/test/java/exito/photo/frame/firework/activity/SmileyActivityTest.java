/*
 * Robolectric tests of the sticker picker. start launches SmileyActivity with a bare intent and
 * idles the looper so the grid is laid out. tap clicks a grid cell by position, through the grid's
 * item-click path. The tests follow the picker's state, held in the fields category,
 * selectedPosition and smileyAdapter, from choosing a category through picking a cell to the
 * result that confirm or back leaves behind.
 */
package exito.photo.frame.firework.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import carnival.MitUtils.SmileyArrays;

import exito.photo.frame.firework.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The sticker picker as EditActivity opens it (request 3). */
@RunWith(RobolectricTestRunner.class)
public class SmileyActivityTest {

    private SmileyActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmileyActivity.class);
        SmileyActivity activity = Robolectric.buildActivity(SmileyActivity.class, intent).setup().get();
        // Idling lets the adapter create its cell views, so tap can find children by index.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static View tap(SmileyActivity activity, int position) {
        GridView grid = activity.findViewById(R.id.gridview_smiley);
        // getChildAt counts visible children, so a position maps to a cell only while the grid is
        // scrolled to the top, as it is here with small positions.
        shadowOf(Looper.getMainLooper()).idle();
        View cell = grid.getChildAt(position);
        grid.performItemClick(cell, position, 0);
        return cell;
    }

    @Test
    public void pickInAnotherCategoryAndConfirmReturnsIt() {
        SmileyActivity activity = start();
        // With no extras the picker opens on the cake set.
        assertArrayEquals(SmileyArrays.cake, activity.smileyAdapter.items);
        activity.findViewById(R.id.btn_emojiSMILEY).performClick();
        GridView grid = activity.findViewById(R.id.gridview_smiley);
        assertArrayEquals(SmileyArrays.emoji, ((SmileyActivity.SmileyAdapter) grid.getAdapter()).items);
        View cell = tap(activity, 2);
        // A picked cell is marked by being given a background.
        assertNotNull(cell.getBackground());
        assertEquals(2, grid.getCheckedItemPosition());
        activity.findViewById(R.id.btn_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent data = shadowOf(activity).getResultIntent();
        // The emoji button maps to category "4". The key spelling "CATAGORY_NAME" is what the
        // activity writes, so the caller must read it exactly.
        assertEquals("4", data.getStringExtra("CATAGORY_NAME"));
        assertEquals(2, data.getIntExtra("SELECT_SMILEY_POSITION", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void confirmWithoutPickToastsAndCategorySwitchClearsPick() {
        SmileyActivity activity = start();
        activity.findViewById(R.id.btn_confirm).performClick();
        assertEquals("Select Atleast 1 Smiley", ShadowToast.getTextOfLatestToast());
        tap(activity, 1);
        activity.findViewById(R.id.btn_loveSMILEY).performClick();
        assertEquals("8", activity.category);
        // Switching to the love set ("8") resets the pick to -1, so a pick made in one set cannot
        // be confirmed in another.
        assertEquals(-1, activity.selectedPosition);
        // Without the reset, the toast from the first confirm would satisfy the next assertion
        // even if no new toast appeared.
        ShadowToast.reset();
        activity.findViewById(R.id.btn_confirm).performClick();
        assertEquals("Select Atleast 1 Smiley", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backLeavesWithoutResult() {
        SmileyActivity activity = start();
        tap(activity, 0);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // Back finishes the picker with no result intent, so the caller receives RESULT_CANCELED
        // and no data.
        assertNull(shadowOf(activity).getResultIntent());
    }
}
