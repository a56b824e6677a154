/*
 * Click handler for the add-text dialog's negative button. It only dismisses the dialog, reads
 * nothing from the input field and calls nothing on the activity.
 */
package carnival.MitUtils;

import android.content.DialogInterface;

import exito.photo.frame.firework.activity.AddtextActivity;

/**
 * CANCEL of the add-text dialog: closes it and keeps the preview text.
 */
public class AddTextCancelListener implements DialogInterface.OnClickListener {

    public final AddtextActivity activity;

    public AddTextCancelListener(AddtextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
