/*
 * Static tables of sticker drawable ids, with one array per category.
 */
package carnival.MitUtils;

import exito.photo.frame.firework.R;

/**
 * The smiley images of each sticker category, in grid order: categories "1".."8" are cake,
 * cartoon, comic, emoji, face, flower, glass and love.
 */
public final class SmileyArrays {

    /**
     * Each array holds exactly four ids, and the index is the grid position. In category "4",
     * position 2 is smiley_emoji3; any position outside 0 to 3 is out of range.
     */
    public static Integer[] cake = {R.drawable.smiley_cake1, R.drawable.smiley_cake2, R.drawable.smiley_cake3, R.drawable.smiley_cake4};
    public static Integer[] cartoon = {R.drawable.smiley_cartoon1, R.drawable.smiley_cartoon2, R.drawable.smiley_cartoon3, R.drawable.smiley_cartoon4};
    public static Integer[] comic = {R.drawable.smiley_comic1, R.drawable.smiley_comic2, R.drawable.smiley_comic3, R.drawable.smiley_comic4};
    public static Integer[] emoji = {R.drawable.smiley_emoji1, R.drawable.smiley_emoji2, R.drawable.smiley_emoji3, R.drawable.smiley_emoji4};
    public static Integer[] face = {R.drawable.smiley_face1, R.drawable.smiley_face2, R.drawable.smiley_face3, R.drawable.smiley_face4};
    public static Integer[] flower = {R.drawable.smiley_flower1, R.drawable.smiley_flower2, R.drawable.smiley_flower3, R.drawable.smiley_flower4};
    public static Integer[] glass = {R.drawable.smiley_glass1, R.drawable.smiley_glass2, R.drawable.smiley_glass3, R.drawable.smiley_glass4};
    public static Integer[] love = {R.drawable.smiley_love1, R.drawable.smiley_love2, R.drawable.smiley_love3, R.drawable.smiley_love4};

    private SmileyArrays() {
    }
}
