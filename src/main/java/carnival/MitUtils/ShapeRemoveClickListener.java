/*
 * Click handler that deletes an unlocked shape. It removes the shape's base view from the parent
 * layout, restores the navigation menu when this was the last shape, and drops the entry with the
 * same id from the shared EditorState.shapes list.
 */
package carnival.MitUtils;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import exito.photo.frame.firework.ShapeUtils.ShapeView;

import java.util.ArrayList;

public class ShapeRemoveClickListener implements View.OnClickListener{
    public final ShapeView shape;

    public ShapeRemoveClickListener(ShapeView shape)
    {
        this.shape=shape;
    }

    @Override
    public void onClick(View v) {

        if (!shape.locked)
        {
            shape.parentLayout = (RelativeLayout) shape.getParent();
            // Clicking the parent runs its click listener before the view is removed.
            shape.parentLayout.performClick();
            shape.parentLayout.removeView(shape.baseView);
            final ArrayList<EditorShape> shapes = EditorState.shapes;
            // The size is checked before any removal, so a count of 1 means this shape is the last
            // one.
            if (shapes.size() == 1) {
                shape.navMenu.setVisibility(View.VISIBLE);
                shape.shapePanel.setVisibility(View.GONE);
                shape.effectPanel.setVisibility(View.GONE);
            }
            if (shapes.size() != 0) {
                for (int i = 0; i < shapes.size(); i++) {
                    // Entries are matched by comparing their id with the base view's id.
                    if (shapes.get(i).getId() == shape.baseView.getId()) {
                        shapes.remove(i);
                    }
                }
            } else {

                shapes.clear();
                Log.e(" ShapeView Else Size", "0");

            }

        }
    }
}
