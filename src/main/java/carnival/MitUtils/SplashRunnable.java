/*
 * First ad check on the splash screen. A loaded interstitial is shown at once; otherwise
 * InterstitialRunnable is posted to try one more time after getAdDelay milliseconds.
 */
package carnival.MitUtils;

import android.os.Handler;

import exito.photo.frame.firework.activity.NewSplashActivity;

public class SplashRunnable implements Runnable {
    public final NewSplashActivity activity;

    public SplashRunnable(NewSplashActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void run() {
        if (activity.interstitialAd.isLoaded()) {

            activity.interstitialAd.show();
        } else {
            // The no-argument Handler binds to the current thread's looper, so run must execute on
            // a looper thread such as the main thread.
            final Handler handler = new Handler();
            handler.postDelayed(new InterstitialRunnable(this),
                    NewSplashActivity.getAdDelay());

        }

    }
}
