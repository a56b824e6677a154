/*
 * Shows the fourthAds list of an AdsLoader in a grid and gives the close, privacy and item-click
 * handlers this activity. onAdsChanged, the AdsChangeListener callback, only calls
 * notifyDataSetChanged, so the grid redraws from whatever data the adapter holds at that moment.
 */
package exito.photo.frame.firework.MitUtils.AdsGridServiceUtils;

import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import carnival.MitUtils.AdsLoader;
import carnival.MitUtils.AppListAdapter;
import carnival.MitUtils.TrendingAppCloseListener;
import carnival.MitUtils.TrendingAppItemClickListener;
import carnival.MitUtils.TrendingAppShareListener;

import exito.photo.frame.firework.R;

/**
 * Trending apps: the promoted grid of place 4, close and the privacy policy.
 */
public class TrendingAppActivity extends AppCompatActivity implements AdsLoader.AdsChangeListener {

    public AdsLoader adsData;
    private AppListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trending);
        findViewById(R.id.btn_close).setOnClickListener(new TrendingAppCloseListener(this));
        findViewById(R.id.btn_privacy).setOnClickListener(new TrendingAppShareListener(this));
        // The loader is created before the adapter because the adapter is built over the loader's
        // fourthAds.
        adsData = new AdsLoader(this);
        adapter = new AppListAdapter(this, R.layout.ads_griditem, adsData.fourthAds);
        GridView grid = findViewById(R.id.trending_gridview);
        grid.setAdapter(adapter);
        // The item-click handler receives this activity, so it can reach adsData through the
        // public field.
        grid.setOnItemClickListener(new TrendingAppItemClickListener(this));
    }

    @Override
    public void onAdsChanged() {
        adapter.notifyDataSetChanged();
    }
}
