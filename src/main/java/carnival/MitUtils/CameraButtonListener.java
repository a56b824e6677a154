/*
 * Click listener that hands every click on its view to PermissionHelper.checkCameraPermission,
 * passing the camera activity it was built with.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.firework.ImagePicker.ui.camera.CameraActivty;

public class CameraButtonListener implements View.OnClickListener {
    public final CameraActivty activity;

    public CameraButtonListener(CameraActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PermissionHelper.checkCameraPermission(activity);
    }
}
