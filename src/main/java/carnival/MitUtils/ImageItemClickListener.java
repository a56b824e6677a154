/*
 * Made for each bound item with that moment's selection state, image and position. The click acts
 * on these snapshots, not on the adapter's current state.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.firework.ImagePicker.model.Image;

/**
 * A tap on a grid image: a selected image is unselected; another is selected if the adapter's
 * click listener allows it.
 */
public class ImageItemClickListener implements View.OnClickListener {

    public final ImageAdapter adapter;
    public final ImageAdapter.ImageViewHolder holder;
    public final boolean isSelected;
    public final Image image;
    public final int position;

    public ImageItemClickListener(ImageAdapter adapter, ImageAdapter.ImageViewHolder holder, boolean isSelected, Image image, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.isSelected = isSelected;
        this.image = image;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // A selected image is removed without asking the click listener.
        if (isSelected) {
            adapter.removeImage(image, position);
        } else if (ImageAdapter.getItemClickListener(adapter).onImageClick(view, position, true)) {
            adapter.addSelectedImage(image, position);
        }
    }
}
