/*
 * A tap on a shape marks an image as selected, closes all editor controls, and swaps an open
 * opacity panel back for the navigation menu. The tapped shape's state is then loaded into
 * EditActivity.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.firework.activity.EditActivity;

public class ShapeClickListener implements View.OnClickListener {

    public final EditActivity activity;

    public ShapeClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.imageSelected = true;
        EditActivity.hideAllControls(activity);

        if (activity.shapeOpacityLayout.getVisibility() == View.VISIBLE) {
            activity.shapeOpacityLayout.setVisibility(View.GONE);
            activity.navigationMenuLayout.setVisibility(View.VISIBLE);
        }

        for (int j = 0; j < EditorState.shapes.size(); j++) {
            // Shapes are matched by view id, and since the loop does not break, the last shape
            // sharing that id sets the selected id, the source bitmap and the shape index.
            if (EditorState.shapes.get(j).getId() == view.getId()) {
                int id = view.getId();
                activity.setSelectedShapeId(id);
                EditorShape editorShape = EditorState.shapes.get(j);
                activity.sourceBitmap = editorShape.getOriginalBitmap();
                activity.selectedShapeIndex = editorShape.getShapeIndex();
            }
        }
    }
}
