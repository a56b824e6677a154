/*
 * A single-method hook whose boolean answer lets a tap's selection go ahead or stops it.
 */
package carnival.MitUtils;

import android.view.View;

/**
 * Asked before an image is selected; returns whether it may be.
 */
public interface OnImageClickListener {
    boolean onImageClick(View view, int position, boolean enabled);
}
