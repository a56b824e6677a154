/*
 * Each click opens the privacy policy through Navigator.openPrivacyPolicy, passing the exit
 * activity's stored context field rather than the activity itself.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.firework.activity.ExitActivity;

public class ExitShareListener implements View.OnClickListener {
    public final ExitActivity activity;

    public ExitShareListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Navigator.openPrivacyPolicy(activity.context);
    }
}
