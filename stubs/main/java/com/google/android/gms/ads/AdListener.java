/*
 * Stand-in for Google Mobile Ads' AdListener (the ad service is not rebuilt).
 * Only the callbacks the app overrides; the stand-in ads never load, so only onAdFailedToLoad is
 * called.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
