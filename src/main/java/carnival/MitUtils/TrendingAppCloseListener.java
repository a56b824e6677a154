/*
 * Click handler that closes the trending apps screen by finishing its activity; nothing else is
 * done on click.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.firework.MitUtils.AdsGridServiceUtils.TrendingAppActivity;

public class TrendingAppCloseListener implements View.OnClickListener {
    public final TrendingAppActivity activity;

    public TrendingAppCloseListener(TrendingAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
