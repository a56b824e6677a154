/*
 * Dialog button handler for the creation viewer that closes the dialog and takes no other action;
 * the stored activity is not read on click.
 */
package carnival.MitUtils;

import android.content.DialogInterface;

import exito.photo.frame.firework.activity.CreationViewActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    public final CreationViewActivity activity;

    public DismissDialogListener(CreationViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
