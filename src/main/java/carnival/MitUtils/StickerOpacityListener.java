/*
 * Click handler that calls setTextOpacity on the sticker view it was built with, whichever view
 * was clicked.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.firework.StickUtils.StickerView;

public class StickerOpacityListener implements View.OnClickListener {

    public final StickerView view;

    public StickerOpacityListener(StickerView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        this.view.setTextOpacity();
    }
}
