/*
 * Two shared string constants. The private constructor means no instance can be made outside the
 * class.
 */
package carnival.MitUtils;

/**
 * The creations folder under external storage, and the text that goes with a shared picture.
 */
public final class AppConstants {

    public static final String FOLDER_NAME = "Firework Photo Frame";

    public static final String SHARE_TEXT = "Made with Firework Photo Frame";

    private AppConstants() {
    }
}
