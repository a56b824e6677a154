/*
 * Builds a horizontal bar in code: a white message that takes the spare width and a button with
 * the settings label. show sets the message, wraps the listener in a ClickDelegate together with
 * this bar, and makes the bar visible; hide hides the bar and then runs the callback.
 */
package exito.photo.frame.firework.ImagePicker.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import carnival.MitUtils.ClickDelegate;
import exito.photo.frame.firework.R;

/**
 * A bar at the bottom of the picker with a message and one action; the action hides the bar first.
 */
public class SnackBarView extends LinearLayout {

    public final TextView text;
    public final Button action;

    public SnackBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        text = new TextView(context);
        text.setTextColor(Color.WHITE);
        action = new Button(context);
        action.setText(R.string.imagepicker_action_settings);
        // Width 0 with weight 1 gives the text all the width the button leaves over.
        addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(action);
    }

    public void show(int textResId, OnClickListener onClickListener) {
        text.setText(textResId);
        action.setOnClickListener(new ClickDelegate(this, onClickListener));
        setVisibility(VISIBLE);
    }

    public static void hide(SnackBarView snackBar, Runnable onHidden) {
        snackBar.setVisibility(GONE);
        // The callback runs only after the bar is gone, and it must not be null.
        onHidden.run();
    }
}
