package carnival.MitUtils;

import android.view.View;
import android.widget.AdapterView;

import exito.photo.frame.firework.MitUtils.AdsGridServiceUtils.TrendingAppActivity;

public class TrendingAppItemClickListener implements AdapterView.OnItemClickListener {
    public final TrendingAppActivity activity;

    public TrendingAppItemClickListener(TrendingAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid position indexes fourthAds directly, so the adapter must show that list
        // in the same order, or get throws.
        String link = activity.adsData.fourthAds.get(position).getLink();
        Navigator.openLink(activity, link);
    }
}
