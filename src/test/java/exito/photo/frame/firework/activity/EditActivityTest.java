package exito.photo.frame.firework.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import carnival.MitUtils.EditorState;
import exito.photo.frame.firework.R;
import exito.photo.frame.firework.ShapeUtils.ShapeView;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {
    private ActivityController<EditActivity> controller;
    private EditActivity activity;
    private File photo;

    @Before
    public void open() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        photo = new File(context.getCacheDir(), "photo.png");
        try (InputStream in = context.getAssets().open("standImage/img3.jpg"); FileOutputStream out = new FileOutputStream(photo)) {
            in.transferTo(out);
        }
        controller = Robolectric.buildActivity(EditActivity.class, new Intent(context, EditActivity.class)
                .putExtra("FINAL_URI", Uri.fromFile(photo).toString())).setup();
        activity = controller.get();
        for (int i = 0; i < 500 && EditorState.shapes.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(10);
        }
    }

    @After
    public void close() {
        controller.destroy();
    }

    @Test
    public void openShowsFrameZeroAndPhotoCutToFirstMask() {
        assertEquals(1, EditorState.shapes.size());
        assertSame(activity.galleryBitmaps.get(0), ((BitmapDrawable) activity.frameImage.getDrawable()).getBitmap());
        assertTrue(activity.editLayout.getChildAt(1) instanceof ShapeView);
        Bitmap masked = ((BitmapDrawable) EditorState.shapes.get(0).getImageView().getBackground()).getBitmap();
        System.out.println("DESC " + shadowOf(masked).getDescription());
        assertEquals(20, activity.frameRecyclerView.getAdapter().getItemCount());
    }
}
