/*
 * For an unlocked clip art, swaps the nav menu and the shape, frame and effect panels for the
 * opacity panel, and wires its seek bar to this clip art.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.firework.StickUtils.ClipArt;

public class ClipArtEditListener implements View.OnClickListener {

    public final ClipArt clipArt;

    public ClipArtEditListener(ClipArt clipArt) {
        this.clipArt = clipArt;
    }

    @Override
    public void onClick(View view) {
        if (!this.clipArt.locked) {
            this.clipArt.navMenu.setVisibility(View.GONE);
            this.clipArt.shapePanel.setVisibility(View.GONE);
            this.clipArt.framePanel.setVisibility(View.GONE);
            this.clipArt.effectPanel.setVisibility(View.GONE);
            this.clipArt.opacityPanel.setVisibility(View.VISIBLE);
            // Each click installs a fresh listener, so the shared seek bar drives whichever clip
            // art was tapped last.
            this.clipArt.opacitySeekBar.setOnSeekBarChangeListener(new ClipArtOpacityListener(this));
        }
    }
}
