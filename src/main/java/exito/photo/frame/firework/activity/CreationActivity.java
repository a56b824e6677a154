/*
 * Shows the photos saved in the app's external-storage folder as a thumbnail grid, with a
 * selection mode for deleting several at once. Each resume runs LoadFilesTask, which empties the
 * GalleryAdapter, feeds it one path per file from a background listing, and then refreshes the
 * grid and the empty-state text. Cell presses are handed to listener classes, which reach back
 * into this activity through the static entry points such as toggleItem and removeSelectedPhotos.
 * Deleting goes through confirmDelete, then optionally a dialog, then deleteSelectedPhotos, which
 * removes media-store rows and files by their position in fileList and then lists the folder
 * again.
 */
package exito.photo.frame.firework.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import carnival.MitUtils.AppConstants;
import carnival.MitUtils.BannerAdListener;
import carnival.MitUtils.CancelDeleteListener;
import carnival.MitUtils.ConfirmDeleteListener;
import carnival.MitUtils.ItemClickListener;
import carnival.MitUtils.ItemLongClickListener;
import carnival.MitUtils.ToastUtils;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import exito.photo.frame.firework.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CreationActivity extends RuntimePermissionsActivity
        implements View.OnClickListener {

	public final String TAG = CreationActivity.class.getSimpleName();

	public static final int PERMISSION_REQUEST_CODE = 777;
	/**
	 * Preference key shared with CreationViewActivity: once it is true, both screens delete
	 * without showing the confirmation dialog.
	 */
	public static final String DELETE_IMAGE_ALERT_KEY = "delete_image_alert";

	public RecyclerView recyclerView;
	public GalleryAdapter adapter;
	public TextView noImageText, selectedCount;
	public RelativeLayout defaultToolbar, selectToolbar;
	public ImageView defaultBackButton, selectBackButton, selectDeleteButton;


	public Activity activity;
	public File fileFolder;
	/**
	 * fileList, filePathArray and fileNameArray are rebuilt together by refreshFileList;
	 * deleteSelectedPhotos indexes fileList with adapter positions.
	 */
	public File[] fileList;
	public String[] filePathArray;
	public String[] fileNameArray;

	public AdView mAdView;

	public boolean inSelectionMode = false;

	public LoadFilesTask loadFilesTask;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);


		// Remove notification bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_creation);

		mAdView = this.findViewById(R.id.adView);

		// A banner is requested only when a network is connected or connecting, but the listener
		// is attached either way.
		if (isNetworkAvailable()) {
			AdRequest adRequest = new AdRequest.Builder()
					.build();
			mAdView.loadAd(adRequest);
		}
		mAdView.setAdListener(new BannerAdListener(this));

		bindViews();

		activity = this;

		try {

			// When external storage is not mounted, fileFolder stays null: mkdirs is skipped and
			// refreshFileList's own catch absorbs the failed isDirectory call, leaving the arrays
			// unset.
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				ToastUtils.show(getApplicationContext(), "No SDCARD Found!");
			} else {
				fileFolder = new File(Environment.getExternalStorageDirectory()
						+ File.separator + AppConstants.FOLDER_NAME);
			}

			// Creates the folder on first run, so the listing below and LoadFilesTask find a
			// directory even when it is empty.
			if (fileFolder != null && !fileFolder.exists()) {
				fileFolder.mkdirs();
			}

			refreshFileList();

			// The adapter starts empty and is filled by LoadFilesTask from onResume, which runs
			// after onCreate.
			adapter = new GalleryAdapter();

			setupLayoutManager();

			recyclerView.setAdapter(adapter);
			recyclerView.setItemAnimator(new DefaultItemAnimator());

			requestAppPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE
					, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Lists the folder into three parallel arrays, where index i in each refers to the same file.
	 * If fileFolder is not a directory, nothing changes.
	 */
	private void refreshFileList(){
		try {
			if (fileFolder.isDirectory()) {
				fileList = fileFolder.listFiles();
				filePathArray = new String[fileList.length];
				fileNameArray = new String[fileList.length];
				for (int i = 0; i < fileList.length; i++) {
					filePathArray[i] = fileList[i].getAbsolutePath();
					fileNameArray[i] = fileList[i].getName();
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// Reloads every time the screen comes back, so photos saved or deleted elsewhere appear.
		loadImages();
	}

	@Override
	public void onPermissionGranted(int requestCode) {
	}

	@Override
	public void onPermissionDenied(int requestCode) {
	}

	/**
	 * Uses three columns in portrait and four in any other orientation. The count is chosen once
	 * per creation, so a rotation that recreates the activity picks the other one.
	 */
	private void setupLayoutManager() {

		GridLayoutManager layoutManager;
		int orientation = this.getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			layoutManager = new GridLayoutManager(getApplicationContext(), 3);
		}
		else {
			layoutManager = new GridLayoutManager(getApplicationContext(), 4);
		}

		recyclerView.setLayoutManager(layoutManager);

	}

	public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ThumbnailHolder> {

		public CreationActivity activity = CreationActivity.this;
		public List<String> paths = new ArrayList<>();
		/**
		 * Only selected positions are stored as true keys. toggleSelection deletes a key rather
		 * than storing false, so size() equals the number of selected items.
		 */
		public SparseBooleanArray selectedPositions = new SparseBooleanArray();

		@Override
		public ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View v = LayoutInflater.from(parent.getContext()).
					inflate(R.layout.creation_row, parent, false);
			return new ThumbnailHolder(v);
		}

		@Override
		public void onBindViewHolder(final ThumbnailHolder holder, final int position) {

			// The activated state mirrors selection, so the rebind that notifyItemChanged triggers
			// redraws the cell as selected or not.
			holder.itemView.setActivated(selectedPositions.get(position, false));

			final File file = new File(paths.get(position));
			final String path = file.getAbsolutePath();

			Glide.with(getApplicationContext()).load("file://" + path)
					.centerCrop()
					.placeholder(R.drawable.preview_creation)
					.into(holder.thumbnail);

			// Listeners are set again on every bind because a holder may be reused for another
			// position.
			holder.itemView.setOnClickListener(new ItemClickListener(this, holder));


			holder.itemView.setOnLongClickListener(new ItemLongClickListener(this));
		}

		@Override
		public int getItemCount() {
			return paths.size();
		}

		public void clear() {
			// This does not notify; LoadFilesTask calls notifyDataSetChanged once all paths are
			// added.
			paths.clear();
		}

		public void addPath(String path) {
			paths.add(path);
		}

		/**
		 * Example: if pos 2 is not selected, it is stored and the count becomes 1; toggling it
		 * again removes it and the count returns to 0. Only that cell is rebound.
		 */
		public void toggleSelection(int pos) {
			if (selectedPositions.get(pos, false)) {
				selectedPositions.delete(pos);
			} else {
				selectedPositions.put(pos, true);
			}
			notifyItemChanged(pos);
		}

		public void clearSelection() {
			selectedPositions.clear();
			notifyDataSetChanged();
		}

		public int getSelectedCount() {
			return selectedPositions.size();
		}

		/**
		 * SparseBooleanArray keeps its keys in ascending order, so the list is ascending, for
		 * example [1, 3, 5], which the delete loop walks backwards.
		 */
		public List<Integer> getSelectedPositions() {
			List<Integer> items = new ArrayList<>(selectedPositions.size());
			for (int i = 0; i < selectedPositions.size(); i++) {
				items.add(selectedPositions.keyAt(i));
			}
			return items;
		}

		/**
		 * notifyItemRemoved shifts later cells up by one. Selection keys are not shifted, so the
		 * delete path clears the selection afterwards.
		 */
		public void removeItem(int pos) {
			paths.remove(pos);
			notifyItemRemoved(pos);
		}

		public class ThumbnailHolder extends RecyclerView.ViewHolder {
			public ImageView thumbnail;

			public ThumbnailHolder(View view) {
				super(view);
				thumbnail = view.findViewById(R.id.img_rowgallery);
			}
		}
	}

	private void bindViews() {

		recyclerView = findViewById(R.id.recycler_view);
		noImageText = findViewById(R.id.txtNoImageSaved);

		defaultToolbar = findViewById(R.id.layout_defaulttoolbar);
		selectToolbar = findViewById(R.id.layout_selectiontoolbar);

		defaultBackButton = findViewById(R.id.img_backDT);
		selectBackButton = findViewById(R.id.img_backST);
		selectedCount = findViewById(R.id.txt_selectedST);
		selectDeleteButton = findViewById(R.id.img_deleteST);

		defaultBackButton.setOnClickListener(this);
		selectBackButton.setOnClickListener(this);
		selectDeleteButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View view) {

		int viewId = view.getId();

		switch (viewId) {

			// Back on the default toolbar leaves the screen; back on the selection toolbar only
			// leaves selection mode.
			case R.id.img_backDT:

				finish();
                break;

			case R.id.img_backST:

				selectToolbar.setVisibility(View.GONE);
				defaultToolbar.setVisibility(View.VISIBLE);
				adapter.clearSelection();
				inSelectionMode = false;
				break;

			case R.id.img_deleteST:

				confirmDelete();
				break;
		}
	}

	@Override
	public void onBackPressed() {
		// The selection toolbar's visibility stands for selection mode here, so the first back
		// press leaves selection and a second one closes the screen.
		if (selectToolbar.getVisibility() == View.VISIBLE) {
			adapter.clearSelection();
			selectToolbar.setVisibility(View.GONE);
			defaultToolbar.setVisibility(View.VISIBLE);
			inSelectionMode = false;
		} else {
			finish();
		}
	}

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager
                .getActiveNetworkInfo();
        // The result is false when there is no active network at all.
        return activeNetworkInfo != null
                && activeNetworkInfo.isConnectedOrConnecting();
    }

	private void updateEmptyView() {
		if (adapter.getItemCount() == 0) {
			recyclerView.setVisibility(View.GONE);
			noImageText.setVisibility(View.VISIBLE);
		} else {
			recyclerView.setVisibility(View.VISIBLE);
			noImageText.setVisibility(View.GONE);
		}
	}

	/**
	 * The task fills the adapter in the background while refreshFileList rebuilds the arrays on
	 * the main thread right after execute, so the two come from separate listings of the same
	 * folder.
	 */
	private void loadImages() {
		loadFilesTask = new LoadFilesTask(adapter);
		loadFilesTask.execute();
		refreshFileList();
	}

	/**
	 * Lists the folder off the main thread and hands paths one at a time to the main thread
	 * through publishProgress, where they are added to the adapter.
	 */
	public class LoadFilesTask extends AsyncTask<Void, String, Void> {
		public File directory;
		public GalleryAdapter adapter;

		public LoadFilesTask(GalleryAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public void onPreExecute() {
			// Builds the same folder path as fileFolder in onCreate, with a trailing slash.
			String folderPath = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/" + AppConstants.FOLDER_NAME + "/";
			directory = new File(folderPath);

			// Clearing before the listing starts keeps paths from a previous load from appearing
			// twice.
			adapter.clear();

			super.onPreExecute();
		}

		@Override
		public Void doInBackground(Void... v) {

			File[] files = directory.listFiles();
			// listFiles returns null when the folder is missing or unreadable; then nothing is
			// added and onPostExecute shows the empty text.
			if (files != null) {

				for (File file : files) {
					publishProgress(file.getAbsolutePath());
					// Cancellation is checked after each publish, so a cancel stops the walk at
					// the next file.
					if (isCancelled()) {
						break;
					}
				}
			}

			return null;
		}

		@Override
		public void onProgressUpdate(String... value) {
			adapter.addPath(value[0]);

			super.onProgressUpdate(value);
		}

		@Override
		public void onPostExecute(Void result) {
			// A single full refresh runs once all paths are in, then the empty view is set from
			// the final count.
			adapter.notifyDataSetChanged();

			updateEmptyView();

			super.onPostExecute(result);
		}
	}

	private void exitSelectionMode() {

		try {

			inSelectionMode = false;
			defaultToolbar.setVisibility(View.VISIBLE);
			selectToolbar.setVisibility(View.GONE);
			adapter.clearSelection();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void toggleItemSelection(int position) {
		adapter.toggleSelection(position);
		// The selection toolbar shows the adapter's selection size, formatted with the
		// selected_count string resource.
		String selectedText = getString(R.string.selected_count, adapter.getSelectedCount());
		selectedCount.setText(selectedText);
	}

	private void confirmDelete() {

		try {
			// With nothing selected, only a toast is shown.
			if (adapter.getSelectedCount() != 0) {
				if (getBooleanPref(getApplicationContext(), DELETE_IMAGE_ALERT_KEY, false)) {

					deleteSelectedPhotos();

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

					builder.setPositiveButton("DELETE", new ConfirmDeleteListener(this));
					builder.setNegativeButton("CANCEL", new CancelDeleteListener(this));

					builder.show();
				}
			} else {
				ToastUtils.show(getApplicationContext(), "No Image Selected");
			}
		} catch (Exception e) {
			// Any exception while building the dialog or deleting ends in a generic error toast.
			ToastUtils.show(getApplicationContext(), getString(R.string.error_went_wrong));
		}
	}

	private void deleteSelectedPhotos() {
		try {
			List<Integer> selectedItemPositions = adapter.getSelectedPositions();
			int noOfSelectedItem = selectedItemPositions.size();
			// Goes from the highest position down so each removeItem leaves lower positions in
			// place. For [1, 3, 5], the order is 5, 3, 1. It stops at the first missing file or
			// failed delete, and earlier deletions stay. Success is told only when all went.
			boolean allDeleted = true;
			for (int i = noOfSelectedItem - 1; i >= 0; i--) {
				int currentIndex = selectedItemPositions.get(i);
				// Positions index fileList directly, so fileList must list files in the same order
				// as the adapter's paths.
				File fileToDelete = fileList[currentIndex].getAbsoluteFile();
				if (fileToDelete.exists()) {
					ContentResolver resolver = getApplicationContext()
							.getContentResolver();
					deleteMediaEntry(resolver, fileToDelete);
					// Success is checked through exists(), because deleteMediaEntry does not
					// report whether the file went.
					if (fileToDelete.exists()) {
						allDeleted = false;
						break;
					}
					adapter.removeItem(currentIndex);
				} else {
					ToastUtils.show(getApplicationContext(), R.string.error_img_not_found);
					allDeleted = false;
					break;
				}
			}

			// One selected item gives "photo" and two or more give "photos", counted from the
			// selection even if the loop stopped early.
			String message = "Delete " + ((noOfSelectedItem > 1) ? "photos" : "photo") + " successfully";

			if (allDeleted) {
				ToastUtils.show(getApplicationContext(), message);
			}

			// Lists the folder again so fileList matches the grid after removals, then resets the
			// empty view and leaves selection mode.
			refreshFileList();
			updateEmptyView();
			exitSelectionMode();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Entry points used by the listener classes
	public static void removeSelectedPhotos(CreationActivity activity) {
		activity.deleteSelectedPhotos();
	}

	public static RecyclerView getRecyclerView(CreationActivity activity) {
		return activity.recyclerView;
	}

	public static void refreshEmptyView(CreationActivity activity) {
		activity.updateEmptyView();
	}

	public static void toggleItem(CreationActivity activity, int position) {
		activity.toggleItemSelection(position);
	}

	/**
	 * Reads from the default shared preferences; both creation screens read DELETE_IMAGE_ALERT_KEY
	 * through this method.
	 */
	public static boolean getBooleanPref(Context context, String key,
										 boolean defaultValue) {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		return sharedPreferences.getBoolean(key, defaultValue);
	}

	/**
	 * On DELETE: with "Don't ask again" ticked, stores DELETE_IMAGE_ALERT_KEY as true, so later
	 * deletes on either creations screen run at once.
	 */
	public static void saveDeleteAlertChoice(Context context, DialogInterface dialog) {
		// The checkbox lives in the dialog's inflated layout, so it is found through the dialog
		// rather than the activity.
		CheckBox dontAskAgain = ((AlertDialog) dialog).findViewById(R.id.chk_deletecreation);
		if (dontAskAgain.isChecked()) {
			PreferenceManager.getDefaultSharedPreferences(context).edit()
					.putBoolean(DELETE_IMAGE_ALERT_KEY, true).apply();
		}
	}

	/**
	 * Deletes the MediaStore row by path, trying the canonical path first. If no row matched and
	 * the absolute path differs, it retries with that form. Then it deletes the file itself, which
	 * a photo the media store has not indexed still holds. An IOException from getCanonicalPath
	 * falls back to the absolute path, and any other failure shows a toast and keeps the file.
	 */
	public void deleteMediaEntry(ContentResolver resolver, File file) {
		try {
			String filePath;
			try {
				filePath = file.getCanonicalPath();
			} catch (IOException ignored) {
				filePath = file.getAbsolutePath();
			}
			Uri external = MediaStore.Files.getContentUri("external");
			// The _data column holds the file path and is matched as an exact string, so a path
			// through a symbolic link and its canonical form count as different rows.
			int result = resolver.delete(external, "_data=?",
					new String[]{filePath});
			if (result == 0) {
				String absolutePath = file.getAbsolutePath();
				if (!absolutePath.equals(filePath)) {
					resolver.delete(external, "_data=?",
							new String[]{absolutePath});
				}
			}
			// This runs whatever the row counts were, and its boolean result is not read here.
			file.delete();
		} catch (Exception e) {

			ToastUtils.show(getApplicationContext(), getString(R.string.error_went_wrong));

		}
	}
}
