/*
 * Dialog button handler that only dismisses the dialog. The final activity it holds is not
 * touched, so nothing else happens on that button.
 */
package carnival.MitUtils;

import android.content.DialogInterface;

import exito.photo.frame.firework.activity.FinalActivity;

public class FinalCancelDialogListener implements DialogInterface.OnClickListener {
    public final FinalActivity activity;

    public FinalCancelDialogListener(FinalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
