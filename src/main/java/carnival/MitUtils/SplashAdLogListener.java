/*
 * Ad listener for the splash screen that only logs load success and failure under "TAG"; open,
 * leave-app and close events do nothing.
 */
package carnival.MitUtils;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

import exito.photo.frame.firework.activity.SplashActivity;

public class SplashAdLogListener extends AdListener {

    public final SplashActivity activity;

    public SplashAdLogListener(SplashActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onAdFailedToLoad(int i) {
        Log.e("TAG", "onAdFailedToLoad: fail");
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLoaded() {
        Log.e("TAG", "onAdLoaded: loaded");
    }

    @Override
    public void onAdClosed() {
    }
}
