/*
 * Ad listener that writes load success and load failure to the error log under the tag TAG. The
 * open, close and left-application callbacks only call the AdListener defaults.
 */
package carnival.MitUtils;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

import exito.photo.frame.firework.activity.FinalActivity;

public class FinalAdLogListener extends AdListener {
    public final FinalActivity activity;

    public FinalAdLogListener(FinalActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        Log.e("TAG", "onAdLoaded: loaded");
    }

    @Override
    public void onAdFailedToLoad(int i) {
        // Only a fixed message is logged; the error code in i is not written.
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
