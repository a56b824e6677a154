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
    public void onEffectSelected(int i) {
        // Needs more than one child in editLayout and a tapped image, otherwise a toast is shown.
        // A position of -1 does nothing, without any message.
        int selectedPosition = activity.getSelectedPosition();

        if (activity.editLayout.getChildCount() == 1) {
            ToastUtils.show(activity.getApplicationContext(), "Please Add More Shape");
        } else if (!activity.imageSelected) {
            ToastUtils.show(activity.getApplicationContext(), "Please Tap to Select Image");
        } else if (selectedPosition != -1) {
            for (int j = 0; j < EditorState.shapes.size(); j++) {
                if (EditorState.shapes.get(j).getId() == selectedPosition) {

                    EditorShape editorShape = EditorState.shapes.get(j);

                    // An existing effectBitmap is replaced by a fresh mutable copy of
                    // sourceBitmap, so each effect starts from the source and does not stack on
                    // the previous one.
                    if (activity.effectBitmap != null) {
                        activity.effectBitmap = activity.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    }

                    // effects up to index 33 come from the effect library
                    if (i <= 33) {
                        EffectFragment.applyEffect(i, activity.effectBitmap);
                    }

                    // The result is stored on the shape, then the masked frame is rebuilt from it.
                    EditorState.shapes.get(j).setEffectBitmap(activity.effectBitmap);
                    activity.tempBitmap = EditActivity.applyFrameMask(activity, editorShape.getImageIndex(), editorShape.getShape());
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(activity.getResources(), activity.tempBitmap);
                    ImageView imageView = editorShape.getImageView();
                    imageView.setBackground(null);
                    imageView.setBackground(bitmapDrawable);
                    // Opacity comes from the seek bar progress. Drawable alpha takes values from 0
                    // to 255.
                    imageView.getBackground().setAlpha(activity.opacitySeekBar.getProgress());
                    imageView.invalidate();

                    // The references are cleared only after the drawable already holds the bitmap.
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
