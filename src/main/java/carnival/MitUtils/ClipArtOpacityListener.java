/*
 * Seek bar listener that stores the progress as the clip art's opacity and applies it as the alpha
 * of clipImage's background.
 */
package carnival.MitUtils;

import android.widget.SeekBar;

public class ClipArtOpacityListener implements SeekBar.OnSeekBarChangeListener {

    public final ClipArtEditListener editListener;

    public ClipArtOpacityListener(ClipArtEditListener editListener) {
        this.editListener = editListener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        editListener.clipArt.opacity = progress;
        // Drawable alpha runs from 0, clear, to 255, opaque, and progress is passed unscaled, so
        // 128 gives about half opacity.
        editListener.clipArt.clipImage.getBackground().setAlpha(editListener.clipArt.opacity);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
