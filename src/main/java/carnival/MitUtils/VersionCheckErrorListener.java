/*
 * Handles the failure side of the version check by writing the Volley error to the log under the
 * tag TAG. Nothing is retried and the activity is left untouched.
 */
package carnival.MitUtils;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import exito.photo.frame.firework.activity.SplashActivity;

/**
 * A failed version check is only logged; the splash stays usable.
 */
public class VersionCheckErrorListener implements Response.ErrorListener {

    public final SplashActivity activity;

    public VersionCheckErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("TAG", "version check failed: " + error);
    }
}
