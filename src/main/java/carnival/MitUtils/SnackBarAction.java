/*
 * Defers a snack bar click: run() forwards the saved view to clickDelegate's delegate listener.
 */
package carnival.MitUtils;

import android.view.View;

/**
 * Runs the snack bar's own action once the bar is hidden.
 */
public class SnackBarAction implements Runnable {

    public final ClickDelegate clickDelegate;
    public final View view;

    public SnackBarAction(ClickDelegate clickDelegate, View view) {
        this.clickDelegate = clickDelegate;
        this.view = view;
    }

    @Override
    public void run() {
        // The original view is passed on, so the listener sees the same source as a direct click.
        clickDelegate.delegate.onClick(view);
    }
}
