/*
 * COLORS is one shared list that every getColors call returns. Each gradient method builds a new
 * array on every call, so callers may change what they get.
 */
package carnival.MitUtils;

import android.graphics.Color;

import java.util.Arrays;
import java.util.List;

/**
 * Text colours: the solid swatches of the colour strip and the 14 gradients, indices 0..13 in
 * the order of the multicolour buttons.
 */
public final class ColorPalette {

    /**
     * Arrays.asList gives a fixed-size list: add or remove throws UnsupportedOperationException,
     * but set writes through to the list all callers share.
     */
    private static final List<Integer> COLORS = Arrays.asList(Color.BLACK, Color.WHITE,
            0xfff44336, 0xffe91e63, 0xff9c27b0, 0xff3f51b5, 0xff2196f3, 0xff00bcd4,
            0xff009688, 0xff4caf50, 0xffcddc39, 0xffffeb3b, 0xffff9800, 0xff795548);

    private ColorPalette() {
    }

    public static List<Integer> getColors() {
        return COLORS;
    }

    /**
     * This gradient has six stops; every other method returns exactly two, in start-to-end order.
     */
    public static int[] rainbowColors() {
        return new int[]{0xfff44336, 0xffff9800, 0xffffeb3b, 0xff4caf50, 0xff2196f3, 0xff9c27b0};
    }

    public static int[] yellowOrangeColors() {
        return new int[]{0xffffeb3b, 0xffff9800};
    }

    public static int[] redBlueColors() {
        return new int[]{0xfff44336, 0xff2196f3};
    }

    public static int[] orangePinkColors() {
        return new int[]{0xffff9800, 0xffe91e63};
    }

    public static int[] tealGreyColors() {
        return new int[]{0xff009688, 0xff9e9e9e};
    }

    public static int[] cyanBlueColors() {
        return new int[]{0xff00bcd4, 0xff3f51b5};
    }

    public static int[] yellowGreenColors() {
        return new int[]{0xffffeb3b, 0xff4caf50};
    }

    public static int[] ltBlueGreenColors() {
        return new int[]{0xff03a9f4, 0xff8bc34a};
    }

    public static int[] dpOrangeBlueGreyColors() {
        return new int[]{0xffff5722, 0xff607d8b};
    }

    public static int[] dpOrangePurpleColors() {
        return new int[]{0xffff5722, 0xff9c27b0};
    }

    public static int[] tealPinkColors() {
        return new int[]{0xff009688, 0xffe91e63};
    }

    public static int[] purpleOrangeColors() {
        return new int[]{0xff9c27b0, 0xffff9800};
    }

    public static int[] tealLightBlueColors() {
        return new int[]{0xff009688, 0xff03a9f4};
    }

    public static int[] cyanLightGreenColors() {
        return new int[]{0xff00bcd4, 0xff8bc34a};
    }
}
