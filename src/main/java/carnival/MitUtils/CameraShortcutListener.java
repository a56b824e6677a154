/*
 * Click handler with the same body as the camera button listener: each click goes to
 * PermissionHelper.checkCameraPermission for the stored camera activity.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.firework.ImagePicker.ui.camera.CameraActivty;

public class CameraShortcutListener implements View.OnClickListener {
    public final CameraActivty activity;

    public CameraShortcutListener(CameraActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PermissionHelper.checkCameraPermission(activity);
    }
}
