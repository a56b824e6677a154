/*
 * Stores the latest effect progress in EditActivity.effectProgress, overwriting the previous
 * value; nothing is redrawn here.
 */
package carnival.MitUtils;

import exito.photo.frame.firework.activity.EditActivity;

public class ProgressListener implements EffectAdapter.EffectProgressListener {

    public final EditActivity activity;

    public ProgressListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(int progress) {
        activity.effectProgress = progress;
    }
}
