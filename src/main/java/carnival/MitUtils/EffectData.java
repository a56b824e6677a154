/*
 * The array order is the contract: EffectSlider reports positions in it, and the effect code maps
 * those indices.
 */
package carnival.MitUtils;

/**
 * The effect strip's entries: indices 0..33 are the colour effects of EffectFragment, the last
 * entry shows the photo as it is.
 */
public final class EffectData {

    /**
     * There are 35 entries, so "Original" is index 34. Inserting a name shifts every later index.
     */
    public static final String[] names = {"Gray", "Faded", "Pale", "Soft", "Vivid", "Pop",
            "Red Spin", "Green Spin", "Blue Spin", "Red Turn", "Green Turn", "Blue Turn",
            "Warm", "Cool", "Magenta", "Lime", "Gold", "Aqua",
            "Bright", "Brighter", "Dim", "Dark", "Contrast", "Punch", "Flat", "Flatter",
            "Invert", "Sepia", "Negative", "Swap", "Shift", "Noir", "Vintage", "Dusk", "Original"};

    private EffectData() {
    }
}
