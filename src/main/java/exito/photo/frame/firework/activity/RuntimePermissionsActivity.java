/*
 * Filters the requested permissions down to those still missing, then either reports success at
 * once or lets the system ask. Both paths end in one of the two abstract callbacks with the
 * caller's request code, so a subclass can tell its requests apart.
 */
package exito.photo.frame.firework.activity;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Base of the screens that need runtime permissions. requestAppPermissions calls
 * onPermissionGranted at once when everything is already granted, otherwise asks and answers in
 * onRequestPermissionsResult.
 */
public abstract class RuntimePermissionsActivity extends AppCompatActivity {

    public abstract void onPermissionGranted(int requestCode);

    public abstract void onPermissionDenied(int requestCode);

    public void requestStoragePermissions() {
    }

    public void requestAppPermissions(String[] permissions, int requestCode) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // From Android 13 the storage permissions are never granted; media reads need none.
            boolean storage = permission.endsWith("_EXTERNAL_STORAGE");
            // A permission counts as missing only if it is not a storage permission on Android 13
            // or later and is not yet granted. Example: READ_EXTERNAL_STORAGE and CAMERA on
            // Android 13, with CAMERA granted, leave nothing missing, so onPermissionGranted runs
            // without a dialog.
            if (!(storage && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    && ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            onPermissionGranted(requestCode);
        } else {
            // Only the missing permissions are asked for; the answer arrives in
            // onRequestPermissionsResult with the same request code.
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // One denied entry is enough to report denial for the whole request; a grant is reported
        // only after every entry passes.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                onPermissionDenied(requestCode);
                return;
            }
        }
        onPermissionGranted(requestCode);
    }
}
