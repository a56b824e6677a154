package carnival.MitUtils;

import android.content.Context;
import android.view.View;

import exito.photo.frame.firework.activity.SplashActivity;

/**
 * Any click opens the store, using the splash activity's activity field as the context.
 */
public class SplashClickListener implements View.OnClickListener {

    public final SplashActivity activity;

    public SplashClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Navigator.openStore((Context) this.activity.activity);
    }
}
