/*
 * Grid adapter for the image picker that shows thumbnails and tracks which images are selected.
 * images holds what is displayed and selectedImages what is chosen. Each selection change is
 * followed by a refresh of one item or the whole grid, except addSelectedImages, and by a call to
 * the selection listener if one is set. Binding checks selection by path, dims a selected
 * thumbnail to half alpha with a check mark foreground, and attaches an ImageItemClickListener
 * carrying the image, its position and its selected state at bind time.
 */
package carnival.MitUtils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import exito.photo.frame.firework.ImagePicker.model.Image;
import exito.photo.frame.firework.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ImageAdapter extends BaseRecyclerAdapter<ImageAdapter.ImageViewHolder> {

    /**
     * Optional; while null, selection changes only refresh the grid.
     */
    public ImageSelectionListener selectionListener;
    public List<Image> images = new ArrayList<>();
    public List<Image> selectedImages = new ArrayList<>();
    public OnImageClickListener itemClickListener;

    /**
     * The initial selection is copied into this adapter's own list, so later changes to the
     * caller's list are not seen; the Image objects themselves are shared.
     */
    public ImageAdapter(Context context, ImageLoader loader, List<Image> initialSelection, OnImageClickListener itemClickListener) {
        super(context, loader);
        this.itemClickListener = itemClickListener;

        if (initialSelection != null && !initialSelection.isEmpty()) {
            selectedImages.addAll(initialSelection);
        }
    }

    public static OnImageClickListener getItemClickListener(ImageAdapter adapter) {
        return adapter.itemClickListener;
    }

    /**
     * Passes the live selectedImages list, so a listener that keeps it sees later changes too.
     */
    private void notifySelectionChanged() {
        if (selectionListener != null) {
            selectionListener.onImagesSelected(selectedImages);
        }
    }

    /**
     * Returns the live list; changing it directly skips the refresh and listener calls.
     */
    public List<Image> getSelectedImages() {
        return selectedImages;
    }

    public void clearSelection() {
        selectedImages.clear();
        notifyDataSetChanged();
        notifySelectionChanged();
    }

    @Override
    public ImageAdapter.ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = getInflater().inflate(R.layout.imagepicker_item_image, parent, false);
        return new ImageAdapter.ImageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder viewHolder, final int position) {
        final Image image = images.get(position);
        final boolean isSelected = isAlreadySelected(image);

        // Rows are recycled, so the gif indicator, alpha and foreground are set on every bind, for
        // selected and unselected images alike, to clear the previous image's state.
        getImageLoader().load(image.getPath(), viewHolder.thumbnail);
        viewHolder.gifIndicator.setVisibility(ImageHelper.isGif(image) ? View.VISIBLE : View.GONE);
        viewHolder.alphaView.setAlpha(isSelected ? 0.5f : 0f);
        viewHolder.container.setForeground(isSelected ? ContextCompat.getDrawable(getContext(), R.drawable.imagepicker_ic_selected) : null);
        // The selected flag is fixed at bind time, so a row must be rebound after any selection
        // change, which is why the selection methods call notifyItemChanged.
        viewHolder.itemView.setOnClickListener(new ImageItemClickListener(this, viewHolder, isSelected, image, position));
    }

    public void setImages(List<Image> newImages) {
        // A null list keeps the current images but still refreshes the grid.
        if (newImages != null) {
            images.clear();
            images.addAll(newImages);
        }
        notifyDataSetChanged();
    }

    /**
     * Matches by id, unlike isAlreadySelected which matches by path, and removes only the first
     * entry with that id.
     */
    public void removeImage(Image image, int position) {
        for (Iterator<Image> iterator = selectedImages.iterator(); iterator.hasNext(); ) {
            Image selectedImage = iterator.next();
            if (selectedImage.getId() == image.getId()) {
                iterator.remove();
                break;
            }
        }
        notifyItemChanged(position);
        notifySelectionChanged();
    }

    /**
     * Linear scan comparing paths with equals, so two Image objects with the same path count as
     * the same image.
     */
    private boolean isAlreadySelected(Image image) {
        for (Image selectedImage : selectedImages) {
            if (selectedImage.getPath().equals(image.getPath())) {
                return true;
            }
        }
        return false;
    }

    public void setSelectionListener(ImageSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Adds without checking for duplicates and without refreshing the grid; only the listener is
     * told.
     */
    public void addSelectedImages(List<Image> selectedImages) {
        this.selectedImages.addAll(selectedImages);
        notifySelectionChanged();
    }

    /**
     * No duplicate check here either; position must be the adapter position of image so the right
     * row is redrawn.
     */
    public void addSelectedImage(Image image, int position) {
        selectedImages.add(image);
        notifyItemChanged(position);
        notifySelectionChanged();
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public FrameLayout container;
        public View alphaView;
        public View gifIndicator;

        public ImageViewHolder(View itemView) {
            super(itemView);

            // The item layout's root must be a FrameLayout, since its foreground marks selection.
            container = (FrameLayout) itemView;
            thumbnail = itemView.findViewById(R.id.image_thumbnail);
            alphaView = itemView.findViewById(R.id.view_alpha);
            gifIndicator = itemView.findViewById(R.id.gif_indicator);
        }

        public static ImageView getThumbnail(ImageViewHolder holder) {
            return holder.thumbnail;
        }

        public static View getGifIndicator(ImageViewHolder holder) {
            return holder.gifIndicator;
        }

        public static View getAlphaView(ImageViewHolder holder) {
            return holder.alphaView;
        }

        public static FrameLayout getContainer(ImageViewHolder holder) {
            return holder.container;
        }
    }
}
