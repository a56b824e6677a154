/*
 * Click handler that passes the settings activity's context to Navigator.openStore on each tap.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.firework.activity.SettingsActivity;

public class SettingsClickListener implements View.OnClickListener{

    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        Navigator.openStore(activity.context);
    }
}
