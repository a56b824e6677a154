/*
 * Ad listener that ignores loading. When the ad is closed, it finishes the final activity and then
 * runs FinalActivity.afterAdClosed with that same activity.
 */
package carnival.MitUtils;

import com.google.android.gms.ads.AdListener;

import exito.photo.frame.firework.activity.FinalActivity;

public class FinalAdCloseListener extends AdListener {
    public final FinalActivity activity;

    public FinalAdCloseListener(FinalActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClosed() {
        activity.finish();
        FinalActivity.afterAdClosed(activity);
    }
}
