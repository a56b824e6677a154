/*
 * Click handler that closes the settings activity it was built with by calling finish on each tap.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.firework.activity.SettingsActivity;

public class FinishClickListener implements View.OnClickListener{
    public final SettingsActivity activity;

    public FinishClickListener(SettingsActivity activity)
{
    this.activity=activity;
}
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
