/*
 * Ad listener for the main screen that logs load success and load failure at error level under the
 * tag TAG. Every other callback just runs the AdListener default.
 */
package carnival.MitUtils;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

import exito.photo.frame.firework.activity.MainActivity;

public class MainAdLogListener extends AdListener {
    public final MainActivity activity;

    public MainAdLogListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        Log.e("TAG", "onAdLoaded: loaded");
    }

    @Override
    public void onAdFailedToLoad(int i) {
        // The failure code i is not part of the logged message.
        Log.e("TAG", "onAdFailedToLoad: fail");
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
    }
}
