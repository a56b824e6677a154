/*
 * On click, shows a popup menu anchored to the tapped view and relabels its more-apps entry with a
 * red "(Ads)" suffix. Item selection goes to PopupMenuItemListener, which reaches the activity
 * through this listener.
 */
package carnival.MitUtils;

import android.text.Html;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import exito.photo.frame.firework.R;
import exito.photo.frame.firework.activity.ExitActivity;

public class MoreAppsClickListener implements View.OnClickListener {
    public final ExitActivity activity;

    public MoreAppsClickListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PopupMenu menu = new PopupMenu(activity, v);
        menu.getMenuInflater().inflate(R.menu.main_page_menu, menu.getMenu());

        // main_page_menu must contain menu_moreapp, or findItem returns null and setTitle throws.
        menu.getMenu().findItem(R.id.menu_moreapp).setTitle(Html.fromHtml(
                "More Apps" + "&nbsp;&nbsp;" + "<font color='#EE0000'>(Ads)</font>"));

        menu.setOnMenuItemClickListener(new PopupMenuItemListener(this));
        menu.show();
    }
}
