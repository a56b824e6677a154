/*
 * Handles the three popup entries. More apps and rate us go to Navigator only when
 * ConnectivityReceiver reports a connection, while the privacy policy opens regardless.
 */
package carnival.MitUtils;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import exito.photo.frame.firework.MitUtils.AdsGridServiceUtils.ConnectivityReceiver;
import exito.photo.frame.firework.R;

public class PopupMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final MoreAppsClickListener moreAppsListener;

    public PopupMenuItemListener(MoreAppsClickListener moreAppsListener) {
        this.moreAppsListener = moreAppsListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_moreapp:
                // When offline, the tap does nothing and gives no feedback.
                if (ConnectivityReceiver.isConnected()) {
                    Navigator.openMoreApps(moreAppsListener.activity.context);
                }
                break;
            case R.id.menu_privacy_policy:
                // Passes the activity itself, while the other two entries pass its context field.
                Navigator.openPrivacyPolicy(moreAppsListener.activity);
                break;
            case R.id.menu_rateus:
                if (ConnectivityReceiver.isConnected()) {
                    Navigator.openStore(moreAppsListener.activity.context);
                }
                break;
        }
        // Every item, including unlisted ones, is reported as handled.
        return true;
    }
}
