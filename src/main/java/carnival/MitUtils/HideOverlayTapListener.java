/*
 * Click handler with the same steps as the overlay click listener. It drops the image selection,
 * restores the navigation menu if the opacity panel was visible, and then calls
 * EditActivity.hideAllControls.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.firework.activity.EditActivity;

public class HideOverlayTapListener implements View.OnClickListener {
    public final EditActivity activity;

    public HideOverlayTapListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.imageSelected = false;
        if (this.activity.shapeOpacityLayout.getVisibility() == View.VISIBLE) {
            this.activity.shapeOpacityLayout.setVisibility(View.GONE);
            this.activity.navigationMenuLayout.setVisibility(View.VISIBLE);
        }
        EditActivity.hideAllControls(this.activity);
    }
}
