/*
 * AdMob listener that ignores the error code it is given. Both callbacks log at error level under
 * the tag "TAG" and change nothing on screen.
 */
package carnival.MitUtils;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

import exito.photo.frame.firework.activity.CreationActivity;

/**
 * Banner listener of the creations grid that only logs load success or failure.
 */
public class BannerAdListener extends AdListener {
    public final CreationActivity activity;

    public BannerAdListener(CreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        Log.e("TAG", "onAdFailedToLoad: fail");
    }

    @Override
    public void onAdLoaded() {
        Log.e("TAG", "onAdLoaded: loaded");
    }
}
