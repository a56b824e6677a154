/*
 * Size check for AutoResizeTextView. It sets a candidate text size on the view's shared text paint
 * and measures the text into the view's shared text rectangle. It returns -1 when that rectangle
 * fits inside the available space and 1 when it does not. Single-line text is measured directly,
 * while multi-line text is laid out with StaticLayout at the view's width limit and spacing.
 */
package carnival.MitUtils;

import android.annotation.TargetApi;
import android.graphics.RectF;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;

import exito.photo.frame.firework.StickUtils.AutoResizeTextView;

public class TextSizeCalculator implements AutoResizeTextView.SizeChecker {
    public final AutoResizeTextView textView;

    public TextSizeCalculator(AutoResizeTextView textView)
    {
        this.textView=textView;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public int compareSize(int size, RectF availableSpace) {
        AutoResizeTextView.getTextPaint(textView).setTextSize(size);
        String text = textView.getText().toString();
        // A maxLines of 1 counts as single line: height is the font spacing and width is the
        // measured text width, with no wrapping.
        boolean singleline = textView.getMaxLines() == 1;
        if (singleline) {
            AutoResizeTextView.getTextRect(textView).bottom = AutoResizeTextView.getTextPaint(textView).getFontSpacing();
            AutoResizeTextView.getTextRect(textView).right = AutoResizeTextView.getTextPaint(textView).measureText(text);
        } else {
            // Wraps at the view's width limit using its spacing multiplier and addition, with font
            // padding included. A maxLines of -1 skips the line-count check below.
            StaticLayout layout = new StaticLayout(text, AutoResizeTextView.getTextPaint(textView), AutoResizeTextView.getWidthLimit(textView), Layout.Alignment.ALIGN_NORMAL, AutoResizeTextView.getSpacingMult(textView), AutoResizeTextView.getSpacingAdd(textView), true);
            // return early if we have more lines
            if (textView.getMaxLines() != -1 && layout.getLineCount() > textView.getMaxLines()) {
                return 1;
            }
            AutoResizeTextView.getTextRect(textView).bottom = layout.getHeight();
            // Width is the widest laid-out line, so lines of 120, 180 and 90 pixels give 180.
            int maxWidth = -1;
            for (int i = 0; i < layout.getLineCount(); i++) {
                if (maxWidth < layout.getLineWidth(i)) {
                    maxWidth = (int) layout.getLineWidth(i);
                }
            }
            AutoResizeTextView.getTextRect(textView).right = maxWidth;
        }

        // Moving the rectangle to the origin makes the containment test compare extent from 0,0
        // rather than from wherever the rectangle was before.
        AutoResizeTextView.getTextRect(textView).offsetTo(0, 0);
        if (availableSpace.contains(AutoResizeTextView.getTextRect(textView)))
        // May be too small, don't worry we will find the best match
            return -1;
        // else, too big
        return 1;
    }
}
