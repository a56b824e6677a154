/*
 * Wires the back, privacy and rate buttons to their listeners and fills a grid from AdsLoader's
 * seventhAds list. As the AdsChangeListener, this activity refreshes the grid whenever
 * onAdsChanged is called.
 */
package exito.photo.frame.firework.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import carnival.MitUtils.AdsLoader;
import carnival.MitUtils.AppListAdapter;
import carnival.MitUtils.FinishClickListener;
import carnival.MitUtils.PrivacyClickListener;
import carnival.MitUtils.SettingsClickListener;
import carnival.MitUtils.SettingsItemClickListener;

import exito.photo.frame.firework.R;

/**
 * Settings: back, the privacy policy, this app's store page and the promoted apps (place 7).
 */
public class SettingsActivity extends AppCompatActivity implements AdsLoader.AdsChangeListener {

    public Context context;
    public AdsLoader adsData;
    public AppListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Kept as a public field for code outside this class that needs a Context.
        context = this;
        findViewById(R.id.btn_back).setOnClickListener(new FinishClickListener(this));
        findViewById(R.id.btn_privacy).setOnClickListener(new PrivacyClickListener(this));
        findViewById(R.id.btn_rate).setOnClickListener(new SettingsClickListener(this));
        adsData = new AdsLoader(this);
        // The adapter is built from the list held by adsData, so adsData must be created first.
        adapter = new AppListAdapter(this, R.layout.ads_griditem, adsData.seventhAds);
        GridView grid = findViewById(R.id.settings_gridview);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new SettingsItemClickListener(this));
    }

    @Override
    public void onAdsChanged() {
        // Redraws the grid from the list the adapter was given, so changes to seventhAds show
        // after this call.
        adapter.notifyDataSetChanged();
    }
}
