/*
 * Runs a bare capture flow with no gallery. onCreate reads the Config, attaches the launcher and
 * starts the permission check. The check's callbacks either request the permission with code 103,
 * start the capture, or give up. The capture result goes to the launcher, which reports back
 * through onImagesReady. Every failure path also ends in onImagesReady(null), so the screen always
 * finishes with a result.
 */
package exito.photo.frame.firework.ImagePicker.ui.camera;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import carnival.MitUtils.CameraHelper;
import carnival.MitUtils.ImageCaptureHandler;
import carnival.MitUtils.ImagePickerLauncher;
import carnival.MitUtils.ImageResultCallback;
import carnival.MitUtils.PermissionHelper;
import carnival.MitUtils.ToastUtils;
import exito.photo.frame.firework.ImagePicker.model.Config;
import exito.photo.frame.firework.ImagePicker.model.Image;
import exito.photo.frame.firework.ImagePicker.ui.imagepicker.ImagePickerActivity;
import exito.photo.frame.firework.R;

import java.io.Serializable;
import java.util.List;

/**
 * Camera-only mode: asks for the camera permission, sends the capture intent, and returns the
 * photo as a one-image "ImagePickerImages" result (RESULT_CANCELED when there is none).
 */
public class CameraActivty extends AppCompatActivity implements ImageResultCallback, PermissionHelper.PermissionCallback {

    static final int RC_CAPTURE = 101;

    private Config config;
    private final ImagePickerLauncher launcher = new ImagePickerLauncher();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = getIntent().getParcelableExtra("ImagePickerConfig");
        launcher.attachView(this);
        // After recreation the capture may still be open in the camera app. Only the saved handler
        // is restored, so no second check or capture starts.
        if (savedInstanceState != null) {
            launcher.captureHandler = (ImageCaptureHandler) savedInstanceState.getSerializable("captureHandler");
        } else {
            PermissionHelper.checkCameraPermission(this);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The cast requires the handler to be Serializable; saving it lets the handler survive
        // recreation while the camera app is open.
        outState.putSerializable("captureHandler", (Serializable) launcher.captureHandler);
    }

    @Override
    public void onNeedPermission() {
        PermissionHelper.requestAllPermissions(this, new String[]{Manifest.permission.CAMERA}, 103);
    }

    @Override
    public void onPermissionGranted() {
        // With no usable camera the screen ends at once, with no image.
        if (CameraHelper.isCameraAvailable(this)) {
            launcher.startCapture(this, config, RC_CAPTURE);
        } else {
            onImagesReady(null);
        }
    }

    @Override
    public void onPermissionPreviouslyDenied() {
        // A prior denial is not explained to the user; the permission is simply requested again.
        onNeedPermission();
    }

    @Override
    public void onPermissionDisabled() {
        ToastUtils.show(this, R.string.imagepicker_msg_no_camera_permission);
        onImagesReady(null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not checked and only the first result is read. An empty array counts
        // as a denial and ends the screen.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted();
        } else {
            onPermissionDisabled();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Anything but a successful capture, including a cancelled camera app, ends the screen
        // with RESULT_CANCELED.
        if (requestCode == RC_CAPTURE && resultCode == RESULT_OK) {
            launcher.handleCaptureResult(this, data, config);
        } else {
            onImagesReady(null);
        }
    }

    @Override
    public void onImagesReady(final List<Image> images) {
        // Posted to the UI thread so the result can be delivered from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ImagePickerActivity.returnImages(CameraActivty.this, images);
                // Zero animations make the screen close without a transition.
                overridePendingTransition(0, 0);
            }
        });
    }
}
