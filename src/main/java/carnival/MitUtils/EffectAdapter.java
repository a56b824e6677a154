/*
 * Holder for the two callback interfaces of the effect strip. No code runs here.
 */
package carnival.MitUtils;

/**
 * The effect strip's callbacks.
 */
public final class EffectAdapter {

    private EffectAdapter() {
    }

    /** An effect was tapped; effectIndex is its index in EffectData.names. */
    public interface EffectSelectListener {
        /**
         * EffectSlider calls this after it has marked the tapped cell.
         */
        void onEffectSelected(int effectIndex);
    }

    /** The strip reports a progress value. */
    public interface EffectProgressListener {
        void onProgressChanged(int progress);
    }
}
