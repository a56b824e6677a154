/*
 * On click, shows the crop screen's interstitial if one has loaded; otherwise it crops at once, so
 * a missing ad never holds up the crop.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.firework.crop.CropImageActivity;

public class InterstitialClickListener implements View.OnClickListener {

    public final CropImageActivity activity;

    public InterstitialClickListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        } else {
            activity.cropImage();
        }
    }
}
