/*
 * Loads a banner with an ExitAdListener, fills a grid with the AdsLoader's secondAds, and gives
 * the privacy, more-apps and item-click handlers this activity. The exit button broadcasts
 * SplashActivity.CLOSE_ACTION and then finishes itself, so every screen registered for that
 * broadcast, for example through FinalActivity.closeOnExit, finishes as well. onAdsChanged only
 * asks the adapter to redraw.
 */
package exito.photo.frame.firework.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import carnival.MitUtils.AdsLoader;
import carnival.MitUtils.AppListAdapter;
import carnival.MitUtils.ExitAdListener;
import carnival.MitUtils.ExitItemClickListener;
import carnival.MitUtils.ExitShareListener;
import carnival.MitUtils.MoreAppsClickListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import exito.photo.frame.firework.R;

/**
 * The exit screen: promoted apps (place 2), the more-apps menu, the privacy policy, and the exit
 * button that closes the start screen too. Back only leaves this screen.
 */
public class ExitActivity extends AppCompatActivity implements AdsLoader.AdsChangeListener {

    public Context context;
    public AdsLoader adsData;
    private AppListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        // Holds this activity itself, for handlers that are given the activity.
        context = this;
        AdView adView = findViewById(R.id.adView);
        adView.setAdListener(new ExitAdListener(this));
        adView.loadAd(new AdRequest.Builder().build());
        // The loader is created before the adapter because the adapter is built over the loader's
        // secondAds.
        adsData = new AdsLoader(this);
        adapter = new AppListAdapter(this, R.layout.ads_griditem, adsData.secondAds);
        GridView grid = findViewById(R.id.exit_gridview);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new ExitItemClickListener(this));
        findViewById(R.id.btn_privacy).setOnClickListener(new ExitShareListener(this));
        findViewById(R.id.btn_more).setOnClickListener(new MoreAppsClickListener(this));
        findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sendBroadcast is asynchronous, so the receivers finish their screens after this
                // call returns.
                sendBroadcast(new Intent(SplashActivity.CLOSE_ACTION));
                finish();
            }
        });
    }

    @Override
    public void onAdsChanged() {
        // Only redraws; the grid shows whatever the adapter holds at that moment.
        adapter.notifyDataSetChanged();
    }
}
