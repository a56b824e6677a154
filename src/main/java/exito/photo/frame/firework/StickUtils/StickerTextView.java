/*
 * Places an AutoResizeTextView inside a StickerView and forwards text, colour and typeface to it,
 * so the text size is always the one refitted to the sticker. Pattern and gradient fills are both
 * Shaders set on the text's paint through setTextShader, which switches the text view to a
 * software layer, sets the shader and redraws. setTextOpacity hides the menu and the shape, frame
 * and effect panels, shows the opacity panel, and hands the shared seek bar to a TextAlphaListener
 * for this sticker. editPanel and addPanel are static, so each new sticker overwrites them with
 * its own panels.
 */
package exito.photo.frame.firework.StickUtils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import carnival.MitUtils.ColorPalette;
import carnival.MitUtils.EditorState;
import carnival.MitUtils.TextAlphaListener;

/**
 * A text sticker: the text of AddtextActivity with its colour, font and pattern or gradient,
 * refitted to the sticker's size.
 */
public class StickerTextView extends StickerView {

    /** Hidden (the opacity panel) and shown (the navigation menu) when a text is removed. */
    public static View editPanel, addPanel;

    private final AutoResizeTextView textView;
    private final SeekBar opacitySeekBar;
    private final View[] otherPanels;

    public StickerTextView(Context context, SeekBar opacitySeekBar, LinearLayout opacityPanel, LinearLayout navMenu, LinearLayout shapePanel, LinearLayout framePanel, LinearLayout effectPanel) {
        super(context, new AutoResizeTextView(context));
        // The superclass constructor stores the view it was given in mainView, so this cast gets
        // back the same AutoResizeTextView passed to super.
        textView = (AutoResizeTextView) mainView;
        this.opacitySeekBar = opacitySeekBar;
        editPanel = opacityPanel;
        addPanel = navMenu;
        // These are the views that setTextOpacity hides.
        otherPanels = new View[]{navMenu, shapePanel, framePanel, effectPanel};
    }

    public static TextView getTextView(StickerTextView v) {
        return v.textView;
    }

    public void settext(String text) {
        textView.setText(text);
    }

    public void settextcolor(int color) {
        textView.setTextColor(color);
    }

    public void settypeface(Typeface typeface) {
        textView.setTypeface(typeface);
    }

    /** Tiles pattern patternPos of EditorState.patterns over the text when enabled. */
    public void setshader(int patternPos, boolean enabled) {
        // When enabled is false, nothing changes and any shader set earlier stays on the paint.
        if (enabled) {
            // The bitmap is decoded again on every call and tiled in both directions with REPEAT.
            setTextShader(new BitmapShader(BitmapFactory.decodeResource(getResources(), EditorState.patterns.get(patternPos).getDrawableId()),
                    Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        }
    }

    /** The same vertical gradient as AddtextActivity's preview: 0..13 in ColorPalette's order. */
    public void setColorCombinationShaderAddText(int gradientPos, boolean enabled) {
        if (enabled) {
            // The array has 14 entries, so a gradientPos outside 0..13 throws
            // ArrayIndexOutOfBoundsException.
            int[][] gradients = {ColorPalette.rainbowColors(), ColorPalette.yellowOrangeColors(), ColorPalette.redBlueColors(),
                    ColorPalette.orangePinkColors(), ColorPalette.tealGreyColors(), ColorPalette.cyanBlueColors(),
                    ColorPalette.yellowGreenColors(), ColorPalette.ltBlueGreenColors(), ColorPalette.dpOrangeBlueGreyColors(),
                    ColorPalette.dpOrangePurpleColors(), ColorPalette.tealPinkColors(), ColorPalette.purpleOrangeColors(),
                    ColorPalette.tealLightBlueColors(), ColorPalette.cyanLightGreenColors()};
            // With null positions, the colours are spaced evenly from y = 0 to y = 150; beyond
            // that, MIRROR runs them back and forth every 150 px.
            Shader shader = new LinearGradient(0, 0, 0, 150, gradients[gradientPos], null, Shader.TileMode.MIRROR);
            Matrix matrix = new Matrix();
            matrix.setRotate(180);
            shader.setLocalMatrix(matrix);
            setTextShader(shader);
        }
    }

    private void setTextShader(Shader shader) {
        textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The shader replaces the plain colour wherever this paint draws text, until another
        // shader is set.
        textView.getPaint().setShader(shader);
        textView.invalidate();
    }

    @Override
    public void onScaling(boolean grow) {
        // grow is not used: requestLayout lets a new size reach onSizeChanged, which refits the
        // text.
        textView.requestLayout();
    }

    @Override
    public void onRotating() {
        // rotation needs no refit
    }

    /** Swaps the menus for the opacity panel and binds its seek bar to the text's alpha. */
    @Override
    public void setTextOpacity() {
        for (View panel : otherPanels) {
            panel.setVisibility(View.GONE);
        }
        editPanel.setVisibility(View.VISIBLE);
        // Each call replaces the seek bar's listener, so the bar controls only the sticker that
        // asked last.
        opacitySeekBar.setOnSeekBarChangeListener(new TextAlphaListener(this));
    }
}
