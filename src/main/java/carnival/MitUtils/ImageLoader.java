/*
 * Wraps Glide to show picker thumbnails, applying one shared set of request options to every load
 * and fading each image in.
 */
package carnival.MitUtils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import exito.photo.frame.firework.R;

public class ImageLoader {

    /**
     * The same placeholder is shown while loading and on error. Images are center-cropped to fill
     * the view, and only the transformed resource is cached on disk.
     */
    public RequestOptions options=new RequestOptions().placeholder(R.drawable.imagepicker_image_placeholder).error(R.drawable.imagepicker_image_placeholder).centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

    /**
     * Loads the image at imagePath into imageView with the options above, using the view's
     * context.
     */
    public void load(String imagePath, ImageView imageView) {

        Glide.with(imageView.getContext()).load(imagePath)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }
}
