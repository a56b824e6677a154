/*
 * Reports whether there is an active network that is connected or still connecting. It asks
 * through AppController's instance, so it only works after the Application's onCreate has run.
 */
package exito.photo.frame.firework.MitUtils.AdsGridServiceUtils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a network connection, asking the Application's context.
 */
public class ConnectivityReceiver {

    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) AppController.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // When there is no active network, info is null, which counts as not connected.
        return info != null && info.isConnectedOrConnecting();
    }
}
