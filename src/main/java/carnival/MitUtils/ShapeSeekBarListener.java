/*
 * Seek bar listener that applies the progress as the shape's opacity. It stores the value on the
 * shape, uses it as the alpha of the shape image's background, and reports it through
 * setShapeProgressValue.
 */
package carnival.MitUtils;

import android.widget.SeekBar;

public class ShapeSeekBarListener implements SeekBar.OnSeekBarChangeListener{
    public final ShapeEditClickListener editor;

    public ShapeSeekBarListener(ShapeEditClickListener editor)
    {
        this.editor=editor;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        editor.shape.opacity = progress;
        // Drawable alpha runs from 0 to 255, so the seek bar's range sets how transparent the
        // shape can become.
        editor.shape.shapeImage.getBackground().setAlpha(editor.shape.opacity);
        editor.shape.setShapeProgressValue(editor.shape.opacity);

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
