package carnival.MitUtils;

import android.widget.ImageView;

import exito.photo.frame.firework.R;

public class ImageLoader {

    /**
     * Built once per loader, with the picker placeholder drawable.
     */
    public zx options=new zx().e(R.drawable.imagepicker_image_placeholder).b(R.drawable.imagepicker_image_placeholder).b()
            .a(It.d);

    /**
     * Loads the image at mImagePath into mImageview with the options above, using the view's
     * context.
     */
    public void load2(String mImagePath, ImageView mImageview) {

        ds.f(mImageview.getContext()).load(mImagePath)
                .a(options)
                .a(tw.d())
                .a(mImageview);
    }
}
