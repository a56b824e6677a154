/*
 * Click handler on the splash screen that opens the store through Navigator.openStore, passing the
 * splash activity's own activity field.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.firework.activity.SplashActivity;

public class SplashClickListener implements View.OnClickListener {

    public final SplashActivity activity;

    public SplashClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Navigator.openStore(this.activity.activity);
    }
}
