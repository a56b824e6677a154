/*
 * Delayed second check scheduled by SplashRunnable. If the splash interstitial has loaded by now
 * it is shown; otherwise the splash screen moves on to its next activity without the ad.
 */
package carnival.MitUtils;

import exito.photo.frame.firework.activity.NewSplashActivity;

public class InterstitialRunnable implements Runnable {
    public final SplashRunnable splash;

    public InterstitialRunnable(SplashRunnable splash)
    {
        this.splash=splash;
    }

    @Override
    public void run() {
        if (splash.activity.interstitialAd.isLoaded()) {

            splash.activity.interstitialAd.show();
        } else {
            NewSplashActivity.startNextActivity(splash.activity);
        }
    }
}
