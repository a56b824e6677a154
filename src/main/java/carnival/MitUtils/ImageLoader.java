package carnival.MitUtils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import exito.photo.frame.firework.R;

public class ImageLoader {

    /**
     * Built once per loader, with the picker placeholder drawable.
     */
    public RequestOptions options=new RequestOptions().placeholder(R.drawable.imagepicker_image_placeholder).error(R.drawable.imagepicker_image_placeholder).centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

    /**
     * Loads the image at mImagePath into mImageview with the options above, using the view's
     * context.
     */
    public void load2(String mImagePath, ImageView mImageview) {

        Glide.with(mImageview.getContext()).load(mImagePath)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(mImageview);
    }
}
