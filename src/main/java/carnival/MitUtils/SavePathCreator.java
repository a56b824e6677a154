/*
 * Parcelable creator that rebuilds SavePath objects from a Parcel through SavePath's Parcel
 * constructor and allocates SavePath arrays of the requested size.
 */
package carnival.MitUtils;

import android.os.Parcel;
import android.os.Parcelable;

import exito.photo.frame.firework.ImagePicker.model.SavePath;

public final class SavePathCreator implements Parcelable.Creator<SavePath> {
    @Override
    public SavePath createFromParcel(Parcel source) {
        return new SavePath(source);
    }

    @Override
    public SavePath[] newArray(int size) {
        return new SavePath[size];
    }

}
