/*
 * Tests the text-styling screen, built with no extras, by clicking its buttons, its add-text
 * dialog and its horizontal strips, then checking the screen's fields and the intent it returns.
 * JUnit makes a fresh instance per test, so every test starts with a new activity. click() idles
 * the main looper after each press, so posted work is finished before any assertion. strip()
 * reaches the row of items inside a horizontal scroll view. addText() opens the dialog, types the
 * text, presses the given button and checks that the dialog closed.
 */
package exito.photo.frame.firework.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import carnival.MitUtils.ColorPalette;
import carnival.MitUtils.EditorState;

import exito.photo.frame.firework.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTypeface;

/** The text styling screen as EditActivity opens it (request 2). */
@RunWith(RobolectricTestRunner.class)
public class AddtextActivityTest {

    /**
     * Gradient buttons in palette order: the button at index i is expected to set shaderPos to i.
     */
    private static final int[] GRADIENTS = {R.id.btn_rainbowcolorADDTEXT, R.id.btn_yelloworangecolorADDTEXT,
            R.id.btn_redbluecolorADDTEXT, R.id.btn_orangepinkcolorADDTEXT, R.id.btn_tealgreycolorADDTEXT,
            R.id.btn_cyanbluecolorADDTEXT, R.id.btn_yellowgreencolorADDTEXT, R.id.btn_ltbluegreencolorADDTEXT,
            R.id.btn_dporangebluegreycolorADDTEXT, R.id.btn_dporangepurplecolorADDTEXT, R.id.btn_tealpinkcolorADDTEXT,
            R.id.btn_purpleorangecolorADDTEXT, R.id.btn_teallightbluecolorADDTEXT, R.id.btn_cyanlightgreencolorADDTEXT};

    /**
     * Built per test instance through setup(), so each test sees a created, started and resumed
     * screen.
     */
    private final AddtextActivity activity = Robolectric.buildActivity(AddtextActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), AddtextActivity.class)).setup().get();

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ViewGroup strip(int scrollId) {
        // Assumes the scroll view's first child is the ViewGroup holding the items; a different
        // layout would throw a ClassCastException here.
        return (ViewGroup) ((ViewGroup) activity.findViewById(scrollId)).getChildAt(0);
    }

    private void addText(String text, int button) {
        click(R.id.btn_addnewtext);
        // The dialog opened by the add-text button is taken as the latest one shown.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_addtext)).setText(text);
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void addTextDialogOkEmptyAndCancel() {
        // Only a non-empty OK changes the preview: the empty OK and the Cancel both leave "Party"
        // in place.
        addText("Party", DialogInterface.BUTTON_POSITIVE);
        assertEquals("Party", activity.previewText.getText().toString());
        addText("", DialogInterface.BUTTON_POSITIVE);
        assertEquals("Party", activity.previewText.getText().toString());
        addText("Other", DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Party", activity.previewText.getText().toString());
    }

    @Test
    public void styleStripHasOneSamplePerFontAndSetsIt() {
        click(R.id.btn_setstyletext);
        assertEquals(View.VISIBLE, activity.styleScrollView.getVisibility());
        ViewGroup styles = strip(R.id.hscrollview_style);
        // The style strip holds one sample per font file, and each sample shows the word "Style".
        assertEquals(EditorState.fontFiles.length, styles.getChildCount());
        assertEquals("Style", ((TextView) styles.getChildAt(2)).getText().toString());
        styles.getChildAt(2).performClick();
        assertEquals(2, activity.typefacePos);
        ShadowTypeface font = Shadow.extract(activity.previewText.getTypeface());
        // The shadow typeface records the family it was loaded from, which ends with the third
        // font file's name.
        assertTrue(font.getFontDescription().getFamilyName().endsWith(EditorState.fontFiles[2]));
    }

    @Test
    public void paletteGradientsAndPatternsAndSolidColourClearsThem() {
        click(R.id.btn_setcolortext);
        ViewGroup swatches = strip(R.id.hscrollview_color);
        // The swatch strip holds one child per palette colour.
        assertEquals(ColorPalette.getColors().size(), swatches.getChildCount());
        click(R.id.btn_multicolorcolorselectADDTEXT);
        assertEquals(View.VISIBLE, activity.multicolorPlatterLayout.getVisibility());
        for (int i = 0; i < GRADIENTS.length; i++) {
            click(GRADIENTS[i]);
            assertEquals(i, activity.shaderPos);
        }
        // After the last gradient the shader flag is still set and the preview paint carries a
        // linear gradient.
        assertTrue(activity.shaderEnabled);
        assertTrue(activity.previewText.getPaint().getShader() instanceof LinearGradient);
        click(R.id.btn_backmulticolorplatterADDTEXT);
        // Picking a solid swatch turns the gradient off and sets the text to that palette colour.
        swatches.getChildAt(3).performClick();
        assertFalse(activity.shaderEnabled);
        assertNull(activity.previewText.getPaint().getShader());
        assertEquals((int) ColorPalette.getColors().get(3), activity.previewText.getCurrentTextColor());

        click(R.id.btn_setpatterntext);
        ViewGroup patterns = strip(R.id.hscrollview_pattern);
        // The pattern strip holds 52 items, so 51 is the last index.
        assertEquals(52, patterns.getChildCount());
        // Enables a gradient first so the test shows that picking a pattern switches the gradient
        // off.
        click(GRADIENTS[0]);
        patterns.getChildAt(51).performClick();
        assertTrue(activity.patternEnabled);
        assertFalse(activity.shaderEnabled);
        assertEquals(51, activity.patternPos);
        assertTrue(activity.previewText.getPaint().getShader() instanceof BitmapShader);
        // A solid swatch also clears an active pattern and its bitmap shader.
        swatches.getChildAt(5).performClick();
        assertFalse(activity.patternEnabled);
        assertNull(activity.previewText.getPaint().getShader());
    }

    @Test
    public void confirmReturnsTheSevenExtras() {
        click(R.id.btn_setcolortext);
        strip(R.id.hscrollview_color).getChildAt(4).performClick();
        click(R.id.btn_multicolorcolorselectADDTEXT);
        click(GRADIENTS[7]);
        click(R.id.btn_confirm);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent data = shadowOf(activity).getResultIntent();
        assertEquals("hello", data.getStringExtra("TEXT"));
        assertEquals((int) ColorPalette.getColors().get(4), data.getIntExtra("TEXT_COLOR", 0));
        assertEquals(0, data.getIntExtra("TEXT_TYPEFACE_POS", -1));
        assertEquals(0, data.getIntExtra("TEXT_PATTERN_POS", -1));
        assertFalse(data.getBooleanExtra("TEXT_PATTERN_ENABLED", true));
        assertEquals(7, data.getIntExtra("TEXT_SHADER_POS", -1));
        assertTrue(data.getBooleanExtra("TEXT_SHADER_ENABLED", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void confirmWithoutASwatchReturnsThePreviewsColour() {
        addText("Plain words", DialogInterface.BUTTON_POSITIVE);
        click(R.id.btn_confirm);
        Intent data = shadowOf(activity).getResultIntent();
        assertEquals("Plain words", data.getStringExtra("TEXT"));
        // With no swatch picked, the returned colour is the preview's black.
        assertEquals(Color.BLACK, data.getIntExtra("TEXT_COLOR", 0));
    }

    @Test
    public void backLeavesWithoutResult() {
        // Back finishes the screen with RESULT_CANCELED and no result data.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
