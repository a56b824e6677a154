/*
 * Fits the text to the view: whenever the text or the view's size changes, adjustTextSize
 * binary-searches pixel sizes from 8 to 300 and sets the largest size the SizeChecker reports as
 * fitting. The checker is a TextSizeCalculator built with this view, and the static getters expose
 * the working paint, text rectangle, width limit and line spacing to it. For that reason,
 * adjustTextSize sets textPaint and widthLimit before the search starts.
 */
package exito.photo.frame.firework.StickUtils;

import android.content.Context;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import carnival.MitUtils.TextSizeCalculator;

/**
 * A text view whose text size is the largest that fits its box, found by a binary search with
 * TextSizeCalculator whenever the text or the size changes.
 */
public class AutoResizeTextView extends TextView {

    public interface SizeChecker {
        /** -1 when the text at this size fits availableSpace, 1 when it is too big. */
        int compareSize(int size, RectF availableSpace);
    }

    /**
     * These bounds are pixels, because the result is applied with COMPLEX_UNIT_PX.
     */
    private static final int MIN_SIZE = 8, MAX_SIZE = 300;
    private final RectF textRect = new RectF();
    private final SizeChecker sizeChecker = new TextSizeCalculator(this);
    private TextPaint textPaint;
    private int widthLimit;

    public AutoResizeTextView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public static TextPaint getTextPaint(AutoResizeTextView v) {
        return v.textPaint;
    }

    public static RectF getTextRect(AutoResizeTextView v) {
        return v.textRect;
    }

    public static int getWidthLimit(AutoResizeTextView v) {
        return v.widthLimit;
    }

    public static float getSpacingMult(AutoResizeTextView v) {
        return v.getLineSpacingMultiplier();
    }

    public static float getSpacingAdd(AutoResizeTextView v) {
        return v.getLineSpacingExtra();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        adjustTextSize();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        adjustTextSize();
    }

    /** Sets the largest size at which the text fits inside the padding. */
    public void adjustTextSize() {
        widthLimit = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int heightLimit = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        // Before layout, the width and height are 0, so the method returns early, the text size is
        // left unchanged, and textPaint can still be null.
        if (widthLimit <= 0 || heightLimit <= 0) {
            return;
        }
        // A copy of the view's paint, so any size change made while measuring does not touch the
        // paint the view draws with.
        textPaint = new TextPaint(getPaint());
        RectF available = new RectF(0, 0, widthLimit, heightLimit);
        int low = MIN_SIZE, high = MAX_SIZE;
        while (low < high) {
            // Rounding the middle up makes each step move: with low 8 and high 9, the middle is 9,
            // and either low becomes 9 or high becomes 8, so the loop ends. Rounding down would
            // pick 8 again and loop forever whenever 8 fits.
            int middle = (low + high + 1) / 2;
            if (sizeChecker.compareSize(middle, available) < 0) {
                low = middle;
            } else {
                // The size does not fit, so every size from middle upward is ruled out.
                high = middle - 1;
            }
        }
        // If even 8 px does not fit, the search still ends at low = 8, so 8 is the smallest size
        // ever set.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, low);
    }
}
