/*
 * Decides which of four callbacks to fire for one runtime permission. It combines the platform's
 * grant check, its rationale flag and a per-permission "asked" flag kept in the private
 * ImagePickerPermissions preferences. Callers then act on the callback: they request through
 * requestAllPermissions and read the answer in their onRequestPermissionsResult, or they send the
 * user to the app settings.
 */
package carnival.MitUtils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import exito.photo.frame.firework.ImagePicker.ui.camera.CameraActivty;

/**
 * Sorts a runtime permission into granted, never asked, denied before, or turned off ("don't ask
 * again", known by having asked before with no rationale to show), and tells the callback.
 */
public class PermissionHelper {

    public interface PermissionCallback {
        void onNeedPermission();

        void onPermissionGranted();

        void onPermissionPreviouslyDenied();

        void onPermissionDisabled();
    }

    public static void checkPermission(Activity activity, String permission, PermissionCallback callback) {
        SharedPreferences asked = activity.getSharedPreferences("ImagePickerPermissions", Context.MODE_PRIVATE);
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onPermissionGranted();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            callback.onPermissionPreviouslyDenied();
        } else if (asked.getBoolean(permission, false)) {
            callback.onPermissionDisabled();
        } else {
            // Recorded before the callback requests, so a later call that finds no rationale reads
            // "disabled". Trace: the first check sets the flag and asks; after one denial the
            // rationale is true; after "don't ask again" the rationale is false with the flag set.
            asked.edit().putBoolean(permission, true).apply();
            callback.onNeedPermission();
        }
    }

    public static void checkCameraPermission(CameraActivty activity) {
        // The camera screen acts as its own callback.
        checkPermission(activity, Manifest.permission.CAMERA, activity);
    }

    public static void requestAllPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void openSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
