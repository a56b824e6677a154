/*
 * Draws a 270-degree arc that moves its start angle 8 degrees each frame and asks for another
 * frame about 16 ms later, so it keeps spinning while it is drawn. The start angle is its only
 * state: onSaveInstanceState stores it in a WheelSavedState, and onRestoreInstanceState reads it
 * back so the arc resumes where it stopped.
 */
package exito.photo.frame.firework.ImagePicker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import carnival.MitUtils.WheelSavedStateCreator;
import exito.photo.frame.firework.R;

/**
 * A spinning arc shown while the picker loads; it keeps its angle across a state restore.
 */
public class ProgressWheel extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float angle;

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
        paint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The 8 px stroke is centred on the arc's path, so the 8 px inset keeps the whole stroke
        // inside the view's edges.
        bounds.set(8, 8, getWidth() - 8, getHeight() - 8);
        canvas.drawArc(bounds, angle, 270, false, paint);
        // The modulo keeps the angle in 0..360, for example 356 + 8 = 364 becomes 4, so the float
        // never grows without bound.
        angle = (angle + 8) % 360;
        // Each draw queues the next redraw, and that chain of redraws is what animates the wheel.
        postInvalidateDelayed(16);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        WheelSavedState state = new WheelSavedState(super.onSaveInstanceState());
        state.angle = angle;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast expects the state written by onSaveInstanceState; any other Parcelable throws
        // ClassCastException.
        WheelSavedState wheelState = (WheelSavedState) state;
        super.onRestoreInstanceState(wheelState.getSuperState());
        angle = wheelState.angle;
    }

    public static class WheelSavedState extends BaseSavedState {

        /**
         * Parcelable needs this public static CREATOR field to rebuild the state from a Parcel.
         */
        public static final Creator<WheelSavedState> CREATOR = new WheelSavedStateCreator();

        float angle;

        WheelSavedState(Parcelable superState) {
            super(superState);
        }

        public WheelSavedState(Parcel in, ClassLoader loader) {
            super(in);
            // The angle is read after the superclass data, in the same order that writeToParcel
            // writes it; the two orders must match.
            angle = in.readFloat();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeFloat(angle);
        }
    }
}
