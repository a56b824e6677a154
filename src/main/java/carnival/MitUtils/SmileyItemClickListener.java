/*
 * Grid tap handler for the smiley picker. It sets smileySelected, stores the position, gives the
 * tapped cell the selector background and checks it in smileyGrid; SmileyAdClosedListener reads
 * the flag and the position later.
 */
package carnival.MitUtils;

import android.view.View;
import android.widget.AdapterView;

import exito.photo.frame.firework.R;
import exito.photo.frame.firework.activity.SmileyActivity;

public class SmileyItemClickListener implements AdapterView.OnItemClickListener {
    public final SmileyActivity activity;

    public SmileyItemClickListener(SmileyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.smileySelected = true;
        SmileyActivity.setSelectedPosition(activity, position);
        view.setBackgroundResource(R.drawable.smiley_selector);
        activity.smileyGrid.setItemChecked(position, true);
    }
}
