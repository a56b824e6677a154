/*
 * Parcelable creator that restores ProgressWheel saved state from a Parcel, passing null as the
 * constructor's second argument; newArray returns an array of the given size with every slot null.
 */
package carnival.MitUtils;

import android.os.Parcel;
import android.os.Parcelable;

import exito.photo.frame.firework.ImagePicker.widget.ProgressWheel;

public final class WheelSavedStateCreator implements Parcelable.Creator<ProgressWheel.WheelSavedState> {
    @Override
    public ProgressWheel.WheelSavedState createFromParcel(Parcel parcel) {
        return new ProgressWheel.WheelSavedState(parcel, null);
    }

    @Override
    public ProgressWheel.WheelSavedState[] newArray(int size) {
        return new ProgressWheel.WheelSavedState[size];
    }
}
