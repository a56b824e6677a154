/*
 * Permission callback the image picker uses for storage. The need and previously-denied states
 * both request the permissions with code 102, and a grant loads images through
 * ImagePickerActivity.loadData. A disabled state shows a snackbar whose action is a
 * WriteStorageRationale built on this callback.
 */
package carnival.MitUtils;

import exito.photo.frame.firework.ImagePicker.ui.imagepicker.ImagePickerActivity;
import exito.photo.frame.firework.R;

public class StoragePermissionCallback implements PermissionHelper.PermissionCallback {

    public final ImagePickerActivity activity;
    public final String[] permissions;

    public StoragePermissionCallback(ImagePickerActivity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public void onNeedPermission() {
        // Code 102 sets these results apart from the camera callback's 103.
        PermissionHelper.requestAllPermissions(activity, permissions, 102);
    }

    @Override
    public void onPermissionGranted() {
        ImagePickerActivity.loadData(activity);
    }

    @Override
    public void onPermissionPreviouslyDenied() {
        PermissionHelper.requestAllPermissions(activity, permissions, 102);
    }

    @Override
    public void onPermissionDisabled() {
        ImagePickerActivity.getSnackBarView(activity).show(R.string.imagepicker_msg_no_write_external_storage_permission, new WriteStorageRationale(this));
    }
}
