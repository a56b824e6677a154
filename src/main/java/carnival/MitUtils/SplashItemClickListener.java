package carnival.MitUtils;

import android.view.View;
import android.widget.AdapterView;

import exito.photo.frame.firework.activity.SplashActivity;

public class SplashItemClickListener implements AdapterView.OnItemClickListener {

    public final SplashActivity activity;

    public SplashItemClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position indexes the ads manager's firstAds directly, so they must be in
        // the same order as the list shown.
        String link = activity.adsManager.firstAds.get(position).getLink();
        Navigator.openLink(activity.activity, link);
    }
}
