/*
 * Shows EditorState.finalBitmap and writes it once as a JPEG into AppConstants.FOLDER_NAME under
 * external storage. The file path is kept in the "saved_file" bundle entry, so recreating the
 * activity does not save a second copy. Share sends that file through the app's FileProvider
 * authority, and rate and exit open dialogs whose buttons are handled by listener classes given
 * this activity. Back shows the interstitial if one has loaded; otherwise it finishes and goes
 * home through afterAdClosed. exitApp and closeOnExit work as a pair: exitApp broadcasts
 * CLOSE_ACTION, and every activity registered with closeOnExit finishes on it.
 */
package exito.photo.frame.firework.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import carnival.MitUtils.AppConstants;
import carnival.MitUtils.EditorState;
import carnival.MitUtils.FinalAdCloseListener;
import carnival.MitUtils.FinalAdLogListener;
import carnival.MitUtils.FinalCancelDialogListener;
import carnival.MitUtils.FinalExitDialogListener;
import carnival.MitUtils.FinalNoDialogListener;
import carnival.MitUtils.FinalRateDialogListener;
import carnival.MitUtils.PrefManager;
import carnival.MitUtils.ToastUtils;
import exito.photo.frame.firework.R;

/**
 * Shows the finished picture (EditorState.finalBitmap), saves it once as a JPEG into the
 * creations folder, and shares it. It holds the rate and exit dialogs, a banner and an
 * interstitial shown on back.
 */
public class FinalActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The application context, used for the toasts and the media scan.
     */
    public Context appContext;
    public PrefManager ratingManager;
    /**
     * Null when the bitmap was missing or could not be written, which the share button checks.
     */
    public File savedFile;
    public InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final);
        appContext = getApplicationContext();
        ratingManager = PrefManager.getInstance();

        ((ImageView) findViewById(R.id.final_image)).setImageBitmap(EditorState.finalBitmap);
        findViewById(R.id.btn_share).setOnClickListener(this);
        findViewById(R.id.btn_rate).setOnClickListener(this);
        findViewById(R.id.btn_exit).setOnClickListener(this);

        AdView adView = findViewById(R.id.adView);
        adView.setAdListener(new FinalAdLogListener(this));
        adView.loadAd(new AdRequest.Builder().build());
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.INTERSTIAL_ID));
        interstitialAd.setAdListener(new FinalAdCloseListener(this));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        // The bundle is null only on first creation. On recreation the path is read back instead
        // of writing another file, and if the first save failed, no key was stored and savedFile
        // stays null.
        if (savedInstanceState == null) {
            savedFile = saveImage(EditorState.finalBitmap);
        } else if (savedInstanceState.getString("saved_file") != null) {
            savedFile = new File(savedInstanceState.getString("saved_file"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (savedFile != null) {
            outState.putString("saved_file", savedFile.getAbsolutePath());
        }
    }

    /** Writes the picture into the creations folder; null when it could not be written. */
    private File saveImage(Bitmap bitmap) {
        File folder = new File(Environment.getExternalStorageDirectory(), AppConstants.FOLDER_NAME);
        // The name is IMG_ followed by the current time in milliseconds, so two saves in the same
        // millisecond would share one name.
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        // The null check runs first, so no folder is created for a missing bitmap. mkdirs is tried
        // only when the folder is not already a directory, and it returning false means the folder
        // cannot be used.
        if (bitmap == null || (!folder.isDirectory() && !folder.mkdirs())) {
            ToastUtils.show(appContext, R.string.error_went_wrong);
            return null;
        }
        // try-with-resources closes the stream whether the write succeeds or fails; 100 is the
        // highest JPEG quality setting.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            // Into the media store, through which the creations screens delete a picture.
            MediaScannerConnection.scanFile(appContext, new String[]{file.getAbsolutePath()}, null, null);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.show(appContext, R.string.error_went_wrong);
            return null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_share:
                if (savedFile == null) {
                    ToastUtils.show(appContext, R.string.error_img_not_found);
                    break;
                }
                // The authority is the package name plus ".provider". A provider with that
                // authority must be declared, or getUriForFile throws IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", savedFile);
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                share.putExtra(Intent.EXTRA_TEXT, AppConstants.SHARE_TEXT);
                share.putExtra(Intent.EXTRA_STREAM, uri);
                // Without this read grant, the app chosen in the chooser could not open the
                // content URI.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(share, getString(R.string.share_via)));
                break;
            case R.id.btn_rate:
                new AlertDialog.Builder(this, R.style.AlertNativeStyle)
                        .setTitle(R.string.rate_title)
                        .setMessage(R.string.rate_message)
                        .setPositiveButton(R.string.rate_now, new FinalRateDialogListener(this))
                        .setNegativeButton(R.string.rate_no, new FinalNoDialogListener(this))
                        .show();
                break;
            case R.id.btn_exit:
                new AlertDialog.Builder(this, R.style.AlertNativeStyle)
                        .setTitle(R.string.exit_title)
                        .setMessage(R.string.exit_message)
                        .setPositiveButton(R.string.exit_yes, new FinalExitDialogListener(this))
                        .setNegativeButton(R.string.exit_cancel, new FinalCancelDialogListener(this))
                        .show();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When no interstitial has loaded, the activity leaves at once; when one is shown, what
        // happens next is up to FinalAdCloseListener, which receives this activity.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            finish();
            afterAdClosed(this);
        }
    }

    /** Back to the home screen, closing the editor below this screen. */
    public static void afterAdClosed(FinalActivity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        // If a MainActivity is already in the task, CLEAR_TOP finishes the activities above it,
        // and SINGLE_TOP hands the intent to that existing instance through onNewIntent instead of
        // creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /** Closes the start screen, home and the editor through the close broadcast, then this screen. */
    public void exitApp() {
        // Sent before finishing, so the other screens that registered with closeOnExit also close.
        sendBroadcast(new Intent(SplashActivity.CLOSE_ACTION));
        finish();
    }

    /** Finishes the activity on exitApp's close broadcast; the caller unregisters the receiver. */
    public static BroadcastReceiver closeOnExit(final Activity activity) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                activity.finish();
            }
        };
        IntentFilter filter = new IntentFilter(SplashActivity.CLOSE_ACTION);
        // RECEIVER_NOT_EXPORTED exists from API 33. It keeps broadcasts from other apps out, while
        // this app's own sendBroadcast still reaches the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Before API 33 there is no export flag, so the receiver is registered without one.
            activity.registerReceiver(receiver, filter);
        }
        return receiver;
    }
}
