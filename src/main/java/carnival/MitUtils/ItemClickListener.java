/*
 * A tap either toggles the cell through CreationActivity's static helper or starts
 * CreationViewActivity. The activity's inSelectionMode flag decides which. The position is read
 * from the holder when the tap happens, not when it was bound.
 */
package carnival.MitUtils;

import android.content.Intent;
import android.view.View;

import exito.photo.frame.firework.activity.CreationActivity;
import exito.photo.frame.firework.activity.CreationViewActivity;

/**
 * A tap on a creations grid cell: toggles it in selection mode, otherwise opens the full-screen
 * view at that picture with the folder's paths.
 */
public class ItemClickListener implements View.OnClickListener {

    public final CreationActivity.GalleryAdapter owner;
    public final CreationActivity.GalleryAdapter.ThumbnailHolder holder;

    public ItemClickListener(CreationActivity.GalleryAdapter galleryAdapter,
                             CreationActivity.GalleryAdapter.ThumbnailHolder holder) {
        this.owner = galleryAdapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        CreationActivity activity = owner.activity;
        // The flag is read at tap time, so the same listener switches behaviour when selection
        // mode turns on or off.
        if (activity.inSelectionMode) {
            CreationActivity.toggleItem(activity, holder.getAdapterPosition());
        } else {
            Intent intent = new Intent(activity, CreationViewActivity.class);
            // The receiving screen must read these same three keys. "size" repeats the array
            // length beside the array itself.
            intent.putExtra("position", holder.getAdapterPosition());
            // The whole path array is sent, so the full-screen view can page from the tapped
            // picture to the others.
            intent.putExtra("filepath", activity.filePathArray);
            intent.putExtra("size", activity.filePathArray.length);
            activity.startActivity(intent);
        }
    }
}
