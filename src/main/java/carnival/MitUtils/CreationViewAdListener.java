/*
 * Acts only when an interstitial closes: it finishes the creation viewer and then requests a new
 * interstitial for it; a loaded ad does nothing.
 */
package carnival.MitUtils;

import com.google.android.gms.ads.AdListener;

import exito.photo.frame.firework.activity.CreationViewActivity;

public class CreationViewAdListener extends AdListener {

    public final CreationViewActivity activity;

    public CreationViewAdListener(CreationViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdClosed() {
        activity.finish();
        CreationViewActivity.requestNewInterstitial(activity);
    }
}
