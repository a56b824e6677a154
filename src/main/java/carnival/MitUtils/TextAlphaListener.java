/*
 * Seek bar listener that sets the alpha of a sticker's text colour to the bar's progress and keeps
 * the red, green and blue channels.
 */
package carnival.MitUtils;

import android.graphics.Color;
import android.widget.SeekBar;

import exito.photo.frame.firework.StickUtils.StickerTextView;

public class TextAlphaListener implements SeekBar.OnSeekBarChangeListener {

    public final StickerTextView view;

    public TextAlphaListener(StickerTextView view) {
        this.view = view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The current colour is read on each change, so a colour picked elsewhere keeps its RGB
        // and only the alpha is replaced.
        int color = StickerTextView.getTextView(this.view).getCurrentTextColor();
        int red = Color.red(color);
        int blue = Color.blue(color);
        int green = Color.green(color);
        // Color.argb takes alpha first; for example, progress 128 on opaque red 0xFFFF0000 gives
        // 0x80FF0000.
        StickerTextView.getTextView(this.view).setTextColor(Color.argb(progress, red, green, blue));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
