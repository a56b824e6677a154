/*
 * Click handler for the confirmation dialog's negative button. Unlike ConfirmDeleteListener, it
 * neither saves the "Don't ask again" choice nor removes any picture.
 */
package carnival.MitUtils;

import android.content.DialogInterface;

import exito.photo.frame.firework.activity.CreationActivity;

/**
 * CANCEL in the creations grid's confirmation dialog: only closes the dialog.
 */
public class CancelDeleteListener implements DialogInterface.OnClickListener {

    public final CreationActivity activity;

    public CancelDeleteListener(CreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
