/*
 * Runs the gallery picker from start to finish. onCreate styles the screen from the Config, wires
 * the buttons and adapters, registers a media-store observer and asks for storage access. A
 * granted request leads to loadData, whose scan returns through showImages to either the folder
 * grid or the image grid. Selections live in imageAdapter, which also drives the title and the
 * max-count check. Every exit goes through returnImages.
 */
package exito.photo.frame.firework.ImagePicker.ui.imagepicker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import carnival.MitUtils.BackClickListener;
import carnival.MitUtils.CameraHelper;
import carnival.MitUtils.CameraPermissionCallback;
import carnival.MitUtils.DoneClickListener;
import carnival.MitUtils.EnabledCheck;
import carnival.MitUtils.FolderAdapter;
import carnival.MitUtils.FolderSelectListener;
import carnival.MitUtils.ImageAdapter;
import carnival.MitUtils.ImageContentObserver;
import carnival.MitUtils.ImageFolder;
import carnival.MitUtils.ImageLoader;
import carnival.MitUtils.ImageFileLoader;
import carnival.MitUtils.ImagePickerAdListener;
import carnival.MitUtils.ImagePickerLauncher;
import carnival.MitUtils.ImagePickerLoadListener;
import carnival.MitUtils.ImageResultCallback;
import carnival.MitUtils.PermissionHelper;
import carnival.MitUtils.StoragePermissionCallback;
import carnival.MitUtils.ToastUtils;
import exito.photo.frame.firework.ImagePicker.model.Config;
import exito.photo.frame.firework.ImagePicker.model.Image;
import exito.photo.frame.firework.ImagePicker.widget.ProgressWheel;
import exito.photo.frame.firework.ImagePicker.widget.SnackBarView;
import exito.photo.frame.firework.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The gallery picker: the media store's folders (newest first), then a folder's images; taps
 * select up to the max count, and Done returns them as "ImagePickerImages".
 */
public class ImagePickerActivity extends AppCompatActivity implements ImageResultCallback {

    /**
     * Request code for the camera intent; onActivityResult acts only on this code.
     */
    static final int RC_CAPTURE = 101;
    /**
     * Only the first entry, write access, is checked before loading; both entries are handed to
     * the storage callback.
     */
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    static final String[] CAMERA = {Manifest.permission.CAMERA};

    private Config config;
    private ImageAdapter imageAdapter;
    private FolderAdapter folderAdapter;
    private List<ImageFolder> folders;
    private String folderName;
    private RecyclerView recyclerView;
    private TextView titleView;
    private View emptyView;
    private ProgressWheel progressWheel;
    private SnackBarView snackBarView;
    private ImageFileLoader loader;
    private ImageContentObserver observer;
    private final ImagePickerLauncher launcher = new ImagePickerLauncher();
    /**
     * Both callbacks are built during field initialisation, before onCreate runs.
     */
    private final StoragePermissionCallback storageCallback = new StoragePermissionCallback(this, STORAGE);
    private final CameraPermissionCallback cameraCallback = new CameraPermissionCallback(this, CAMERA);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imagepicker_activity);
        config = getIntent().getParcelableExtra("ImagePickerConfig");
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a bad
        // colour in the Config stops the screen from opening.
        findViewById(R.id.picker_root).setBackgroundColor(Color.parseColor(config.getBackgroundColor()));
        findViewById(R.id.picker_toolbar).setBackgroundColor(Color.parseColor(config.getToolbarColor()));
        titleView = findViewById(R.id.picker_title);
        emptyView = findViewById(R.id.picker_empty);
        recyclerView = findViewById(R.id.picker_recycler);
        progressWheel = findViewById(R.id.picker_progress);
        snackBarView = findViewById(R.id.picker_snackbar);
        findViewById(R.id.picker_back).setOnClickListener(new BackClickListener(this));
        TextView done = findViewById(R.id.picker_done);
        done.setText(config.getDoneLabel());
        // Done is hidden outside multiple mode.
        done.setVisibility(config.isMultipleMode() ? View.VISIBLE : View.GONE);
        done.setOnClickListener(new DoneClickListener(this));
        View camera = findViewById(R.id.picker_camera);
        camera.setVisibility(config.isShowCamera() ? View.VISIBLE : View.GONE);
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The camera button goes through the same permission sorting as storage, and
                // cameraCallback receives the outcome.
                PermissionHelper.checkPermission(ImagePickerActivity.this, CAMERA[0], cameraCallback);
            }
        });
        AdView adView = findViewById(R.id.picker_adView);
        adView.setAdListener(new ImagePickerAdListener(this));
        adView.loadAd(new AdRequest.Builder().build());

        // This adapter's selection list is what updateTitle, canSelectImage and onDone read.
        imageAdapter = new ImageAdapter(this, new ImageLoader(), config.getSelectedImages(), new EnabledCheck(this));
        imageAdapter.setSelectionListener(new ImagePickerLoadListener(this));
        folderAdapter = new FolderAdapter(this, imageAdapter.getImageLoader(), new FolderSelectListener(this));
        launcher.attachView(this);
        loader = new ImageFileLoader(this);
        observer = new ImageContentObserver(this, loader.handler);
        // With notifyForDescendants set to true, changes to any image under the external images
        // Uri reach the observer.
        getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
        // Set before any data arrives, so the header is not blank while the permission check and
        // the scan are pending.
        updateTitle(this);
        loadImages(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops change callbacks from reaching a destroyed screen; the loader
        // is stopped after that.
        getContentResolver().unregisterContentObserver(observer);
        loader.mediaImageLoader.stop();
        super.onDestroy();
    }

    public static void loadImages(ImagePickerActivity activity) {
        // Nothing is scanned until the storage check has run.
        PermissionHelper.checkPermission(activity, STORAGE[0], activity.storageCallback);
    }

    public static void loadData(ImagePickerActivity activity) {
        activity.progressWheel.setVisibility(View.VISIBLE);
        activity.emptyView.setVisibility(View.GONE);
        // The scan groups by folder only when the Config asks, but showImages decides which grid
        // to show from folder mode.
        activity.loader.load(activity.config.isGroupByFolder());
    }

    public static void onImagesChanged(ImagePickerActivity activity) {
        // A media-store change reruns the whole scan, which resets the grid to its top level.
        loadData(activity);
    }

    /**
     * A finished scan: the folder list in folder mode when the scan grouped, else all images.
     */
    public void showImages(List<Image> images, List<ImageFolder> folders) {
        progressWheel.setVisibility(View.GONE);
        // The empty view follows the image list, even in folder mode.
        emptyView.setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
        // A null folders field is what updateTitle and onBackPressed take to mean flat mode.
        this.folders = config.isFolderMode() ? folders : null;
        if (this.folders != null) {
            showFolders();
        } else {
            openFolder(this, new ArrayList<>(images), null);
        }
    }

    private void showFolders() {
        // Clearing folderName makes the title fall back to the folder title and makes the next
        // Back leave the screen.
        folderName = null;
        folderAdapter.setFolders(folders);
        // Two columns for folders; openFolder uses three for images.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(folderAdapter);
        updateTitle(this);
    }

    public static void openFolder(ImagePickerActivity activity, ArrayList<Image> images, String folderName) {
        activity.folderName = folderName;
        activity.imageAdapter.setImages(images);
        activity.recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        activity.recyclerView.setAdapter(activity.imageAdapter);
        updateTitle(activity);
    }

    public static void updateTitle(ImagePickerActivity activity) {
        int count = activity.imageAdapter.getSelectedImages().size();
        // Precedence runs: selected count, then the open folder's name, then the folder title when
        // folders are kept, else the image title. With 2 selected, the title is
        // imagepicker_title_selected formatted with 2, whichever folder is open.
        String title = activity.folderName != null ? activity.folderName
                : activity.folders != null ? activity.config.getFolderTitle() : activity.config.getImageTitle();
        activity.titleView.setText(count > 0 ? activity.getString(R.string.imagepicker_title_selected, count) : title);
    }

    @Override
    public void onBackPressed() {
        // Inside a folder in folder mode, Back returns to the folder list instead of leaving.
        if (folders != null && folderName != null) {
            showFolders();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Another image may be selected below the max count, else the limit message shows.
     */
    public boolean canSelectImage() {
        // Strict less-than: with maxCount 5 and 5 selected, the toast shows and false is returned.
        if (imageAdapter.getSelectedImages().size() < config.getMaxCount()) {
            return true;
        }
        ToastUtils.show(this, config.getLimitMessage());
        return false;
    }

    public static Config getConfig(ImagePickerActivity activity) {
        return activity.config;
    }

    public static SnackBarView getSnackBarView(ImagePickerActivity activity) {
        return activity.snackBarView;
    }

    public static void onDone(ImagePickerActivity activity) {
        // Nothing selected counts as a cancel.
        returnImages(activity, activity.imageAdapter.getSelectedImages());
    }

    /**
     * Ends the screen with the images as RESULT_OK, or RESULT_CANCELED when there are none.
     */
    public static void returnImages(Activity activity, List<Image> images) {
        if (images == null || images.isEmpty()) {
            activity.setResult(RESULT_CANCELED);
        } else {
            // A new ArrayList is built because the extra needs an ArrayList and callers may pass
            // any List.
            activity.setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("ImagePickerImages", new ArrayList<>(images)));
        }
        // The screen always finishes, with or without images.
        activity.finish();
    }

    public static void captureImage(ImagePickerActivity activity) {
        // Without a camera the tap does nothing and shows no message.
        if (CameraHelper.isCameraAvailable(activity)) {
            activity.launcher.startCapture(activity, activity.config, RC_CAPTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture is ignored and the gallery stays open, unlike on the camera-only
        // screen.
        if (requestCode == RC_CAPTURE && resultCode == RESULT_OK) {
            launcher.handleCaptureResult(this, data, config);
        }
    }

    @Override
    public void onImagesReady(final List<Image> images) {
        // A captured photo ends the picker at once, skipping any gallery selection; the call is
        // posted to the UI thread so it works from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                returnImages(ImagePickerActivity.this, images);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        // Code 102 is treated as the storage answer and 103 as the camera answer, and other codes
        // are ignored. A denial goes to the matching callback's onPermissionDisabled.
        if (requestCode == 102) {
            if (granted) {
                loadData(this);
            } else {
                storageCallback.onPermissionDisabled();
            }
        } else if (requestCode == 103) {
            if (granted) {
                captureImage(this);
            } else {
                cameraCallback.onPermissionDisabled();
            }
        }
    }
}
