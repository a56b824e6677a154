/*
 * Dialog button handler that calls the final activity's exitApp and then dismisses the dialog.
 */
package carnival.MitUtils;

import android.content.DialogInterface;

import exito.photo.frame.firework.activity.FinalActivity;

public class FinalExitDialogListener implements DialogInterface.OnClickListener {
    public final FinalActivity activity;

    public FinalExitDialogListener(FinalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // exitApp runs before dismiss, so the dialog is still showing while exitApp executes.
        activity.exitApp();
        dialogInterface.dismiss();
    }
}
