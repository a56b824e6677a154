/*
 * Remind-later button handler: on a first press it records the current time in SplashActivity and
 * in preferences and sets is_remind_me_later, then dismisses the dialog.
 */
package carnival.MitUtils;

import android.content.DialogInterface;

import exito.photo.frame.firework.activity.SplashActivity;

public final class RemindLaterDialogListener implements DialogInterface.OnClickListener {

    public RemindLaterDialogListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only a zero time is replaced, so later presses keep the first stored timestamp that the
        // weekly check counts from.
        if (SplashActivity.getLastShownTime() == 0) {
            SplashActivity.setLastShownTime(System.currentTimeMillis());
            PrefManager.getInstance().putLong("date_first_launch", SplashActivity.getLastShownTime());
            PrefManager.getInstance().putBoolean("is_remind_me_later", true);
        }
        dialog.dismiss();
    }
}
