/*
 * A text view that swaps its typeface for a font file loaded from the app assets, but only when it
 * is built with layout attributes.
 */
package exito.photo.frame.firework.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import exito.photo.frame.firework.R;

public class TextFont extends AppCompatTextView {

    public TextFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyTypeface(attrs);
    }

    private void applyTypeface(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.MyMainTextView);

            // Apply the custom font
            setTypeface(Typeface.createFromAsset(getContext().getAssets(),
                    "Typo_Round_Bold_Demo.otf"));

            // Recycling hands the styled-attribute array back for reuse, so it must follow its
            // last use.
            arr.recycle();
        }
    }

    public TextFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(attrs);
    }

    public TextFont(Context context) {
        super(context);
        // Passing null skips the font, so views created in code keep the default typeface.
        applyTypeface(null);
    }
}
