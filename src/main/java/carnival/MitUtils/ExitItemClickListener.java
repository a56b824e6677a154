package carnival.MitUtils;

import android.view.View;
import android.widget.AdapterView;

import exito.photo.frame.firework.activity.ExitActivity;

public class ExitItemClickListener implements AdapterView.OnItemClickListener {
    public final ExitActivity activity;

    public ExitItemClickListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes secondAds directly, so it must match the adapter's item order, or get
        // throws.
        String link = activity.adsData.secondAds.get(position).getLink();
        Navigator.openLink(activity.context, link);
    }
}
