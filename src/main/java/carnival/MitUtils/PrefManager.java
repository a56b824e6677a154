/*
 * Reads and writes booleans, longs and a rating string in the private app_prefs file. The file is
 * opened from the Application context, so no activity is held.
 */
package carnival.MitUtils;

import android.content.Context;
import android.content.SharedPreferences;

import exito.photo.frame.firework.MitUtils.AdsGridServiceUtils.AppController;

/**
 * The app's own preferences file, reached through the Application.
 */
public class PrefManager {

    private final SharedPreferences prefs;

    private PrefManager(Context context) {
        prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    /**
     * The Android preferences object behind it is cached by the platform, so this is cheap.
     */
    public static PrefManager getInstance() {
        return new PrefManager(AppController.getInstance());
    }

    public boolean getBoolean(String key) {
        // A key that was never written reads as false.
        return prefs.getBoolean(key, false);
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply() updates memory at once and writes to disk in the background.
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    /**
     * The rating given on the final screen, kept in the same preferences file.
     */
    public void saveRating(Context context, String rating) {
        prefs.edit().putString("rating", rating).apply();
    }
}
