/*
 * Click handler bound to one frame gallery item. It records the position fixed at construction as
 * the activity's lastIndex, then asks EditActivity to show the frame at that position.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.firework.activity.EditActivity;

public class PositionClickListener implements View.OnClickListener {
    public final EditActivity.FrameGalleryAdapter parentAdapter;
    public final int position;

    public PositionClickListener(EditActivity.FrameGalleryAdapter parentAdapter, int position) {
        this.parentAdapter = parentAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        EditActivity parent = this.parentAdapter.editActivity;
        parent.lastIndex = this.position;

        EditActivity.showFrame(parentAdapter
                .editActivity, this.position);
    }
}
