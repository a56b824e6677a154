package carnival.MitUtils;

import android.view.View;

/**
 * Storage permission turned off: the snack bar action opens the app's settings.
 */
public class WriteStorageRationale implements View.OnClickListener {

    public final StoragePermissionCallback callback;

    public WriteStorageRationale(StoragePermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        PermissionHelper.openSettings(callback.activity);
    }
}
