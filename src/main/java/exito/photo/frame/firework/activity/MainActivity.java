/*
 * Builds the home screen, loads a banner and an interstitial, and sends all three buttons to one
 * click handler. A click stores its choice in clickAction. It then either shows the loaded
 * interstitial or calls the listener's close handler at once, so the chosen action runs from one
 * place whether or not an ad was shown. The picker's answer comes back in onActivityResult, which
 * replaces selectedImages and opens EditActivity.
 */
package exito.photo.frame.firework.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import carnival.MitUtils.MainAdLogListener;
import carnival.MitUtils.MainInterstitialListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import exito.photo.frame.firework.ImagePicker.model.Image;
import exito.photo.frame.firework.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Home: creations (clickAction 1), settings (2) and the gallery picker (3), each after the
 * interstitial when one is loaded. The photos picked go to the editor, the first one opened.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set on every click before the ad step; the value stays until the next click replaces it.
     */
    public int clickAction;
    private ArrayList<Image> selectedImages = new ArrayList<>();
    private InterstitialAd interstitialAd;
    private MainInterstitialListener interstitialListener;
    private BroadcastReceiver closeReceiver;

    /**
     * Static accessor to the private list; after a pick it returns the list from the result
     * intent, not the one made here.
     */
    public static ArrayList<Image> getSelectedImages(MainActivity activity) {
        return activity.selectedImages;
    }

    public static void requestNewInterstitial(MainActivity activity) {
        activity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AdView adView = findViewById(R.id.adView);
        adView.setAdListener(new MainAdLogListener(this));
        adView.loadAd(new AdRequest.Builder().build());
        interstitialListener = new MainInterstitialListener(this);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.INTERSTIAL_ID));
        interstitialAd.setAdListener(interstitialListener);
        // The first interstitial is requested here so that one may be ready by the first click.
        requestNewInterstitial(this);
        findViewById(R.id.btn_creation).setOnClickListener(this);
        findViewById(R.id.btn_settings).setOnClickListener(this);
        findViewById(R.id.btn_gallery).setOnClickListener(this);
        closeReceiver = FinalActivity.closeOnExit(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver kept from onCreate so it does not outlive the activity.
        unregisterReceiver(closeReceiver);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Any view other than the creation and settings buttons maps to 3, the gallery.
        clickAction = id == R.id.btn_creation ? 1 : id == R.id.btn_settings ? 2 : 3;
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            // With no ad to show, the close handler is called directly, so the chosen action runs
            // now.
            interstitialListener.onAdClosed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with RESULT_OK and data is handled; a cancelled pick leaves the old
        // list in place.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            selectedImages = data.getParcelableArrayListExtra("ImagePickerImages");
            Intent intent = new Intent(this, EditActivity.class);
            intent.putExtra("FINAL_URI", Uri.fromFile(new File(selectedImages.get(0).getPath())).toString());
            startActivity(intent);
        }
    }
}
