/*
 * Click handler for an unlocked shape that hides the navigation menu and the shape, frame and
 * effect panels and shows the opacity panel.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.firework.ShapeUtils.ShapeView;

public class ShapeEditClickListener implements View.OnClickListener{
    public final ShapeView shape;

    public ShapeEditClickListener(ShapeView shape)
    {
        this.shape=shape;
    }
    @Override
    public void onClick(View v) {

        if (!shape.locked) {
            shape.navMenu.setVisibility(View.GONE);
            shape.shapePanel.setVisibility(View.GONE);
            shape.framePanel.setVisibility(View.GONE);
            shape.effectPanel.setVisibility(View.GONE);
            shape.opacityPanel.setVisibility(View.VISIBLE);

            // A new listener replaces any earlier one on each click, so the seek bar always drives
            // the shape opened last.
            shape.opacitySeekBar.setOnSeekBarChangeListener(new ShapeSeekBarListener(this));

        }}
}
