/*
 * Item click handler for the settings list that opens the link of the tapped entry through
 * Navigator.openLink.
 */
package carnival.MitUtils;

import android.view.View;
import android.widget.AdapterView;

import exito.photo.frame.firework.activity.SettingsActivity;

public class SettingsItemClickListener implements AdapterView.OnItemClickListener{

    public final SettingsActivity activity;

    public SettingsItemClickListener(SettingsActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position indexes the adapter's items list directly, so that list's order
        // must match the rows shown.
        String url = activity.adapter.items.get(position).getLink();
        Navigator.openLink(activity.context, url);
    }
}
