/*
 * Runs the start screen: it loads a banner and an interstitial, asks a remote service for the
 * app's version status, and fills a grid of promoted apps when AdsLoader reports any. onCreate
 * registers CloseReceiver and sets up ads, then assigns activity, binds views, builds AdsLoader
 * and posts the version check. onDestroy unregisters the receiver. Back shows the interstitial if
 * one is loaded and otherwise opens ExitActivity, while a CLOSE_ACTION broadcast finishes this
 * screen. Static members keep the update dialog and lastShownTime shared across instances.
 */
package exito.photo.frame.firework.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import carnival.MitUtils.AdsLoader;
import carnival.MitUtils.AppListAdapter;
import carnival.MitUtils.FlagResponseListener;
import carnival.MitUtils.Navigator;
import carnival.MitUtils.RemindLaterDialogListener;
import carnival.MitUtils.SplashAdClosedListener;
import carnival.MitUtils.SplashAdLogListener;
import carnival.MitUtils.SplashClickListener;
import carnival.MitUtils.SplashItemClickListener;
import carnival.MitUtils.UpdateClickListener;
import carnival.MitUtils.VersionCheckErrorListener;
import carnival.MitUtils.VersionCheckRequest;

import com.android.volley.Request;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import exito.photo.frame.firework.MitUtils.AdsGridServiceUtils.AppController;
import exito.photo.frame.firework.MitUtils.AdsGridServiceUtils.TrendingAppActivity;
import exito.photo.frame.firework.MitUtils.LoadMakSekure;
import exito.photo.frame.firework.MitUtils.UnderlineTextView;
import exito.photo.frame.firework.R;

public class SplashActivity extends AppCompatActivity implements View.OnClickListener, AdsLoader.AdsChangeListener {

    public static final String CLOSE_ACTION = "ACTION_CLOSE";

    public static final int MAX_RETRIES = 7;
    public static long lastShownTime;
    public Boolean remindLater;
    /**
     * Static, so it holds the most recently built update dialog beyond the life of the activity
     * that created it.
     */
    public static AlertDialog updateDialog;
    public Activity activity;
    public AdView adView;
    public AdsLoader adsManager;
    public ImageView startButton;
    public ImageView trendingButton;
    public ImageView privacyButton;
    public UnderlineTextView privacyText;
    /**
     * Base address from LoadMakSekure.MitAdsService(); checkAppVersion appends the endpoint name
     * to it directly, so any separator must already be part of this value.
     */
    public String serviceUrl = "";
    public boolean newVersionAvailable = false;
    public GridView adsGrid;
    public LinearLayout adsTextLayout;

    public CloseReceiver closeReceiver;
    public InterstitialAd interstitialAd;

    public LoadMakSekure adsService;

    /**
     * Builds, stores in updateDialog and shows a cancelable dialog; UpdateClickListener, given the
     * activity, handles Update, and RemindLaterDialogListener handles Remind Me Later.
     */
    public static void showUpdateDialog(final Activity activity) {
        SplashActivity.updateDialog = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle).setTitle("New update available!").setMessage("New Update Availble to download. \nPlease Update This app to enjoy latest features.We have removed some minor bugs for you. \nThanks you.").setPositiveButton("Update", new UpdateClickListener(activity)).setNegativeButton("Remind Me Later", new RemindLaterDialogListener()).create();
        SplashActivity.updateDialog.setCancelable(true);
        SplashActivity.updateDialog.show();
    }

    private void bindViews() {
        this.adsGrid = findViewById(R.id.ads_gridview);
        this.adsTextLayout = findViewById(R.id.layout_adstext);
        this.startButton = findViewById(R.id.btn_start);
        this.privacyButton = findViewById(R.id.btn_privacypolicy);
        this.trendingButton = findViewById(R.id.btn_trendingapp);
        this.startButton.setOnClickListener(this);
        this.privacyButton.setOnClickListener(this);
        this.trendingButton.setOnClickListener(this);
    }

    private void loadInterstitialAd() {
        this.interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build());
    }

    @Override
    public void onAdsChanged() {
        // With no ads the grid and its heading keep whatever visibility they already have;
        // otherwise both are shown and a new adapter is built from firstAds on each call.
        if (this.adsManager.firstAds.size() != 0) {
            this.adsGrid.setVisibility(View.VISIBLE);
            this.adsTextLayout.setVisibility(View.VISIBLE);
            AppListAdapter adsAdapter = new AppListAdapter(this.activity, R.layout.ads_griditem, this.adsManager.firstAds);
            this.adsGrid.setAdapter(adsAdapter);
            this.adsGrid.setOnItemClickListener(new SplashItemClickListener(this));
        }
    }

    @Override
    public void onBackPressed() {
        // Does not call super and does not finish: ExitActivity is started on top of this screen.
        if (this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        } else {
            startActivity(new Intent(this, ExitActivity.class));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_privacypolicy:
                Navigator.openPrivacyPolicy(this.activity);
                return;
            case R.id.btn_start:

               // Splash is not finished here, so it stays below MainActivity in the back stack.
               startActivity(new Intent(this.getApplicationContext(),MainActivity.class));
                return;
            case R.id.btn_trendingapp:
                startActivity(new Intent(this.getApplicationContext(), TrendingAppActivity.class));
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        IntentFilter closeFilter = new IntentFilter(CLOSE_ACTION);
        this.closeReceiver = new CloseReceiver();

        // Registered here and unregistered in onDestroy. Keep the two paired, because
        // unregistering a receiver that is not registered throws. From Android 13 the app's own
        // broadcast reaches it only when registered with an export flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.registerReceiver(this.closeReceiver, closeFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(this.closeReceiver, closeFilter);
        }


        // Initializes the ads SDK before the banner and interstitial below send their first
        // requests.
        MobileAds.initialize(this, this.getString(R.string.APP_ID));
        adView = findViewById(R.id.adView);
        if (isNetworkAvailable()) {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView
                    .loadAd(adRequest);
        }
        adView.setAdListener(new SplashAdLogListener(this));

        this.interstitialAd = new InterstitialAd(this);
        // When isAdVisible is false no unit id is set and nothing is loaded, so isLoaded stays
        // false and back goes straight to ExitActivity.
        if (this.getResources().getBoolean(R.bool.isAdVisible)) {
            this.interstitialAd.setAdUnitId(getString(R.string.INTERSTIAL_ID));
            this.interstitialAd.setAdListener(new SplashAdClosedListener(this));
            this.loadInterstitialAd();
        }

        // Must be assigned before AdsLoader is built, because AdsLoader receives this.activity;
        // onAdsChanged also uses it.
        this.activity = this;
        this.bindViews();
        this.adsManager = new AdsLoader(this.activity);
        this.privacyText = this.findViewById(R.id.privacy);
        this.privacyText.setOnClickListener(new SplashClickListener(this));

        adsService = new LoadMakSekure(activity);
        // Read before checkAppVersion runs, because the request URL is built from it.
        this.serviceUrl = adsService.MitAdsService();

        this.checkAppVersion();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.unregisterReceiver(this.closeReceiver);
    }

    /**
     * Posts to serviceUrl plus check_version_code on the shared AppController request queue.
     * FlagResponseListener handles the response and VersionCheckErrorListener handles failures,
     * both bound to this activity. Exceptions thrown while building or queueing the request are
     * only printed.
     */
    public void checkAppVersion() {
        try {
            String requestUrl = serviceUrl + "check_version_code";
            VersionCheckRequest mitRequest = new VersionCheckRequest(this, Request.Method.POST, requestUrl, new FlagResponseListener(this), new VersionCheckErrorListener(this));
            AppController.getInstance().addToRequestQueue(mitRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager conn = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conn.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Inner receiver so that it can finish the enclosing SplashActivity.
     */
    class CloseReceiver extends BroadcastReceiver {

        public CloseReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("FirstReceiver", "FirstReceiver");
            // The filter registered in onCreate matches only CLOSE_ACTION, so this check passes
            // for every broadcast this registration delivers.
            if (intent.getAction().equals(CLOSE_ACTION)) {

                SplashActivity.this.finish();
            }
        }
    }

    /**
     * Static setter that returns the stored value; the timestamp lives on the class, not on an
     * instance.
     */
    public static long setLastShownTime(long value) {
        SplashActivity.lastShownTime = value;
        return value;
    }

    public static long getLastShownTime() {
        return SplashActivity.lastShownTime;
    }

    public static void reloadInterstitialAd(SplashActivity activity) {
        activity.loadInterstitialAd();
    }

}
