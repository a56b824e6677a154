/*
 * Click handler bound to one font position: it stores the position and loads the matching font
 * file from the assets "style/" folder into the preview text.
 */
package carnival.MitUtils;

import android.graphics.Typeface;
import android.view.View;

import exito.photo.frame.firework.activity.AddtextActivity;

public class TypefaceClickListener implements View.OnClickListener {

    public final AddtextActivity activity;
    public final int position;

    public TypefaceClickListener(AddtextActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // AddTextAdClosedListener returns typefacePos as TEXT_TYPEFACE_POS on confirm.
        activity.typefacePos = position;
        // position must index EditorState.fontFiles, and createFromAsset throws if the named asset
        // is missing.
        activity.previewText.setTypeface(Typeface.
                createFromAsset(activity.getAssets(), "style/" + EditorState.fontFiles[position]));
    }
}
