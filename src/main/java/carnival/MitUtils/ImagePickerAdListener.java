/*
 * Ad listener for the image picker that only logs load success or failure under the tag "TAG";
 * open, leave-app and close events do nothing.
 */
package carnival.MitUtils;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

import exito.photo.frame.firework.ImagePicker.ui.imagepicker.ImagePickerActivity;

public class ImagePickerAdListener extends AdListener {
    public final ImagePickerActivity activity;

    public ImagePickerAdListener(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        Log.e("TAG", "onAdFailedToLoad: fail");
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdLoaded() {
        Log.e("TAG", "onAdLoaded: loaded");
    }

    @Override
    public void onAdClosed() {
    }
}
