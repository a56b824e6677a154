/*
 * Ad listener for the text-editing screen. When an interstitial is dismissed, it carries out the
 * action the activity stored in pendingAction and then calls AddtextActivity.requestAd. The
 * confirm path packs the preview text and its colour, typeface, pattern and shader settings into
 * the result Intent.
 */
package carnival.MitUtils;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import exito.photo.frame.firework.activity.AddtextActivity;

public class AddTextAdClosedListener extends AdListener {
    public final AddtextActivity activity;

    public AddTextAdClosedListener(AddtextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClosed() {
        // Performs the action held back behind the interstitial. Back finishes without a result.
        // Confirm returns the text and its styling.
        if (this.activity.pendingAction == AddtextActivity.ACTION_BACK) {
            this.activity.finish();
        } else if (this.activity.pendingAction == AddtextActivity.ACTION_CONFIRM) {
            // These extra keys are what the caller that started this activity for a result reads
            // back, so renaming one breaks that side.
            Intent data = new Intent();
            data.putExtra("TEXT", this.activity.previewText.getText().toString());
            data.putExtra("TEXT_COLOR", this.activity.textColor);
            data.putExtra("TEXT_TYPEFACE_POS", this.activity.typefacePos);
            data.putExtra("TEXT_PATTERN_POS", this.activity.patternPos);
            data.putExtra("TEXT_PATTERN_ENABLED", this.activity.patternEnabled);
            data.putExtra("TEXT_SHADER_POS", this.activity.shaderPos);
            data.putExtra("TEXT_SHADER_ENABLED", this.activity.shaderEnabled);
            this.activity.setResult(Activity.RESULT_OK, data);
            this.activity.finish();
        }
        // Runs on every close, whichever pendingAction was set; a value matching neither constant
        // reaches only this call.
        AddtextActivity.requestAd(this.activity);
    }
}
