/*
 * Applies a chosen effect to the selected shape in the editor. The selected shape id is read from
 * EditActivity and matched against the static EditorState.shapes list. The matching shape takes
 * the effect bitmap as its current bitmap. That bitmap is masked to the shape and set as the
 * background of the shape's image view at the seek bar's opacity.
 */
package carnival.MitUtils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.lyrebirdstudio.lyrebirdlibrary.EffectFragment;

import exito.photo.frame.firework.activity.EditActivity;

public class EffectSelectionListener implements EffectAdapter.EffectSelectListener {

    public final EditActivity activity;

    public EffectSelectionListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEffectSelected(int effectIndex) {
        // Needs more than one child in editLayout and a tapped image, otherwise a toast is shown.
        // A selected id of -1 does nothing, without any message.
        int selectedShapeId = activity.getSelectedShapeId();

        if (activity.editLayout.getChildCount() == 1) {
            ToastUtils.show(activity.getApplicationContext(), "Please Add More Shape");
        } else if (!activity.imageSelected) {
            ToastUtils.show(activity.getApplicationContext(), "Please Tap to Select Image");
        } else if (selectedShapeId != -1) {
            // The loop does not stop at the first match, so every shape carrying the selected id
            // is updated.
            for (int j = 0; j < EditorState.shapes.size(); j++) {
                if (EditorState.shapes.get(j).getId() == selectedShapeId) {

                    EditorShape editorShape = EditorState.shapes.get(j);

                    // An existing effect bitmap is replaced by a fresh mutable ARGB_8888 copy of
                    // the source, so the effect starts from the source pixels rather than from an
                    // earlier result.
                    if (activity.effectBitmap != null) {
                        activity.effectBitmap = activity.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    }

                    // effects up to index 33 come from the effect library
                    if (effectIndex <= 33) {
                        EffectFragment.applyEffect(effectIndex, activity.effectBitmap);
                    }

                    // For an index above 33 the bitmap reaches the shape without any effect
                    // applied.
                    EditorState.shapes.get(j).setCurrentBitmap(activity.effectBitmap);
                    activity.tempBitmap = EditActivity.applyShapeMask(activity, editorShape.getShapeIndex(), editorShape.getCurrentBitmap());
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(activity.getResources(), activity.tempBitmap);
                    ImageView imageView = editorShape.getImageView();
                    imageView.setBackground(null);
                    imageView.setBackground(bitmapDrawable);
                    // Seek bar progress is used directly as the drawable alpha, which ranges from
                    // 0 to 255.
                    imageView.getBackground().setAlpha(activity.opacitySeekBar.getProgress());
                    imageView.invalidate();

                    // The working bitmaps are dropped once the drawable holds the masked result.
                    if (activity.tempBitmap != null) {
                        activity.tempBitmap = null;
                        activity.maskBitmap = null;
                        activity.shapeBitmap = null;
                    }
                }
            }
        }
    }
}
