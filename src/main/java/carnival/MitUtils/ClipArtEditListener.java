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
        // Ignored while locked. Otherwise the other panels are swapped for the opacity panel.
        if (!this.clipArt.locked) {
            this.clipArt.toolPanel.setVisibility(View.GONE);
            this.clipArt.menuPanel.setVisibility(View.GONE);
            this.clipArt.actionPanel.setVisibility(View.GONE);
            this.clipArt.optionPanel.setVisibility(View.GONE);
            this.clipArt.opacityPanel.setVisibility(View.VISIBLE);
            // A new opacity listener bound to this clip art replaces any earlier one on each
            // click.
            this.clipArt.opacitySeekBar.setOnSeekBarChangeListener(new ClipArtOpacityListener(this));
        }
    }
}
