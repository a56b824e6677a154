/*
 * Click handler that clears the edit screen's image selection and swaps the shape opacity panel
 * back to the navigation menu when the panel is showing. It then passes the activity to
 * EditActivity.hideAllControls.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.firework.activity.EditActivity;

public class HideOverlayClickListener implements View.OnClickListener {
    public final EditActivity activity;

    public HideOverlayClickListener(EditActivity activity) {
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
