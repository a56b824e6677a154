/*
 * Click handler for the add-text dialog's positive button. It reads the activity's input field at
 * the moment of the click, passes the string to AddtextActivity's static updatePreviewText, and
 * then dismisses the dialog.
 */
package carnival.MitUtils;

import android.content.DialogInterface;

import exito.photo.frame.firework.activity.AddtextActivity;

/**
 * OK of the add-text dialog: the typed text becomes the preview text (an empty one keeps it).
 */
public class AddTextOkListener implements DialogInterface.OnClickListener {

    public final AddtextActivity activity;

    public AddTextOkListener(AddtextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The field is read here rather than when the listener is built, so the text typed last is
        // the text used.
        AddtextActivity.updatePreviewText(activity, activity.textInputField.getText().toString());
        dialog.dismiss();
    }
}
