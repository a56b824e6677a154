/*
 * Wraps a click so that the snack bar is hidden first: onClick hands SnackBarView.hide a
 * SnackBarAction built from this delegate and the clicked view.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.firework.ImagePicker.widget.SnackBarView;

public class ClickDelegate implements View.OnClickListener {

    public final SnackBarView snackBar;

    public final View.OnClickListener delegate;

    public ClickDelegate(SnackBarView snackBar, View.OnClickListener delegate) {
        this.snackBar = snackBar;
        this.delegate = delegate;
    }

    @Override
    public void onClick(View view) {
        SnackBarView.hide(snackBar, new SnackBarAction(this, view));
    }
}
