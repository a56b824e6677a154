/*
 * Dialog button handler for the editor that only dismisses the dialog; the EditActivity it holds
 * is not read in onClick.
 */
package carnival.MitUtils;

import android.content.DialogInterface;

import exito.photo.frame.firework.activity.EditActivity;

public class DismissListener implements DialogInterface.OnClickListener {

    public final EditActivity activity;

    public DismissListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
