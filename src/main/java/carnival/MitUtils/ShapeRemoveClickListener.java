package carnival.MitUtils;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import exito.photo.frame.firework.ShapeUtils.ShapeView;

import java.util.ArrayList;

/**
 * Removes a shape from the editor on tap, unless the shape is locked.
 */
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
            // The parent's click handler runs before the view is removed.
            shape.parentLayout.performClick();
            shape.parentLayout.removeView(shape.baseView);
            final ArrayList<EditorShape> text = EditorState.shapes;
            // Size is checked before removal, so 1 means the last shape is going and the editor
            // falls back to its main panel.
            if (text.size() == 1) {
                shape.mainPanel.setVisibility(View.VISIBLE);
                shape.shapeOptionsPanel.setVisibility(View.GONE);
                shape.toolPanel.setVisibility(View.GONE);
            }
            if (text.size() != 0) {
                for (int l = 0; l < text.size(); l++) {
                    // List entries are matched to the removed view by view id.
                    if (text.get(l).getViewId() == shape.baseView.getId()) {
                        text.remove(l);
                    }
                }
            } else {

                text.clear();
                Log.e(" ShapeView Else Size", "0");

            }

        }
    }
}
