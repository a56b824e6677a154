/*
 * Each click opens the privacy policy through Navigator.openPrivacyPolicy, passing the trending
 * apps activity itself as the context.
 */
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
        Navigator.openPrivacyPolicy(activity);
    }
}
