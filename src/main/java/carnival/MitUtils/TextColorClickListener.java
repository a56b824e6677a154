package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.firework.activity.AddtextActivity;

public class TextColorClickListener implements View.OnClickListener {

    public final AddtextActivity activity;

    public TextColorClickListener(AddtextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each color view must carry its Integer palette colour as its tag, or the cast throws.
        int color = (int) v.getTag();
        AddtextActivity.setTextColor(activity, color);
    }
}
