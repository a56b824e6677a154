/*
 * Dialog button handler that records the fixed rating string "3" through the final activity's
 * rating manager and then closes the dialog.
 */
package carnival.MitUtils;

import android.content.DialogInterface;

import exito.photo.frame.firework.activity.FinalActivity;

public class FinalRateDialogListener implements DialogInterface.OnClickListener {
    public final FinalActivity activity;

    public FinalRateDialogListener(FinalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            activity.ratingManager.saveRating(activity.appContext, "3");
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }
}
