/*
 * Click handler for a sticker's remove control: it detaches the sticker from its parent and swaps
 * the shared StickerTextView panels from edit to add.
 */
package carnival.MitUtils;

import android.view.View;
import android.view.ViewGroup;

import exito.photo.frame.firework.StickUtils.StickerTextView;
import exito.photo.frame.firework.StickUtils.StickerView;

public class StickerRemoveListener implements View.OnClickListener {

    public final StickerView view;

    public StickerRemoveListener(StickerView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // A second click after removal finds no parent and does nothing, so the panels switch only
        // once.
        if (this.view.getParent() != null) {
            ((ViewGroup) this.view.getParent()).removeView(this.view);
            StickerTextView.editPanel.setVisibility(View.GONE);
            StickerTextView.addPanel.setVisibility(View.VISIBLE);
        }
    }
}
