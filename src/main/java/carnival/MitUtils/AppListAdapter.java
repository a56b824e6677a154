/*
 * Binds AppItem entries to grid rows, showing each app's name and a network-loaded icon. getView
 * reuses a recycled row when one is passed in and reads its cached AppViewHolder from the view
 * tag. It inflates the layout and looks up the child views only when convertView is null.
 */
package carnival.MitUtils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

import exito.photo.frame.firework.MitUtils.AdsGridServiceUtils.AppController;
import exito.photo.frame.firework.R;

import java.util.ArrayList;

public class AppListAdapter extends ArrayAdapter<AppItem> {

    /**
     * Layout inflated for each new row; it must contain the appicon and txt_grid_appname views
     * that getView looks up.
     */
    public int layoutResId;
    public Context context;
    public ArrayList<AppItem> items = new ArrayList<>();

    public AppListAdapter(Context context, int layoutResourceId, ArrayList<AppItem> items) {
        super(context, layoutResourceId, items);
        this.layoutResId = layoutResourceId;
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        final AppViewHolder appViewHolder;
        if (row == null) {
            // The context is cast to Activity, so an adapter built with any other Context fails
            // here on its first new row.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResId, parent, false);
            appViewHolder = new AppViewHolder();
            appViewHolder.icon = row.findViewById(R.id.appicon);
            appViewHolder.name = row.findViewById(R.id.txt_grid_appname);
            // Selecting the label lets a marquee ellipsize set in the layout scroll long names.
            appViewHolder.name.setSelected(true);
            row.setTag(appViewHolder);
        } else {
            appViewHolder = (AppViewHolder) row.getTag();
        }
        final AppItem item = items.get(position);
        // Icons are fetched through the shared Volley ImageLoader held by AppController.
        appViewHolder.icon.setImageUrl(item.getIconUrl(), AppController.getInstance().getImageLoader());
        appViewHolder.name.setText(item.getName());
        return row;
    }

    private class AppViewHolder {
        public TextView name;
        public NetworkImageView icon;
    }
}
