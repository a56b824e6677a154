/*
 * Fetches promoted-app listings for the activity from two remote endpoints under one base URL and
 * keeps them in memory. The constructor gets the base from LoadMakSekure and creates four empty
 * lists. When ConnectivityReceiver reports a connection, it calls start. That queues a
 * download_app POST on every call except the one that first sets the install flag, and a
 * display_ads POST every time. Both go through the shared AppController queue and finish
 * asynchronously. The display response is parsed into the four lists by place id, and each filled
 * place triggers the listener. The download response is kept as raw text.
 */
package carnival.MitUtils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import exito.photo.frame.firework.MitUtils.AdsGridServiceUtils.AppController;
import exito.photo.frame.firework.MitUtils.AdsGridServiceUtils.ConnectivityReceiver;
import exito.photo.frame.firework.MitUtils.LoadMakSekure;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdsLoader {
    /**
     * Raw body of the latest download_app response, stored unparsed; it stays empty until one
     * arrives, and nothing in this class reads it.
     */
    public String adsResponse = "";
    /**
     * The four lists hold AppItems from places 1, 2, 4 and 7. They are created empty in the
     * constructor and only ever appended to here, never cleared, so each further start adds the
     * same entries again.
     */
    public ArrayList<AppItem> firstAds;

    public int index = 0;
    public ArrayList<AppItem> fourthAds;
    public String base, secondary = "";
    public LoadMakSekure loadMakSekure;
    /**
     * Read once in the constructor; within this class it is only written to the log.
     */
    public String country;
    public ArrayList<AppItem> seventhAds;
    public ArrayList<AppItem> secondAds;


    public Activity activity;

    /**
     * Receives one onAdsChanged per parsed place that has a list. It is taken from the activity
     * when the activity implements the interface; otherwise it has to be set through
     * setAdsListener before a display response is parsed.
     */
    public AdsChangeListener adsListener;

    /**
     * Boolean key of the first-launch flag; being static and not final, a change here affects
     * every instance.
     */
    public static String installPrefName = "install_pref";

    public interface AdsChangeListener {
        void onAdsChanged();
    }

    public AdsLoader(Activity activity) {
        this.activity = activity;

        // The telephony service reports the country of the network the device is currently on, not
        // the device locale.
        country = ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkCountryIso();
        Log.e("TAG", "Country Code: " + country);

        loadMakSekure = new LoadMakSekure(activity);
        // Endpoint names are appended to this string directly, with no separator added between
        // them.
        base = loadMakSekure.MitAdsService();
        firstAds = new ArrayList<>();
        secondAds = new ArrayList<>();
        fourthAds = new ArrayList<>();
        seventhAds = new ArrayList<>();
        // An activity that implements AdsChangeListener gets updates without having to call
        // setAdsListener.
        if (activity instanceof AdsChangeListener) adsListener = (AdsChangeListener) activity;
        // With no connection nothing is requested; start is public, so a caller can run it later.
        if (ConnectivityReceiver.isConnected()) start();

    }

    /**
     * Replaces any listener adopted from the activity; every later parse notifies only the new
     * one.
     */
    public void setAdsListener(AdsChangeListener listener) {
        adsListener = listener;
    }

    public void start() {
        // isFirstLaunch sets the flag as a side effect, so download_app is skipped only on the
        // call that sets it and sent on every call after.
        if (!isFirstLaunch()) loadDownloadApp();
        loadDisplayAds();
    }

    // Returns whether the install flag was not yet set, setting it if not
    private boolean isFirstLaunch() {
        // The flag lives in a preferences file named after the package. apply writes in the
        // background. The first call returns true, later calls false.
        SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        boolean ran = prefs.getBoolean(installPrefName, false);
        if (!ran) {
            prefs.edit().putBoolean(installPrefName, true).apply();
        }
        return !ran;
    }

    private void loadDisplayAds() {
        try {
            String url = base + "display_ads";
            // POST with no body; on failure the error handler does nothing, so the lists keep
            // whatever they already held.
            StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    parseAds(s);
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                }
            });
            // The request is only queued here; this try covers building and queuing, while parsing
            // errors are caught separately in parseAds.
            AppController.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseAds(String json) {

        try {
            // Expected shape: an object whose "places" array holds objects with a string "id" and
            // an "ads" array of objects with "name", "package_name" and "icon". Any id other than
            // 1, 2, 4 or 7 is skipped.
            JSONObject response = new JSONObject(json);
            JSONArray places = response.getJSONArray("places");
            for (int i = 0; i < places.length(); i++) {
                JSONObject rawData = places.getJSONObject(i);
                String placeId = rawData.getString("id");
                // For a place with id "2" holding two ads, two AppItems go into secondAds and
                // notifySecondAds fires once, after the inner loop.
                if (placeId.equalsIgnoreCase("1")) {
                    JSONArray ads = rawData.getJSONArray("ads");
                    for (int j = 0; j < ads.length(); j++) {
                        JSONObject appData = ads.getJSONObject(j);
                        String name = appData.getString("name");
                        String pkg = appData.getString("package_name");
                        String icon = appData.getString("icon");
                        AppItem item = new AppItem();
                        item.setName(name);
                        item.setPackageName(pkg);
                        item.setIcon(icon);
                        firstAds.add(item);
                    }
                    notifyFirstAds();
                }

                if (placeId.equalsIgnoreCase("2")) {
                    JSONArray ads = rawData.getJSONArray("ads");
                    for (int j = 0; j < ads.length(); j++) {
                        JSONObject appData = ads.getJSONObject(j);
                        String name = appData.getString("name");
                        String pkg = appData.getString("package_name");
                        String icon = appData.getString("icon");

                        AppItem item = new AppItem();
                        item.setName(name);
                        item.setPackageName(pkg);
                        item.setIcon(icon);
                        secondAds.add(item);
                    }

                    notifySecondAds();
                }

                if (placeId.equalsIgnoreCase("4")) {
                    JSONArray ads = rawData.getJSONArray("ads");
                    for (int j = 0; j < ads.length(); j++) {
                        JSONObject appData = ads.getJSONObject(j);
                        String name = appData.getString("name");
                        String pkg = appData.getString("package_name");
                        String icon = appData.getString("icon");

                        AppItem item = new AppItem();
                        item.setName(name);
                        item.setPackageName(pkg);
                        item.setIcon(icon);
                        fourthAds.add(item);
                    }

                    notifyFourthAds();
                }

                if (placeId.equalsIgnoreCase("7")) {
                    JSONArray ads = rawData.getJSONArray("ads");
                    for (int j = 0; j < ads.length(); j++) {
                        JSONObject appData = ads.getJSONObject(j);
                        String name = appData.getString("name");
                        String pkg = appData.getString("package_name");
                        String icon = appData.getString("icon");

                        AppItem item = new AppItem();
                        item.setName(name);
                        item.setPackageName(pkg);
                        item.setIcon(icon);
                        seventhAds.add(item);
                    }
                    notifySeventhAds();
                }
            }

        } catch (JSONException e) {
            // A missing key or wrong type stops the rest of the parse; items already added stay in
            // their lists, and the place being read sends no notification.
            e.printStackTrace();
        }

    }

    private void notifyFirstAds() {
        // The constructor creates all four lists, so this check always passes and each call
        // reaches the listener, which is not told which list changed.
        if (firstAds != null) adsListener.onAdsChanged();
    }

    private void notifySecondAds() {
        if (secondAds != null) adsListener.onAdsChanged();
    }


    private void notifyFourthAds() {
        if (fourthAds != null) adsListener.onAdsChanged();
    }

    private void notifySeventhAds() {
        if (seventhAds != null) adsListener.onAdsChanged();

    }

    private void loadDownloadApp() {
        try {
            String url = base + "download_app";
            StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    Log.e("TAG", "onResponse: download" + s);
                    // Overwritten by each response; the listener is not notified when it changes.
                    adsResponse = s;
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                }
            });
            AppController.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
