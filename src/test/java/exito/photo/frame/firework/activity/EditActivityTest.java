/*
 * Tests the photo editor opened with a FINAL_URI extra on a file copied from the app's assets.
 * start() makes AsyncTask work run on the calling thread, so image loading completes inside
 * setup(); shape is the first photo view, at position 1 in editLayout. EditorState holds static
 * state (the shapes list and finalBitmap) that persists between screens, so each screen is
 * destroyed before another starts and after every test. The touch helpers build MotionEvents by
 * hand and dispatch them straight to a view. Many expected sizes, margins and angles are the pixel
 * results of the default layout and the chosen touch points.
 */
package exito.photo.frame.firework.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import carnival.MitUtils.EditorShape;
import carnival.MitUtils.EditorState;
import carnival.MitUtils.EffectSelectionListener;
import exito.photo.frame.firework.ImagePicker.model.Image;
import exito.photo.frame.firework.ImagePicker.ui.imagepicker.ImagePickerActivity;
import exito.photo.frame.firework.R;
import exito.photo.frame.firework.ShapeUtils.ShapeView;
import exito.photo.frame.firework.StickUtils.ClipArt;
import exito.photo.frame.firework.StickUtils.StickerTextView;
import exito.photo.frame.firework.StickUtils.StickerView;
import exito.photo.frame.firework.crop.CropImage;

/** The editor opened with FINAL_URI on a real image file, as the picker flow opens it. */
@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {
    private ActivityController<EditActivity> controller;
    private EditActivity activity;
    private File photo;
    private ShapeView shape;

    @Before
    public void open() throws Exception {
        // Copies the asset's bytes unchanged into the cache so FINAL_URI can be a plain file URI.
        photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("standImage/img3.jpg");
             FileOutputStream out = new FileOutputStream(photo)) {
            in.transferTo(out);
        }
        start();
    }

    private void start() {
        // Running the AsyncTask executor inline means background loading has finished by the time
        // setup() returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        controller = Robolectric.buildActivity(EditActivity.class, new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
                .putExtra("FINAL_URI", Uri.fromFile(photo).toString())).setup();
        activity = controller.get();
        idle();
        // The photo is added after editLayout's first child, which stays behind when every photo
        // is deleted.
        shape = (ShapeView) activity.editLayout.getChildAt(1);
    }

    /** Closes the editor and opens it again on a photo of one colour and the given size. */
    private void reopenOn(int width, int height, int color) throws Exception {
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A single-colour picture makes the aspect-ratio and pixel checks independent of the
        // asset's content.
        picture.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The old screen is destroyed before the new one starts, because both would share
        // EditorState.
        controller.destroy();
        start();
    }

    @After
    public void close() {
        controller.destroy();
        // finalBitmap is static, so it is cleared here to keep it from leaking into the next test.
        EditorState.finalBitmap = null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view, int action, float x, float y) {
        // The event is made with downTime and eventTime 0 and no offset, so its raw position
        // equals x and y; that is why the rotate checks pass screen coordinates.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Presses a handle and drags it dx to the right. */
    private static void dragRight(View handle, float dx) {
        // There is no ACTION_UP, so the tests read the handle's effect right after the move.
        touch(handle, MotionEvent.ACTION_DOWN, 0, 0);
        touch(handle, MotionEvent.ACTION_MOVE, dx, 0);
    }

    private static void tap(View view) {
        // A down and up at the same point (60, 60) inside the view count as a tap.
        touch(view, MotionEvent.ACTION_DOWN, 60, 60);
        touch(view, MotionEvent.ACTION_UP, 60, 60);
    }

    private static String maskOf(EditorShape editorShape) {
        // The shadow bitmap's description records how the mask was made, including its source
        // resource and the size it was scaled to.
        return shadowOf(((BitmapDrawable) editorShape.getImageView().getBackground()).getBitmap()).getDescription();
    }

    private IntentForResult startedForResult(int requestCode) {
        // Takes the next start-for-result from the shadow's queue and checks that it used the
        // expected request code.
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        return started;
    }

    /**
     * The photo must be selected before the strip opens; idling lays the list out so the view
     * holder at that position exists.
     */
    private void pickList(View button, RecyclerView list, int position) {
        tap(shape);
        button.performClick();
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void openShowsFrameZeroAndThePhotoCutToTheFirstMask() {
        // The dialog shown during loading has been dismissed by the end of setup.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(20, activity.frameRecyclerView.getAdapter().getItemCount());
        assertSame(activity.galleryBitmaps.get(0), ((BitmapDrawable) activity.frameImage.getDrawable()).getBitmap());
        assertEquals(1, EditorState.shapes.size());
        assertEquals(shape.getId(), EditorState.shapes.get(0).getId());
        // The first photo is cut with the circle mask scaled to 240 x 240.
        assertTrue(maskOf(EditorState.shapes.get(0)).endsWith("\nBitmap\nBitmap for resource:exito.photo.frame.firework:drawable/shape_mask_circle scaled to 240 x 240 with filter true"));
    }

    @Test
    public void theOpeningPhotoKeepsItsProportions() throws Exception {
        reopenOn(60, 80, Color.RED);
        // A 60 x 80 photo gives a 0.75 width-to-height ratio in the shape, and an 80 x 60 photo
        // gives 4 to 3.
        assertEquals(0.75, shape.shapeImage.getWidth() / (double) shape.shapeImage.getHeight(), 0.01);
        reopenOn(80, 60, Color.RED);
        assertEquals(80 / 60.0, shape.shapeImage.getWidth() / (double) shape.shapeImage.getHeight(), 0.01);
    }

    @Test
    public void addPhotoGoesThroughPickerAndCropUpToThree() {
        // Starts with one photo; each round adds one through the picker (request 100) and then the
        // crop screen it starts.
        for (int count = 2; count <= 3; count++) {
            activity.addButton.performClick();
            IntentForResult picker = startedForResult(100);
            assertEquals(ImagePickerActivity.class.getName(), picker.intent.getComponent().getClassName());
            ArrayList<Image> images = new ArrayList<>();
            images.add(new Image(1, photo.getName(), photo.getPath()));
            // The picker's result is sent under "ImagePickerImages", and the crop screen is
            // started for result in response.
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ImagePickerImages", images));
            shadowOf(activity).receiveResult(startedForResult(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE).intent, Activity.RESULT_OK,
                    new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, Uri.fromFile(photo)));
            assertEquals(count, EditorState.shapes.size());
        }
        // At three photos, add shows a toast and starts nothing, leaving editLayout with its first
        // child plus three photos.
        activity.addButton.performClick();
        assertEquals("Sorry, you can't add more than 3 photos", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(4, activity.editLayout.getChildCount());
    }

    @Test
    public void tapSelectsAPhotoAndABackgroundTapDeselects() {
        activity.shapeButton.performClick();
        // With no photo selected, the shape button only shows a toast.
        assertEquals("Please Tap to Select Image", ShadowToast.getTextOfLatestToast());
        tap(shape);
        assertEquals(shape.getId(), activity.getSelectedShapeId());
        assertEquals(View.VISIBLE, shape.findViewById(R.id.shape_border).getVisibility());
        activity.shapeButton.performClick();
        assertEquals(View.VISIBLE, activity.shapeLayout.getVisibility());
        // Tapping the layout behind the photo clears the selection to -1 and hides the border.
        activity.editLayout.performClick();
        assertEquals(-1, activity.getSelectedShapeId());
        assertEquals(View.GONE, shape.findViewById(R.id.shape_border).getVisibility());
        // Deleting the only photo leaves nothing for the effect button to act on, so it shows a
        // toast.
        shape.findViewById(R.id.btn_delete_shape).performClick();
        activity.effectButton.performClick();
        assertEquals("Please Add More Shape", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shapeStripRecutsTheSelectedPhoto() {
        pickList(activity.shapeButton, activity.shapeRecyclerView, 2);
        // Shape index 2 recuts the photo with the star mask.
        assertEquals(2, EditorState.shapes.get(0).getShapeIndex());
        assertTrue(maskOf(EditorState.shapes.get(0)).contains("drawable/shape_mask_star"));
    }

    @Test
    public void frameStripShowsThePickedFrame() {
        activity.frameButton.performClick();
        idle();
        activity.frameRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertSame(activity.galleryBitmaps.get(1), ((BitmapDrawable) activity.frameImage.getDrawable()).getBitmap());
    }

    @Test
    public void effectStripRecolorsTheSelectedPhoto() {
        pickList(activity.effectButton, activity.effectRecyclerView, 0);
        int before = EditorState.shapes.get(0).getOriginalBitmap().getPixel(0, 0), after = EditorState.shapes.get(0).getCurrentBitmap().getPixel(0, 0);
        assertNotEquals(before, after);
        // Effect 0 leaves the first pixel grey (equal red, green and blue) and different from the
        // original.
        assertTrue(Color.red(after) == Color.green(after) && Color.green(after) == Color.blue(after));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aShapeChangeKeepsTheEffect() throws Exception {
        // Native graphics makes the pixels real, and the reopened photo is solid red; after an
        // effect and then a shape change, the centre of the mask bitmap is grey, not red.
        reopenOn(60, 60, Color.RED);
        pickList(activity.effectButton, activity.effectRecyclerView, 0);
        activity.backEffectButton.performClick();
        pickList(activity.shapeButton, activity.shapeRecyclerView, 1);
        int middle = ((BitmapDrawable) EditorState.shapes.get(0).getImageView().getBackground()).getBitmap().getPixel(30, 30);
        assertNotEquals(Color.RED, middle);
        assertTrue(Color.red(middle) == Color.green(middle) && Color.green(middle) == Color.blue(middle));
    }

    private StickerTextView addStickerAndText() {
        activity.stickerButton.performClick();
        // The sticker screen uses request 3 and the text screen request 2; the text result uses
        // the same extras the text screen returns.
        IntentForResult sticker = startedForResult(3);
        assertEquals(SmileyActivity.class.getName(), sticker.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(sticker.intent, Activity.RESULT_OK, new Intent().putExtra("CATAGORY_NAME", "2").putExtra("SELECT_SMILEY_POSITION", 0));
        activity.textButton.performClick();
        shadowOf(activity).receiveResult(startedForResult(2).intent, Activity.RESULT_OK, new Intent().putExtra("TEXT", "Hello")
                .putExtra("TEXT_COLOR", Color.RED).putExtra("TEXT_TYPEFACE_POS", 1).putExtra("TEXT_SHADER_POS", 3).putExtra("TEXT_SHADER_ENABLED", true));
        idle();
        // The sticker lands at index 0 of stickerLayout and the text at index 1.
        return (StickerTextView) activity.stickerLayout.getChildAt(1);
    }

    @Test
    public void stickerAndTextResultsBecomeStickers() {
        TextView text = StickerTextView.getTextView(addStickerAndText());
        assertNotNull(((ClipArt) activity.stickerLayout.getChildAt(0)).clipImage.getBackground());
        assertEquals("Hello", text.getText().toString());
        assertEquals(Color.RED, text.getCurrentTextColor());
        assertTrue(text.getPaint().getShader() instanceof LinearGradient);
    }

    @Test
    public void photoHandlesRotateMoveResizeFadeAndDelete() {
        int[] at = new int[2];
        activity.editLayout.getLocationOnScreen(at);
        View rotate = shape.findViewById(R.id.btn_rotate_shape);
        // Both touches are offset by editLayout's screen position, because the rotate handle works
        // from raw coordinates.
        touch(rotate, MotionEvent.ACTION_DOWN, at[0] + 150, at[1] + 100);
        touch(rotate, MotionEvent.ACTION_MOVE, at[0] + 100, at[1] + 50);
        assertEquals(270f, shape.getRotation(), 0.01f);
        // Moving from (100, 100) to (130, 150) shifts the margins by 30 and 50.
        touch(shape, MotionEvent.ACTION_DOWN, 100, 100);
        touch(shape, MotionEvent.ACTION_MOVE, 130, 150);
        assertEquals(30, shape.layoutParams.leftMargin);
        assertEquals(50, shape.layoutParams.topMargin);
        // The same 30-pixel drag to the right grows the width at 0 degrees but the height at 270,
        // so the handle works in the photo's rotated frame.
        shape.setRotation(0);
        View resize = shape.findViewById(R.id.btn_resize_shape);
        dragRight(resize, 30);
        assertEquals(260, shape.layoutParams.width);
        shape.setRotation(270);
        dragRight(resize, 30);
        assertEquals(260, shape.layoutParams.height);
        shape.findViewById(R.id.btn_opacity_shape).performClick();
        assertEquals(View.VISIBLE, activity.shapeOpacityLayout.getVisibility());
        // The seek bar's progress becomes the photo background's alpha.
        activity.opacitySeekBar.setProgress(100);
        assertEquals(100, shape.shapeImage.getBackground().getAlpha());
        shape.findViewById(R.id.btn_delete_shape).performClick();
        // Deleting the photo leaves editLayout with only its first child, empties
        // EditorState.shapes and shows the navigation menu again.
        assertEquals(1, activity.editLayout.getChildCount());
        assertTrue(EditorState.shapes.isEmpty());
        assertEquals(View.VISIBLE, activity.navigationMenuLayout.getVisibility());
    }

    @Test
    public void stickerAndTextHandlesMoveResizeRotateAndDelete() {
        StickerTextView text = addStickerAndText();
        ClipArt clip = (ClipArt) activity.stickerLayout.getChildAt(0);
        View rotate = clip.findViewById(R.id.btn_rotate_clipart);
        int[] at = new int[2];
        activity.stickerLayout.getLocationOnScreen(at);
        touch(rotate, MotionEvent.ACTION_DOWN, at[0] + 110, at[1] + 60);
        touch(rotate, MotionEvent.ACTION_MOVE, at[0] + 60, at[1] + 10);
        assertEquals(270f, clip.getRotation(), 0.01f);
        clip.setRotation(0);
        // With rotation reset to 0, a move of (20, 10) shifts the margins by the same amounts.
        touch(clip, MotionEvent.ACTION_DOWN, 60, 60);
        touch(clip, MotionEvent.ACTION_MOVE, 80, 70);
        assertEquals(20, clip.layoutParams.leftMargin);
        assertEquals(10, clip.layoutParams.topMargin);
        View resize = clip.findViewById(R.id.btn_resize_clipart);
        dragRight(resize, 30);
        assertEquals(180, clip.layoutParams.width);
        clip.setRotation(270);
        dragRight(resize, 30);
        assertEquals(180, clip.layoutParams.height);
        clip.findViewById(R.id.btn_delete_clipart).performClick();
        assertEquals(1, activity.stickerLayout.getChildCount());

        float x = text.getX();
        touch(text, MotionEvent.ACTION_DOWN, 200, 125);
        touch(text, MotionEvent.ACTION_MOVE, 230, 125);
        // A 30-pixel horizontal drag moves the text view 30 pixels along x.
        assertEquals(x + 30, text.getX(), 0.01f);
        View scale = text.findViewById(R.id.iv_scale);
        touch(scale, MotionEvent.ACTION_DOWN, 0, 0);
        // k scales the text's centre so that its larger coordinate becomes 30, so the move runs
        // along the line through the centre.
        double k = 30 / Math.max(StickerView.getCenterX(text), StickerView.getCenterY(text));
        touch(scale, MotionEvent.ACTION_MOVE, (float) (-k * StickerView.getCenterX(text)), (float) (-k * StickerView.getCenterY(text)));
        assertEquals(430, text.getLayoutParams().width);
        text.findViewById(R.id.iv_opacity).performClick();
        activity.opacitySeekBar.setProgress(100);
        // Opacity 100 becomes the alpha of the text colour.
        assertEquals(100, Color.alpha(StickerTextView.getTextView(text).getCurrentTextColor()));
        text.findViewById(R.id.iv_delete).performClick();
        assertEquals(0, activity.stickerLayout.getChildCount());
        assertEquals(View.VISIBLE, activity.navigationMenuLayout.getVisibility());
    }

    @Test
    public void confirmYesHidesHandlesAndOpensTheFinalScreen() {
        tap(shape);
        // Confirming with Yes hides the selection border and renders editLayout into finalBitmap
        // at the layout's width, then starts the final screen.
        activity.confirmButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(View.GONE, shape.findViewById(R.id.shape_border).getVisibility());
        assertEquals(activity.editLayout.getWidth(), EditorState.finalBitmap.getWidth());
        assertEquals(FinalActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEffectStartsAgainFromThePhoto() {
        tap(shape);
        EffectSelectionListener effects = new EffectSelectionListener(activity);
        // Effect 26 applied twice still gives the inverted original rather than the original
        // again, because every effect starts from the original bitmap and not the current one.
        effects.onEffectSelected(26);
        effects.onEffectSelected(26);
        int source = EditorState.shapes.get(0).getOriginalBitmap().getPixel(0, 0);
        assertEquals(Color.argb(Color.alpha(source), 255 - Color.red(source), 255 - Color.green(source), 255 - Color.blue(source)),
                EditorState.shapes.get(0).getCurrentBitmap().getPixel(0, 0));
    }

    @Test
    public void resizeStopsAtEachMinimum() {
        View resize = shape.findViewById(R.id.btn_resize_shape);
        // Dragging the photo, sticker and text handles ends at minimum sizes: width 200 for the
        // photo, 120 for the sticker, height 190 for the text.
        dragRight(resize, 20);
        assertEquals(200, shape.layoutParams.width);
        StickerTextView text = addStickerAndText();
        ClipArt clip = (ClipArt) activity.stickerLayout.getChildAt(0);
        resize = clip.findViewById(R.id.btn_resize_clipart);
        dragRight(resize, 20);
        assertEquals(120, clip.layoutParams.width);
        View scale = text.findViewById(R.id.iv_scale);
        touch(scale, MotionEvent.ACTION_DOWN, 0, 0);
        double k = 30 / Math.max(StickerView.getCenterX(text), StickerView.getCenterY(text));
        // Three moves step outward along the centre line; the text's height stops at 190 however
        // far the handle goes.
        for (int step = 1; step <= 3; step++) {
            touch(scale, MotionEvent.ACTION_MOVE, (float) (step * k * StickerView.getCenterX(text)), (float) (step * k * StickerView.getCenterY(text)));
        }
        assertEquals(190, text.getLayoutParams().height);
    }
}
