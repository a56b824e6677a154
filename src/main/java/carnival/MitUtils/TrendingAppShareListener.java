package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.firework.MitUtils.AdsGridServiceUtils.TrendingAppActivity;

public class TrendingAppShareListener implements View.OnClickListener {
    public final TrendingAppActivity activity;

    public TrendingAppShareListener(TrendingAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the privacy policy with the context returned by the static
        // TrendingAppActivity.getActivityContext accessor.
        Navigator.openPrivacyPolicy(TrendingAppActivity.getActivityContext(activity));
    }
}
