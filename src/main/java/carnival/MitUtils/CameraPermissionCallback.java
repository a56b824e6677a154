/*
 * Permission callback the image picker uses for the camera. The need and previously-denied states
 * both request the permissions with code 103, and a grant goes straight to
 * ImagePickerActivity.captureImage. A disabled state shows a snackbar whose action is a
 * CameraRationale built on this callback.
 */
package carnival.MitUtils;

import exito.photo.frame.firework.ImagePicker.ui.imagepicker.ImagePickerActivity;
import exito.photo.frame.firework.R;

public class CameraPermissionCallback implements PermissionHelper.PermissionCallback {

    public final ImagePickerActivity activity;
    public final String[] permissions;

    public CameraPermissionCallback(ImagePickerActivity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public void onNeedPermission() {
        // Code 103 sets these results apart from the storage callback's 102.
        PermissionHelper.requestAllPermissions(activity, permissions, 103);
    }

    @Override
    public void onPermissionGranted() {
        ImagePickerActivity.captureImage(activity);
    }

    @Override
    public void onPermissionPreviouslyDenied() {
        PermissionHelper.requestAllPermissions(activity, permissions, 103);
    }

    @Override
    public void onPermissionDisabled() {
        ImagePickerActivity.getSnackBarView(activity).show(R.string.imagepicker_msg_no_camera_permission, new CameraRationale(this));
    }

}
