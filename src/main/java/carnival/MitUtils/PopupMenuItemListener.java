package carnival.MitUtils;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import exito.photo.frame.firework.MitUtils.AdsGridServiceUtils.ConnectivityReceiver;
import exito.photo.frame.firework.R;

/**
 * Handles the exit-screen popup menu and reaches the activity through the MoreAppsClickListener
 * that built it.
 */
public class PopupMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final MoreAppsClickListener menu;

    public PopupMenuItemListener(MoreAppsClickListener menu) {
        this.menu = menu;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_moreapp:
                // Store links open only while connected; when offline the tap does nothing.
                if (ConnectivityReceiver.isConnected()) {
                    Navigator.openMoreApps(menu.activity.context);
                }
                break;
            case R.id.menu_privacy_policy:
                Navigator.openPrivacyPolicy(menu.activity);
                break;
            case R.id.menu_rateus:
                if (ConnectivityReceiver.isConnected()) {
                    Navigator.openStore(menu.activity.context);
                }
                break;
        }
        // Returns true for every item, so the click counts as handled even when it is unknown or
        // skipped offline.
        return true;
    }
}
