package carnival.MitUtils;

/**
 * The effect strip's callbacks.
 */
public final class EffectAdapter {

    private EffectAdapter() {
    }

    /** An effect was tapped; i is its index in EffectData.source. */
    public interface EffectSelectListener {
        void onEffectSelected(int i);
    }

    /** The strip reports a progress value. */
    public interface EffectProgressListener {
        void onProgressChanged(int i);
    }
}
