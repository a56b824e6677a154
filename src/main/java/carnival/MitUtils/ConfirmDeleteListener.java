/*
 * Click handler for the confirmation dialog's positive button. It works through two static
 * CreationActivity helpers and then closes the dialog.
 */
package carnival.MitUtils;

import android.content.DialogInterface;

import exito.photo.frame.firework.activity.CreationActivity;

/**
 * DELETE in the creations grid's confirmation dialog: keeps the "Don't ask again" choice and
 * deletes the selected pictures.
 */
public class ConfirmDeleteListener implements DialogInterface.OnClickListener {

    public final CreationActivity activity;

    public ConfirmDeleteListener(CreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Runs first, while the dialog and the choice it shows are still open, because the helper
        // is given this dialog.
        CreationActivity.saveDeleteAlertChoice(activity, dialogInterface);
        // Removal happens only after the choice has been stored, so the choice is kept even if
        // removing the pictures fails.
        CreationActivity.removeSelectedPhotos(activity);
        dialogInterface.dismiss();
    }
}
