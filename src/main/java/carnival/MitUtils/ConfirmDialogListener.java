/*
 * Confirms a delete dialog in the creation viewer. The click stores the dialog choice through
 * CreationActivity and removes the current photo from the activity. The dialog is dismissed only
 * after that, so it is still open while its choice is saved.
 */
package carnival.MitUtils;

import android.content.DialogInterface;

import exito.photo.frame.firework.activity.CreationActivity;
import exito.photo.frame.firework.activity.CreationViewActivity;

public class ConfirmDialogListener implements DialogInterface.OnClickListener {

    public final CreationViewActivity activity;

    public ConfirmDialogListener(CreationViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        CreationActivity.saveDeleteAlertChoice(activity, dialogInterface);
        CreationViewActivity.removeCurrentPhoto(activity);
        dialogInterface.dismiss();
    }
}
