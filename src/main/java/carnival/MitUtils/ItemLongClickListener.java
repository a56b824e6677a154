/*
 * A long press on a gallery item puts CreationActivity into selection mode, swaps the default
 * toolbar for the selection toolbar and toggles the pressed item.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.firework.activity.CreationActivity;

public class ItemLongClickListener implements View.OnLongClickListener {

    public final CreationActivity.GalleryAdapter owner;

    public ItemLongClickListener(CreationActivity.GalleryAdapter galleryAdapter) {
        this.owner = galleryAdapter;
    }

    @Override
    public boolean onLongClick(View v) {
        owner.activity.inSelectionMode = true;
        owner.activity.defaultToolbar.setVisibility(View.GONE);
        owner.activity.selectToolbar.setVisibility(View.VISIBLE);
        // The position can be NO_POSITION when the view is no longer bound; returning true
        // consumes the press so no click follows it.
        int position = CreationActivity.getRecyclerView(owner.activity).getChildAdapterPosition(v);
        CreationActivity.toggleItem(owner.activity, position);
        return true;
    }
}
