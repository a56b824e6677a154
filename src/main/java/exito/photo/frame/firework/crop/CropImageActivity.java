/*
 * Reads the options and source Uri from the start intent and hands them to CropImageView. The
 * three buttons are wired to listeners that receive this activity. cropImage, rotateImage and
 * cancelCrop are the public actions, and both cropImage and cancelCrop set a result before
 * finishing. The interstitial gets an ad unit and is loaded only when the isAdVisible resource is
 * true.
 */
package exito.photo.frame.firework.crop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;

import carnival.MitUtils.CropActionClickListener;
import carnival.MitUtils.CropAdListener;
import carnival.MitUtils.CropButtonClickListener;
import carnival.MitUtils.CropImageAdListener;
import carnival.MitUtils.InterstitialClickListener;
import exito.photo.frame.firework.R;

/**
 * The crop screen: the photo from CropImage.activity with its crop window. Crop returns RESULT_OK
 * with the file:// Uri of the cropped JPEG in the cache dir, back RESULT_CANCELED, a failure 204.
 */
public class CropImageActivity extends AppCompatActivity {

    /**
     * Without isAdVisible this is created but never given an ad unit or loaded.
     */
    public InterstitialAd interstitialAd;
    private CropImageOptions options;
    private CropImageView cropImageView;

    public static CropImageOptions getOptions(CropImageActivity activity) {
        return activity.options;
    }

    /**
     * Static way into the private loader for code outside this class.
     */
    public static void requestAdLoad(CropImageActivity activity) {
        activity.loadInterstitialAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        cropImageView = findViewById(R.id.cropImageView);
        findViewById(R.id.btn_crop_back).setOnClickListener(new CropActionClickListener(this));
        findViewById(R.id.btn_crop_rotate).setOnClickListener(new CropButtonClickListener(this));
        findViewById(R.id.btn_crop_done).setOnClickListener(new InterstitialClickListener(this));

        AdView adView = findViewById(R.id.adView);
        adView.setAdListener(new CropAdListener(this));
        adView.loadAd(new AdRequest.Builder().build());
        interstitialAd = new InterstitialAd(this);
        if (getResources().getBoolean(R.bool.isAdVisible)) {
            interstitialAd.setAdUnitId(getString(R.string.INTERSTIAL_ID));
            interstitialAd.setAdListener(new CropImageAdListener(this));
            loadInterstitialAd();
        }

        options = getIntent().getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_OPTIONS);
        // Options go to the view before the image, so the first crop window is placed with them.
        // During onCreate the view has no size yet, so the fit and the first window come in
        // onSizeChanged.
        cropImageView.setOptions(options);
        try {
            cropImageView.setImageUri(getIntent().getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE));
        } catch (Exception e) {
            e.printStackTrace();
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE);
            finish();
        }
    }

    private void loadInterstitialAd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Writes the cropped square as a JPEG into the cache dir and returns its file:// Uri.
     */
    public void cropImage() {
        try {
            // createTempFile gives each crop a new unique name in the cache dir, so earlier
            // results are not overwritten.
            File file = File.createTempFile("cropped", ".jpg", getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                // JPEG at quality 95; try-with-resources closes the stream before the result is
                // set.
                cropImageView.getCroppedImage().compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
            setResult(RESULT_OK, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, Uri.fromFile(file)));
        } catch (Exception e) {
            // Any error while writing reports 204; finish runs in both cases.
            e.printStackTrace();
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE);
        }
        finish();
    }

    public void rotateImage(int degrees) {
        // Degrees go straight to the view, which turns by multiples of 90.
        cropImageView.rotateImage(degrees);
    }

    public void cancelCrop() {
        // No data, so CropImage.getActivityResult returns null for this result.
        setResult(RESULT_CANCELED);
        finish();
    }
}
