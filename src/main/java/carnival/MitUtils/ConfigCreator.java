/*
 * Parcelable creator that rebuilds Config objects through Config's Parcel constructor and
 * allocates Config arrays of the requested size.
 */
package carnival.MitUtils;

import android.os.Parcel;
import android.os.Parcelable;

import exito.photo.frame.firework.ImagePicker.model.Config;

public final class ConfigCreator implements Parcelable.Creator<Config> {
    @Override
    public Config createFromParcel(Parcel source) {
        return new Config(source);
    }

    @Override
    public Config[] newArray(int size) {
        return new Config[size];
    }

}
