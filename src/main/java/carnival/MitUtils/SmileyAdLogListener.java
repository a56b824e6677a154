/*
 * Ad listener for the smiley screen that only logs load success and failure under "TAG"; unlike
 * SmileyAdClosedListener, it takes no action when the ad closes.
 */
package carnival.MitUtils;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

import exito.photo.frame.firework.activity.SmileyActivity;

public class SmileyAdLogListener extends AdListener {
    public final SmileyActivity activity;

    public SmileyAdLogListener(SmileyActivity activity) {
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
