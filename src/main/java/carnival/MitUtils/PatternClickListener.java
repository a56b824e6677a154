/*
 * Applies one text pattern when its cell is tapped. It records the choice on the activity, turns
 * pattern mode on and gradient mode off, then fills the preview text with a repeating bitmap
 * shader.
 */
package carnival.MitUtils;

import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.view.View;

import exito.photo.frame.firework.activity.AddtextActivity;

/**
 * Tiles the tapped pattern over the preview text. A pattern replaces any gradient.
 */
public class PatternClickListener implements View.OnClickListener {

    public final AddtextActivity activity;
    public final int position;

    public PatternClickListener(AddtextActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Setting shaderEnabled to false is what drops any gradient that was active.
        activity.patternPos = position;
        activity.patternEnabled = true;
        activity.shaderEnabled = false;
        // The drawable is decoded again on every tap and tiled in both directions; position must
        // index EditorState.patterns, or get() throws.
        Shader shader = new BitmapShader(BitmapFactory.decodeResource(activity.getResources(),
                EditorState.patterns.get(position).getDrawableId()), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        activity.previewText.setLayerType(View.LAYER_TYPE_SOFTWARE, activity.previewText.getPaint());
        AddtextActivity.updatePreviewText(activity, activity.previewText.getText().toString());
        // Set after the text refresh so the pattern is the paint's final shader.
        activity.previewText.getPaint().setShader(shader);
    }
}
