/*
 * Starts loading an interstitial with SplashAdListener attached and posts a SplashRunnable to run
 * after getAdDelay milliseconds; startNextActivity is the way out, opening SplashActivity.
 */
package exito.photo.frame.firework.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import carnival.MitUtils.SplashAdListener;
import carnival.MitUtils.SplashRunnable;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import exito.photo.frame.firework.R;

/**
 * The launcher: shows the app's name while the interstitial loads, shows it if it is ready in
 * time, then moves on to SplashActivity.
 */
public class NewSplashActivity extends AppCompatActivity {

    public InterstitialAd interstitialAd;

    /**
     * In milliseconds, as postDelayed expects: the ad has 1.5 seconds before the runnable fires.
     */
    public static long getAdDelay() {
        return 1500;
    }

    public static void startNextActivity(NewSplashActivity activity) {
        activity.startActivity(new Intent(activity, SplashActivity.class));
        // Finishing removes this screen from the back stack, so back from SplashActivity does not
        // return here.
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_splash);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.INTERSTIAL_ID));
        interstitialAd.setAdListener(new SplashAdListener(this));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        new Handler().postDelayed(new SplashRunnable(this), getAdDelay());
    }
}
