/*
 * Applies the tapped gallery shape to the selected image on the edit screen. It shows a toast and
 * stops when the edit layout has a single child or no image is selected. Otherwise it finds the
 * EditorShape whose id matches and stores the holder's position as its shape index. It then masks
 * the shape's current bitmap and sets the result as the view's background at the opacity bar's
 * level.
 */
package carnival.MitUtils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import exito.photo.frame.firework.activity.EditActivity;

public class ShapeImageClickListener implements View.OnClickListener {
    public final EditActivity.ShapeGalleryAdapter adapter;
    public final EditActivity.ShapeGalleryAdapter.ShapeViewHolder holder;

    public ShapeImageClickListener(EditActivity.ShapeGalleryAdapter adapter, EditActivity.ShapeGalleryAdapter.ShapeViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        try {
            int selectedShapeId = this.adapter.editActivity.getSelectedShapeId();
            // This runs before the selection test, so with a single child this toast shows even
            // when no image is selected.
            if (this.adapter.editActivity.editLayout.getChildCount() == 1) {
                ToastUtils.show(this.adapter.editActivity.getApplicationContext(), "Please Add More Shape");
                return;
            }
            if (!this.adapter.editActivity.imageSelected) {
                ToastUtils.show(this.adapter.editActivity.getApplicationContext(), "Please Tap to Select Image");
                return;
            }
            // With an id of -1 the loop is skipped and the click has no effect.
            if (selectedShapeId != -1) {
                for (int i = 0; i < EditorState.shapes.size(); i++) {

                    if (EditorState.shapes.get(i).getId() == selectedShapeId) {
                        EditorShape shape = EditorState.shapes.get(i);

                        // The adapter position is read at click time, so it reflects the item's
                        // current place in the list.
                        EditorState.shapes.get(i).setShapeIndex(this.holder.getAdapterPosition());
                        Bitmap bitmap = EditActivity.applyShapeMask(this.adapter.editActivity, shape.getShapeIndex(), shape.getCurrentBitmap());
                        ImageView imageView = shape.getImageView();

                        imageView.setBackground(null);

                        imageView.setBackground(new BitmapDrawable(this.adapter.editActivity.getResources(), bitmap));
                        imageView.getBackground().setAlpha(this.adapter.editActivity.opacitySeekBar.getProgress());
                        if (this.adapter.editActivity.maskBitmap != null) {
                            this.adapter.editActivity.maskBitmap = null;
                            this.adapter.editActivity.shapeBitmap = null;
                        }
                    }
                }
            }
        } catch (OutOfMemoryError e) {
            // If the error comes from applyShapeMask, the view keeps its old background, because
            // the background is cleared only after the mask is built.
            e.printStackTrace();
            return;
        }
    }
}
