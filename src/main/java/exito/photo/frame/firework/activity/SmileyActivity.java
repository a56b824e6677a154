/*
 * Lets the user pick one smiley image from eight categories and returns the choice to the calling
 * activity as a result. Category buttons swap in a new SmileyAdapter over one of the SmileyArrays
 * image-resource arrays and clear any selection. The grid's item listener and the adapter share
 * selectedPosition and smileySelected, the adapter reading them through the static accessors at
 * the bottom. Back and confirm first show the interstitial when one is loaded, storing the
 * requested exit in nextAction. Otherwise they finish directly, and confirm returns the category
 * code and position only when a smiley is selected.
 */
package exito.photo.frame.firework.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import carnival.MitUtils.EditorState;
import carnival.MitUtils.SmileyAdClosedListener;
import carnival.MitUtils.SmileyAdLogListener;
import carnival.MitUtils.SmileyArrays;
import carnival.MitUtils.SmileyItemClickListener;
import carnival.MitUtils.ToastUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import exito.photo.frame.firework.R;

public class SmileyActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Category code sent back as CATAGORY_NAME, from "1" for cake to "8" for love, one per
     * category button; onCreate starts it at "1" to match the cake grid it shows first.
     */
    public String category = "";
    public ImageView backButton;
    public ImageView cakeButton;
    public ImageView cartoonButton;
    public ImageView comicButton;
    public ImageView confirmButton;
    public ImageView emojiButton;
    public ImageView faceButton;
    public ImageView flowerButton;
    public ImageView glassButton;
    public ImageView loveButton;
    public GridView smileyGrid;
    public SmileyAdapter smileyAdapter;
    /**
     * Selection state is a pair: smileySelected gates the confirm result and selectedPosition (-1
     * for none) picks the highlighted cell; every category switch resets both together.
     */
    public boolean smileySelected = false;
    public int selectedPosition = -1;
    public InterstitialAd interstitialAd;
    public Activity activity;
    /**
     * Records which exit was requested before an interstitial is shown: 1 for back, 2 for confirm.
     */
    public int nextAction;
    public AdView adView;

    private void bindViews() {
        this.backButton = findViewById(R.id.btn_back);
        this.confirmButton = findViewById(R.id.btn_confirm);
        this.smileyGrid = findViewById(R.id.gridview_smiley);
        this.cakeButton = findViewById(R.id.btn_cakeSMILEY);
        this.cartoonButton = findViewById(R.id.btn_cartoonSMILEY);
        this.comicButton = findViewById(R.id.btn_comicSMILEY);
        this.emojiButton = findViewById(R.id.btn_emojiSMILEY);
        this.faceButton = findViewById(R.id.btn_faceSMILEY);
        this.flowerButton = findViewById(R.id.btn_flowerSMILEY);
        this.glassButton = findViewById(R.id.btn_glassSMILEY);
        this.loveButton = findViewById(R.id.btn_loveSMILEY);
        this.backButton.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
        this.cakeButton.setOnClickListener(this);
        this.cartoonButton.setOnClickListener(this);
        this.comicButton.setOnClickListener(this);
        this.emojiButton.setOnClickListener(this);
        this.faceButton.setOnClickListener(this);
        this.flowerButton.setOnClickListener(this);
        this.glassButton.setOnClickListener(this);
        this.loveButton.setOnClickListener(this);
    }

    /**
     * Called from onCreate and again through reloadInterstitialAd; the request carries a
     * test-device entry.
     */
    private void loadInterstitialAd() {
        this.interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build());
    }

    /**
     * Does not call super: with an ad loaded it only shows the ad, otherwise it finishes. When
     * isAdVisible is false no ad is ever requested, so isLoaded stays false and back finishes at
     * once.
     */
    @Override
    public void onBackPressed() {
        this.nextAction = 1;
        if (this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each category case takes the same three steps: it sets its code, clears the
            // selection so a position from the previous array is never returned with the new code,
            // and attaches a fresh adapter so the grid redraws from the new array.
            case R.id.btn_cakeSMILEY:
                this.category = "1";
                this.selectedPosition = -1;
                this.smileySelected = false;
                this.smileyGrid.setAdapter(new SmileyAdapter(getApplicationContext(), SmileyArrays.cake));
                return;
            case R.id.btn_cartoonSMILEY:
                this.category = "2";
                this.selectedPosition = -1;
                this.smileySelected = false;
                this.smileyGrid.setAdapter(new SmileyAdapter(getApplicationContext(), SmileyArrays.cartoon));
                return;
            case R.id.btn_comicSMILEY:
                this.category = "3";
                this.selectedPosition = -1;
                this.smileySelected = false;
                this.smileyGrid.setAdapter(new SmileyAdapter(getApplicationContext(), SmileyArrays.comic));
                return;
            // A loaded interstitial takes priority: it is shown and the method returns without
            // setting a result, even when a smiley is selected.
            case R.id.btn_confirm:
                this.nextAction = 2;
                if (this.interstitialAd.isLoaded()) {
                    this.interstitialAd.show();
                    return;
                } else if (this.smileySelected) {
                    Intent data = new Intent();
                    data.putExtra("CATAGORY_NAME", this.category);
                    data.putExtra("SELECT_SMILEY_POSITION", this.selectedPosition);
                    // The extra keys, spelling included, must match what the caller reads.
                    setResult(Activity.RESULT_OK, data);
                    finish();
                    return;
                } else {
                    // Reached only with no ad loaded and nothing selected; the activity stays
                    // open.
                    ToastUtils.show(this.getApplicationContext(), "Select Atleast 1 Smiley");
                    return;
                }
            case R.id.btn_back:
                this.nextAction = 1;
                if (this.interstitialAd.isLoaded()) {
                    this.interstitialAd.show();
                    return;
                } else {
                    finish();
                    return;
                }
            case R.id.btn_emojiSMILEY:
                this.category = "4";
                this.selectedPosition = -1;
                this.smileySelected = false;
                this.smileyGrid.setAdapter(new SmileyAdapter(getApplicationContext(), SmileyArrays.emoji));
                return;
            case R.id.btn_faceSMILEY:
                this.category = "5";
                this.selectedPosition = -1;
                this.smileySelected = false;
                this.smileyGrid.setAdapter(new SmileyAdapter(getApplicationContext(), SmileyArrays.face));
                return;
            case R.id.btn_flowerSMILEY:
                this.category = "6";
                this.selectedPosition = -1;
                this.smileySelected = false;
                this.smileyGrid.setAdapter(new SmileyAdapter(getApplicationContext(), SmileyArrays.flower));
                return;
            case R.id.btn_glassSMILEY:
                this.category = "7";
                this.selectedPosition = -1;
                this.smileySelected = false;
                this.smileyGrid.setAdapter(new SmileyAdapter(getApplicationContext(), SmileyArrays.glass));
                return;
            case R.id.btn_loveSMILEY:
                this.category = "8";
                this.selectedPosition = -1;
                this.smileySelected = false;
                this.smileyGrid.setAdapter(new SmileyAdapter(getApplicationContext(), SmileyArrays.love));
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the layout is first drawn without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_smiley);
        bindViews();
        this.activity = this;
        adView = findViewById(R.id.adView);
        // The banner is requested only while a network is active, but its listener is attached
        // either way.
        if (isNetworkAvailable()) {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView
                    .loadAd(adRequest);
        }
        adView.setAdListener(new SmileyAdLogListener(this));
        // Always created so that back and confirm can call isLoaded; an ad unit is set and loaded
        // only when the isAdVisible resource is true.
        this.interstitialAd = new InterstitialAd(this);
        if (this.getResources().getBoolean(R.bool.isAdVisible)) {
            this.interstitialAd.setAdUnitId(getString(R.string.INTERSTIAL_ID));
            this.interstitialAd.setAdListener(new SmileyAdClosedListener(this));
            this.loadInterstitialAd();
        }
        this.category = "1";
        // Kept in smileyAdapter only for this first cake grid; category buttons attach new
        // adapters without updating this field.
        this.smileyAdapter = new SmileyAdapter(this.getApplicationContext(), SmileyArrays.cake);
        this.smileyGrid.setAdapter(this.smileyAdapter);
        this.smileyGrid.setOnItemClickListener(new SmileyItemClickListener(this));
    }

    /**
     * Returns false when getActiveNetworkInfo returns null, and true while the active network is
     * connected or still connecting.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager conn = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conn.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Adapter over an array of drawable resource ids; a cell's position doubles as the returned
     * selection index, and getItem and getItemId carry no data (null and 0).
     */
    public class SmileyAdapter extends BaseAdapter {
        public Context context;
        public Integer[] items;
        public LayoutInflater inflater;
        /**
         * Holds only the image view of the last cell bound by getView.
         */
        public ImageView previewImage;

        public SmileyAdapter(Context context, Integer[] itemArray) {
            this.inflater = LayoutInflater.from(context);
            this.context = context;
            this.items = itemArray;
        }

        @Override
        public int getCount() {
            return this.items.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The constructor always sets the inflater, so this fallback runs only if the field is
            // later set to null.
            if (this.inflater == null) {
                this.inflater = (LayoutInflater) this.context.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
            }
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.grid_smiley_row, null);
            }
            // Both branches must set the background because convertView may be a recycled cell.
            // With selectedPosition 3, the view that drew row 3 can be reused for row 10 and would
            // keep its highlight if only the selected case were handled.
            if (SmileyActivity.getSelectedPosition(SmileyActivity.this) != position) {
                convertView.setBackgroundColor(Color.TRANSPARENT);
                convertView.setSelected(false);
            } else {
                convertView.setBackgroundResource(R.drawable.smiley_selector);
                convertView.setSelected(true);
            }
            this.previewImage = (ImageView) convertView
                    .findViewById(R.id.img_gridsmiley);
            // Decodes the resource again on every bind, sampled for a 160 by 160 target, with no
            // caching between calls.
            this.previewImage.setImageBitmap(EditorState.decodeSampledBitmapFromResource(getResources(), this.items[position].intValue(), 160, 160));
            return convertView;
        }
    }

    /**
     * Static accessors on selectedPosition; the adapter reads it through getSelectedPosition, and
     * setSelectedPosition returns the value it stored.
     */
    public static int getSelectedPosition(SmileyActivity activity) {
        return activity.selectedPosition;
    }

    public static int setSelectedPosition(SmileyActivity activity, int value) {
        activity.selectedPosition = value;
        return value;
    }

    /**
     * Requests a new interstitial through the private loader, using the same request as onCreate.
     */
    public static void reloadInterstitialAd(SmileyActivity activity) {
        activity.loadInterstitialAd();
    }
}
