/*
 * The snack-bar action handler. It ignores the tapped view and passes the callback's activity to
 * PermissionHelper.openSettings.
 */
package carnival.MitUtils;

import android.view.View;

/**
 * Camera permission turned off: the snack bar action opens the app's settings.
 */
public class CameraRationale implements View.OnClickListener {

    public final CameraPermissionCallback callback;

    public CameraRationale(CameraPermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        PermissionHelper.openSettings(callback.activity);
    }
}
