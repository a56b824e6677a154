/*
 * Ad listener for the crop screen that only logs. A load and a failed load are written at error
 * level under the tag "TAG", and the other callbacks are empty.
 */
package carnival.MitUtils;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

import exito.photo.frame.firework.crop.CropImageActivity;

public class CropAdListener extends AdListener {

    public final CropImageActivity activity;

    public CropAdListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        // The error code i is not part of the message.
        Log.e("TAG", "onAdFailedToLoad: fail");
    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdLoaded() {
        Log.e("TAG", "onAdLoaded: loaded");
    }

    @Override
    public void onAdLeftApplication() {

    }
}
