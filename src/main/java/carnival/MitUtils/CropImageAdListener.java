/*
 * When the interstitial closes, crops the image and then requests the next ad load for the
 * activity; a finished load triggers nothing.
 */
package carnival.MitUtils;

import com.google.android.gms.ads.AdListener;

import exito.photo.frame.firework.crop.CropImageActivity;

public class CropImageAdListener extends AdListener {

    public final CropImageActivity activity;

    public CropImageAdListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdClosed() {

        activity.cropImage();
        CropImageActivity.requestAdLoad(activity);
    }
}
