/*
 * Dialog button handler that ignores which button and dialog it received and hands off to
 * Navigator.openStore with the stored activity.
 */
package carnival.MitUtils;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The update dialog's "Update" button: opens this app's store page.
 */
public class UpdateClickListener implements DialogInterface.OnClickListener {

    public final Activity activity;

    public UpdateClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Navigator.openStore(activity);
    }
}
