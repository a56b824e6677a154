/*
 * Parcelable creator that rebuilds CropImageOptions from a Parcel through its Parcel constructor;
 * newArray returns an array of the requested size with every slot null.
 */
package carnival.MitUtils;

import android.os.Parcel;
import android.os.Parcelable;

import exito.photo.frame.firework.crop.CropImageOptions;

public final class CropImageOptionsCreator implements Parcelable.Creator<CropImageOptions> {
    @Override
    public CropImageOptions createFromParcel(Parcel parcel) {
        return new CropImageOptions(parcel);
    }

    @Override
    public CropImageOptions[] newArray(int size) {
        return new CropImageOptions[size];
    }
}
