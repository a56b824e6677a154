/*
 * Click handler for a clip art's delete control: unless it is locked, it clicks the parent layout
 * and then removes clipLayout from it.
 */
package carnival.MitUtils;

import android.view.View;
import android.widget.RelativeLayout;

import exito.photo.frame.firework.StickUtils.ClipArt;

public class ClipArtDeleteListener implements View.OnClickListener {

    public final ClipArt clipArt;

    public ClipArtDeleteListener(ClipArt clipArt) {
        this.clipArt = clipArt;
    }

    @Override
    public void onClick(View view) {
        if (!this.clipArt.locked) {
            // The parent is read again at click time, and the cast expects a RelativeLayout.
            this.clipArt.parentLayout = (RelativeLayout) this.clipArt.getParent();
            this.clipArt.parentLayout.performClick();
            this.clipArt.parentLayout.removeView(this.clipArt.clipLayout);
        }
    }
}
