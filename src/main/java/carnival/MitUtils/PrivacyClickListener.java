/*
 * Click handler that opens the privacy-policy URL from string resources in a browser through an
 * ACTION_VIEW intent.
 */
package carnival.MitUtils;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import exito.photo.frame.firework.MitUtils.AdsGridServiceUtils.ConnectivityReceiver;
import exito.photo.frame.firework.R;
import exito.photo.frame.firework.activity.SettingsActivity;

public class PrivacyClickListener implements View.OnClickListener{
    public final SettingsActivity activity;

    public PrivacyClickListener(SettingsActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        // When ConnectivityReceiver reports no connection, the tap does nothing and shows no
        // message.
        if (ConnectivityReceiver.isConnected()) {
            String url = activity.getString(R.string.privacy_url);
            final Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(browserIntent);
        }
    }
}
