/*
 * Shows saved photos full screen, one per ViewPager page, starting at the position passed in the
 * intent, with a "page/total" counter. Pages load paths from the intent's filePaths, while the
 * page count, sharing and deleting use files, a separate listing of the same folder; removePhoto
 * drops the same index from both, so the two must line up entry by entry. Delete reads the same
 * "don't ask again" preference as the grid screen. Back shows an interstitial when one has loaded
 * and closes otherwise. viewPager, files, filePaths and initialPosition are static and shared
 * across instances, which is why onDestroy releases the pager.
 */
package exito.photo.frame.firework.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import carnival.MitUtils.ToastUtils;
import carnival.MitUtils.CreationViewAdListener;
import carnival.MitUtils.PageChangeListener;
import carnival.MitUtils.ConfirmDialogListener;
import carnival.MitUtils.DismissDialogListener;
import carnival.MitUtils.AppConstants;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import exito.photo.frame.firework.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CreationViewActivity extends AppCompatActivity implements
        View.OnClickListener {

    public static ViewPager viewPager;
    /**
     * Paths from the intent, indexed by page number and shrunk in step with files by removePhoto.
     */
    public static String[] filePaths;
    public ImageView backButton, shareButton, deleteButton;
    /**
     * Listing of the photo folder; its length sets both the page count and the counter total.
     */
    public static File[] files;
    public int restoredPage , photoCount;
    public PhotoPagerAdapter pagerAdapter;
    public static int initialPosition;
    public TextView pageCounter;
    public Toast toast;
    public File currentFile;
    /**
     * Bundle key for the current page, written in onSaveInstanceState.
     */
    public String PAGE_KEY = "pageno";
    public Activity activity;
    public String[] previewPaths, previewNames;
    public InterstitialAd interstitialAd;

    // Entry points used by the listener classes
    public static void requestNewInterstitial(CreationViewActivity activity) {
        activity.loadInterstitialAd();
    }

    public static void refreshCounter(CreationViewActivity activity) {
        activity.updateCounter();
    }

    public static void removeCurrentPhoto(CreationViewActivity activity) {
        activity.deleteCurrentPhoto();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Remove notification bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_creationview);

        bindViews();

        // The ad object always exists so the back handlers can call isLoaded; only when
        // isAdVisible is true does it get a unit id, a listener and a first load.
        interstitialAd = new InterstitialAd(this);

        if(getResources().getBoolean(R.bool.isAdVisible)) {

            interstitialAd.setAdUnitId(getString(R.string.INTERSTIAL_ID));
            interstitialAd.setAdListener(new CreationViewAdListener(this));
            loadInterstitialAd();

        }

        activity = this;

        final Intent intent = getIntent();

        if (intent != null) {
            Bundle extras = intent.getExtras();
            // position picks the starting page and the file currentFile ends up pointing at;
            // filepath supplies the paths the pages load.
            initialPosition = extras.getInt("position");
            filePaths = intent.getStringArrayExtra("filepath");
            photoCount = intent.getIntExtra("size",0);
        }

        try {

            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                ToastUtils.show(this, "No SDCARD Found!");
            } else {
                currentFile = new File(Environment.getExternalStorageDirectory()
                        + File.separator + AppConstants.FOLDER_NAME);
            }

            // If storage is unmounted, currentFile is null here and the exception is caught,
            // leaving the static files as it was.
            if (!currentFile.exists()) {
                currentFile.mkdirs();
            }

            if (currentFile.isDirectory()) {
                files = currentFile.listFiles();
                previewPaths = new String[files.length];
                previewNames = new String[files.length];
                // currentFile becomes the photo at the starting position; for example, position 2
                // is the third file listed.
                currentFile = files[initialPosition].getAbsoluteFile();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            // Example: initialPosition 2 with five files shows the counter "3/5".
            viewPager.setCurrentItem(initialPosition);
            updateCounter();
        } catch (Exception e) {
            e.printStackTrace();
        }

        viewPager.addOnPageChangeListener(new PageChangeListener(this));

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            // Falls back to page 0 when the key is absent.
            restoredPage = savedInstanceState.getInt(PAGE_KEY, 0);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        if (viewPager != null) {
            // The page is saved only while a pager is bound.
            outState.putInt(PAGE_KEY, viewPager.getCurrentItem());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View view) {

        int viewId = view.getId();

        switch (viewId) {

            case R.id.btn_sharefullgallery:

                shareCurrentPhoto();
                break;

            case R.id.btn_deletefullgallery:

                // Same key and default as the grid screen, so ticking "don't ask again" on either
                // screen skips this dialog.
                if (CreationActivity.getBooleanPref(getApplicationContext(),
                        CreationActivity.DELETE_IMAGE_ALERT_KEY, false)) {

                    deleteCurrentPhoto();

                } else {

                    AlertDialog.Builder builder = new AlertDialog.Builder(this,
                            R.style.AlertNativeStyle);

                    LayoutInflater factory = LayoutInflater.from(this);

                    View dialogView = factory.inflate(R.layout.native_dialoglayout, null);
                    TextView titleText = dialogView.findViewById(R.id.txt_titleAlert);
                    TextView titleMessage = dialogView.findViewById(R.id.txt_titleMessage);

                    titleText.setText(R.string.native_confirmationtitle);
                    titleMessage.setText(R.string.native_deletemessage);

                    builder.setView(dialogView);

                    // The dialog is not cancelable, so only DELETE or CANCEL closes it.
                    builder.setCancelable(false);

                    builder.setPositiveButton(
                            "DELETE",
                            new ConfirmDialogListener(this));

                    builder.setNegativeButton(
                            "CANCEL",
                            new DismissDialogListener(this));

                    builder.show();
                }
                break;

            case R.id.img_backfullgallery:

                // The toolbar back button and system back act the same way: show a loaded
                // interstitial, or close the screen.
                if (interstitialAd.isLoaded()){
                    interstitialAd.show();
                }
                else{
                    finish();
                }

                break;

        }
    }

    @Override
    public void onBackPressed() {
        if (interstitialAd.isLoaded()){
            interstitialAd.show();
        }
        else{
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The static pager must not keep this screen alive once it is gone.
        if (viewPager == findViewById(R.id.viewpager)) {
            // The comparison preserves a newer instance's pager; only the pager this screen
            // inflated is released.
            viewPager = null;
        }
        super.onDestroy();
    }

    private void loadInterstitialAd(){
        // Builds a new request on each call; listener classes also reach this through
        // requestNewInterstitial.
        interstitialAd.loadAd(new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build());
    }

    private void bindViews(){
        viewPager = findViewById(R.id.viewpager);
        pageCounter = findViewById(R.id.lbl_count);
        backButton = findViewById(R.id.img_backfullgallery);
        shareButton = findViewById(R.id.btn_sharefullgallery);
        deleteButton = findViewById(R.id.btn_deletefullgallery);

        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager
                .getActiveNetworkInfo();
        return activeNetworkInfo != null
                && activeNetworkInfo.isConnectedOrConnecting();
    }
    public class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page receives its index and the whole current path array through the fragment's
            // arguments.
            return PhotoPageFragment.newInstance(position, filePaths);
        }

        @Override
        public int getCount() {
            // The page count follows files, not filePaths.
            return files.length;
        }

        // Recreate every page after a photo has been removed
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        /**
         * Copies every entry except position into new arrays; for example, files [a, b, c] with
         * position 1 become [a, c]. notifyDataSetChanged, together with POSITION_NONE, then
         * rebuilds every page against the new paths. filePaths needs at least files.length
         * entries.
         */
        public void removePhoto(int position) {
            try {

                List<File> keptFiles = new ArrayList<File>();
                List<String> keptPaths = new ArrayList<String>();

                for (int i = 0; i < files.length; i++) {
                    if (position != i) {
                        keptFiles.add(files[i]);
                        keptPaths.add(filePaths[i]);
                    }
                }
                files = keptFiles.toArray(new File[keptFiles.size()]);
                filePaths = keptPaths.toArray(new String[keptPaths.size()]);
                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static class PhotoPageFragment extends Fragment {
        public int pageIndex;
        public ImageView previewImage;
        public String[] filePaths;
        public final static String ARG_PAGE_KEY = "ARG_PAGE";
        public static final String FILE_PATH_KEY = "FILE_PATH";

        /**
         * State travels in the arguments Bundle, so a fragment the state pager adapter recreates
         * still knows its page and paths.
         */
        public static PhotoPageFragment newInstance(int page, String[] filepaths) {

            Bundle args = new Bundle();
            args.putInt(ARG_PAGE_KEY, page);
            args.putStringArray(FILE_PATH_KEY, filepaths);
            PhotoPageFragment fragment = new PhotoPageFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            pageIndex = getArguments().getInt(ARG_PAGE_KEY);
            filePaths = getArguments().getStringArray(FILE_PATH_KEY);

        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

            View rootView = inflater.inflate(
                    R.layout.creationview_fragment, container, false);

            ImageView imgRow = rootView.findViewById(R.id.imgRow);
            previewImage = rootView.findViewById(R.id.imgPreview);

            try {
                // A null path array leaves the page empty; an index past its end throws, is
                // caught, and the page is shown without an image.
                if (filePaths != null) {
                    Glide.with(getActivity())
                            .load(filePaths[pageIndex]).into(imgRow);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return rootView;
        }

    }

    private void updateCounter() {

        // Shows a one-based page number over the file count; for example, item 0 of 4 displays
        // "1/4".
        String pageNo = (viewPager.getCurrentItem() + 1) + "/" + files.length;
        pageCounter.setText(pageNo);
    }

    private void shareCurrentPhoto() {
        try {
            File photoFile = files[viewPager.getCurrentItem()].getAbsoluteFile();
            if (photoFile.exists()) {

                // The authority must match a FileProvider declared for this app; the resulting
                // content URI lets the receiving app read the photo without a file path.
                Uri photoUri = FileProvider.getUriForFile(this,
                        "exito.photo.frame.firework.provider", photoFile);

                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_TEXT, AppConstants.SHARE_TEXT);
                shareIntent.putExtra(Intent.EXTRA_STREAM, photoUri);

                try {
                    startActivity(Intent.createChooser(shareIntent,
                            "Share photo"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // When the file is gone, the screen closes after the toast.
                ToastUtils.show(getApplicationContext(), getString(R.string.error_img_not_found));
                finish();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deleteCurrentPhoto() {

        try {
            // The current page index maps straight into files, so files and the pager must stay in
            // step.
            File photoFile = files[viewPager.getCurrentItem()].getAbsoluteFile();
            if (photoFile.exists()) {
                ContentResolver resolver = getContentResolver();
                deleteMediaEntry(resolver, photoFile);
                int currentPageIndex = viewPager.getCurrentItem();
                pagerAdapter.removePhoto(currentPageIndex);

                if (toast != null) {
                    toast.cancel();
                }

                ToastUtils.show(getApplicationContext(), "Delete photo successfully");

                // Example: deleting one of three photos leaves a count of 2 and the counter total
                // becomes 2; deleting the last one closes the screen.
                if (pagerAdapter.getCount() != 0) {

                    updateCounter();

                } else {
                    finish();
                }

            } else {

                ToastUtils.show(getApplicationContext(), getString(R.string.error_img_not_found));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the MediaStore row by path, then the file itself, which a photo the media store has
     * not indexed still holds. Unlike the grid screen, a failing getCanonicalPath skips every
     * delete instead of falling back to the absolute path.
     */
    public void deleteMediaEntry(ContentResolver resolver, File file) {
        try {
            String filePath = file.getCanonicalPath();
            Uri external = MediaStore.Files.getContentUri("external");
            int result = resolver.delete(external, "_data=?", new String[]{filePath});
            if (result == 0) {
                final String absolutePath = file.getAbsolutePath();
                if (!absolutePath.equals(filePath)) {
                    resolver.delete(external, "_data=?", new String[]{absolutePath});
                }
            }
            file.delete();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
