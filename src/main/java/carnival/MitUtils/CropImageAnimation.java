/*
 * Animates the crop screen from one layout to another over 300 ms with accelerate-decelerate
 * easing. Callers record the start with setStartState, change the overlay and image matrix, record
 * the end with setEndState, then start the animation. Each frame blends the crop window, the eight
 * bound values and the nine matrix values linearly between the two states. The final state is
 * kept, and the animation clears itself from the image view when it ends.
 */
package carnival.MitUtils;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import exito.photo.frame.firework.crop.CropOverlayView;

public final class CropImageAnimation extends Animation implements Animation.AnimationListener {

    public final float[] startPoints = new float[8];
    public final float[] endPoints = new float[8];
    public final RectF startRect = new RectF();
    public final RectF endRect = new RectF();
    public final float[] startMatrix = new float[9];
    public final float[] endMatrix = new float[9];
    public final ImageView imageView;
    public final CropOverlayView cropOverlay;
    /**
     * Scratch buffers reused on every frame so applyTransformation allocates nothing.
     */
    public final RectF tempRect = new RectF();
    public final float[] tempPoints = new float[8];
    public final float[] tempMatrix = new float[9];

    public CropImageAnimation(ImageView imageView, CropOverlayView cropOverlay) {
        this.imageView = imageView;
        this.cropOverlay = cropOverlay;

        setDuration(300);
        setFillAfter(true);
        setInterpolator(new AccelerateDecelerateInterpolator());
        setAnimationListener(this);
    }

    public void setStartState(float[] points, Matrix matrix) {
        // reset() rewinds this animation so one instance can serve each new transition. The crop
        // window is read from the overlay at call time, so the overlay must still show the start
        // state here.
        reset();
        System.arraycopy(points, 0, startPoints, 0, 8);
        startRect.set(cropOverlay.getCropWindowRect());
        matrix.getValues(startMatrix);
    }

    /**
     * Must come after setStartState; only the first eight points and the nine matrix values are
     * copied.
     */
    public void setEndState(float[] points, Matrix matrix) {
        System.arraycopy(points, 0, endPoints, 0, 8);
        endRect.set(cropOverlay.getCropWindowRect());
        matrix.getValues(endMatrix);
    }

    @Override
    public void applyTransformation(float value, Transformation transformation) {
        // value is the eased progress from 0 to 1, and each edge moves linearly: start left 10,
        // end left 30 and value 0.5 give 10 + 20 × 0.5 = 20.
        tempRect.left = startRect.left + (endRect.left - startRect.left) * value;
        tempRect.top = startRect.top + (endRect.top - startRect.top) * value;
        tempRect.right = startRect.right + (endRect.right - startRect.right) * value;
        tempRect.bottom = startRect.bottom + (endRect.bottom - startRect.bottom) * value;
        cropOverlay.setCropWindowRect(tempRect);

        for (int i = 0; i < tempPoints.length; i++) {
            tempPoints[i] = startPoints[i] + (endPoints[i] - startPoints[i]) * value;
        }

        cropOverlay.setBounds(tempPoints, imageView.getWidth(), imageView.getHeight());

        for (int i = 0; i < tempMatrix.length; i++) {
            tempMatrix[i] = startMatrix[i] + (endMatrix[i] - startMatrix[i]) * value;
        }

        Matrix m = imageView.getImageMatrix();
        m.setValues(tempMatrix);
        imageView.setImageMatrix(m);
        imageView.invalidate();
        cropOverlay.invalidate();
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        imageView.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
