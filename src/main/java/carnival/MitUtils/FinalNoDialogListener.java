/*
 * Dialog button handler whose whole effect is dismissing the dialog. The button argument is
 * ignored, so any button it is attached to behaves the same.
 */
package carnival.MitUtils;

import android.content.DialogInterface;

import exito.photo.frame.firework.activity.FinalActivity;

public class FinalNoDialogListener implements DialogInterface.OnClickListener {
    public final FinalActivity activity;

    public FinalNoDialogListener(FinalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
