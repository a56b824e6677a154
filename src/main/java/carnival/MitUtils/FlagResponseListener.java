/*
 * Volley listener for the splash screen's update check. It parses the response as JSON and stores
 * its "flag" and the saved remind-later preference on the activity. It shows the update dialog
 * when the flag is set, but after remind later only once a week has passed. Malformed JSON or a
 * missing "flag" key is only printed.
 */
package carnival.MitUtils;

import android.text.format.DateUtils;
import android.util.Log;

import exito.photo.frame.firework.activity.SplashActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class FlagResponseListener implements com.android.volley.Response.Listener<String> {

    public final SplashActivity activity;

    public FlagResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Log.e("TAG", "onResponse: "+response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            activity.newVersionAvailable = jsonObject.getBoolean("flag");
            activity.remindLater = PrefManager.getInstance().getBoolean("is_remind_me_later");

            // Time saved by the remind-later button, or 0 if none was saved; with 0 the week check
            // passes at once.
            long lastShownTime = PrefManager.getInstance().getLong("date_first_launch", 0);

            if (activity.newVersionAvailable) {
                if (activity.remindLater) {
                    // show again once a week has passed
                    if (System.currentTimeMillis() >= (lastShownTime + DateUtils.WEEK_IN_MILLIS)) {
                        SplashActivity.showUpdateDialog(activity.activity);
                    }
                } else {
                    SplashActivity.showUpdateDialog(activity.activity);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
