/*
 * When the interstitial is closed, carries out the action stored in the main activity's
 * clickAction, then requests a new interstitial.
 */
package carnival.MitUtils;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import exito.photo.frame.firework.activity.CreationActivity;
import exito.photo.frame.firework.activity.MainActivity;
import exito.photo.frame.firework.activity.SettingsActivity;

public class MainInterstitialListener extends AdListener {
    public final MainActivity activity;

    public MainInterstitialListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClosed() {
        int action = activity.clickAction;
        // A value of 1 opens CreationActivity, 2 opens SettingsActivity and 3 opens the image
        // picker. Any other value navigates nowhere but still reloads the ad.
        if (action == 1) {
            Intent intent = new Intent(activity.getApplicationContext(), CreationActivity.class);
            activity.startActivity(intent);
        } else if (action == 2) {
            Intent intent = new Intent(activity.getApplicationContext(), SettingsActivity.class);
            activity.startActivity(intent);
        } else if (action == 3) {
            // Opens the folder-grouped album picker without the camera. It allows up to 10 images
            // and preselects the activity's current selection. The request is tagged with code
            // 100, which the result handler must match.
            ImagePickerBuilder.fromActivity(activity)
                    .setFolderMode(true)
                    .setShowCamera(false)
                    .setFolderTitle("Album")
                    .setCameraOnly(false)
                    .setSelectedImages(MainActivity.getSelectedImages(activity))
                    .setMaxCount(10)
                    .setToolbarColor("#26a69a")
                    .setBackgroundColor("#ffffff")
                    .setMultiple(true)
                    .setRequestCode(100)
                    .setGroupByFolder(true)
                    .start();
        }
        // Runs after every branch, so with clickAction 2 the interstitial is still reloaded once
        // settings opens.
        MainActivity.requestNewInterstitial(activity);
    }
}
