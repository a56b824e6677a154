/*
 * On the dialog's button, hides the shape, sticker and clip art controls, renders the edit and
 * sticker layouts into the static EditorState.finalBitmap, opens FinalActivity and dismisses the
 * dialog.
 */
package carnival.MitUtils;

import android.content.DialogInterface;
import android.content.Intent;

import exito.photo.frame.firework.activity.EditActivity;
import exito.photo.frame.firework.activity.FinalActivity;

public class SaveAndOpenListener implements DialogInterface.OnClickListener {

    public final EditActivity activity;

    public SaveAndOpenListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.hideShapeControls();
        activity.hideStickerControls();
        activity.hideClipArtControls();
        // Controls are hidden first so they are left out of the captured layouts; the bitmap is
        // passed through static state, not the intent.
        EditorState.finalBitmap = EditorState.createFinalBitmap(activity.editLayout, activity.stickerLayout);
        Intent intent = new Intent(activity, FinalActivity.class);
        activity.startActivity(intent);
        dialogInterface.dismiss();
    }
}
