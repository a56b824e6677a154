/*
 * Every public method ends in openLink, which wraps the URL in an ACTION_VIEW intent and starts it
 * from the given context. Store links are STORE_URL plus a package name.
 */
package carnival.MitUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import exito.photo.frame.firework.R;

/**
 * Opens links in whatever app views them: the privacy policy, a store page, the more-apps page.
 */
public final class Navigator {

    /**
     * The package name is appended directly; AppItem.getLink builds its links the same way.
     */
    public static final String STORE_URL = "https://play.google.com/store/apps/details?id=";

    private Navigator() {
    }

    public static void openPrivacyPolicy(Context context) {
        openLink(context, context.getString(R.string.privacy_url));
    }

    /**
     * This app's store page, where it is also rated and updated.
     */
    public static void openStore(Context context) {
        // getPackageName gives this app's own id, so the link points to this app's page.
        openLink(context, STORE_URL + context.getPackageName());
    }

    public static void openMoreApps(Context context) {
        openLink(context, context.getString(R.string.more_apps_url));
    }

    public static void openLink(Context context, String url) {
        // No app is chosen here; the system picks the one that handles the parsed URL.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
