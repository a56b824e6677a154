/*
 * Ad listener for the splash interstitial that sends the splash screen on to its next activity
 * once the user closes the ad.
 */
package carnival.MitUtils;

import com.google.android.gms.ads.AdListener;

import exito.photo.frame.firework.activity.NewSplashActivity;

public class SplashAdListener extends AdListener{
    public final NewSplashActivity activity;

    public SplashAdListener(NewSplashActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void onAdClosed() {
        super.onAdClosed();
        NewSplashActivity.startNextActivity(activity);
    }
}
