/*
 * Ad listener for the smiley picker that, when the interstitial closes, acts on nextAction: 1
 * finishes, and 2 returns the category and selected position if a smiley was chosen.
 */
package carnival.MitUtils;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import exito.photo.frame.firework.activity.SmileyActivity;

public class SmileyAdClosedListener extends AdListener {
    public final SmileyActivity activity;

    public SmileyAdClosedListener(SmileyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClosed() {
        if (this.activity.nextAction == 1) {
            this.activity.finish();
        } else if (this.activity.nextAction == 2) {
            // Without a selection the activity stays open and only shows a toast, so the user can
            // pick and confirm again.
            if (this.activity.smileySelected) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("CATAGORY_NAME", this.activity.category);
                // The position comes from the same store that SmileyItemClickListener writes on
                // each grid tap.
                resultIntent.putExtra("SELECT_SMILEY_POSITION", SmileyActivity.getSelectedPosition(this.activity));
                this.activity.setResult(Activity.RESULT_OK, resultIntent);
                this.activity.finish();
            } else {
                ToastUtils.show(this.activity.getApplicationContext(), "Select Atleast 1 Smiley");
            }
        }
        // Reached for every nextAction, including after finish.
        SmileyActivity.reloadInterstitialAd(activity);
    }
}
