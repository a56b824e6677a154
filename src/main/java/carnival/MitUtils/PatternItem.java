/*
 * Immutable holder of one pattern's drawable resource id, which the pattern tap handler reads.
 */
package carnival.MitUtils;

/**
 * One text pattern: the drawable that is tiled over the text.
 */
public class PatternItem {

    private final int drawableId;

    public PatternItem(int drawableId) {
        this.drawableId = drawableId;
    }

    public int getDrawableId() {
        return drawableId;
    }
}
