package carnival.MitUtils;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import exito.photo.frame.firework.R;

/**
 * Helper class to show in-app Snackbar notifications.
 */
public class SnackbarHelper {

    /**
     * Shows a Snackbar notification with the given message.
     *
     * @param activity Context of the Activity instance.
     * @param message  Message to show in the notification.
     */
    public static void showSnackbar(Activity activity, String message) {
        // Any failure, such as a missing view, is printed and the message is dropped without being
        // shown.
        try {
            // Anchored to the view with the app's R.id.content. If the layout has no such view,
            // make throws and the catch below swallows it.
            Snackbar snackbar = Snackbar.make(activity.findViewById(R.id.content), message, Snackbar.LENGTH_LONG);
            TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a short Snackbar notification with cyan text.
     *
     * @param activity Context of the Activity instance.
     * @param message  Message to show in the notification.
     */
    public static void showShortSnackbar(Activity activity, String message) {
        try {
            // Same steps as showSnackbar, but with short duration and cyan text.
            Snackbar snackbar = Snackbar.make(activity.findViewById(R.id.content), message,
                    Snackbar.LENGTH_SHORT);
            TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.CYAN);
            snackbar.show();
        } catch (Exception e) {

            e.printStackTrace();
        }

    }
}
