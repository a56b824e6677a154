/*
 * Ad listener for the splash screen whose close starts ExitActivity and then calls
 * SplashActivity.reloadInterstitialAd; load events are ignored.
 */
package carnival.MitUtils;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import exito.photo.frame.firework.activity.ExitActivity;
import exito.photo.frame.firework.activity.SplashActivity;

public class SplashAdClosedListener extends AdListener {
    public final SplashActivity activity;

    public SplashAdClosedListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClosed() {
        // Runs on every close, so each dismissed interstitial opens ExitActivity, with no Intent
        // flags set.
        activity.startActivity(new Intent(activity, ExitActivity.class));
        SplashActivity.reloadInterstitialAd(activity);
    }
}
