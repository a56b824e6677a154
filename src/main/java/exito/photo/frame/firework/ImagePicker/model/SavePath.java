/*
 * Immutable parcelable target for camera output; fullPath tells whether path is a complete
 * location or a folder name.
 */
package exito.photo.frame.firework.ImagePicker.model;

import android.os.Parcel;
import android.os.Parcelable;

import carnival.MitUtils.SavePathCreator;

/**
 * Where camera photos go: a full path, or a folder under the public Pictures directory.
 */
public class SavePath implements Parcelable {

    public static final Creator<SavePath> CREATOR = new SavePathCreator();
    /**
     * A folder named Camera, not a full path.
     */
    public static final SavePath DEFAULT = new SavePath("Camera", false);

    private final String path;
    private final boolean fullPath;

    public SavePath(String path, boolean fullPath) {
        this.path = path;
        this.fullPath = fullPath;
    }

    public SavePath(Parcel in) {
        // Reads the string, then the byte, as writeToParcel writes them; any nonzero byte means
        // fullPath.
        this(in.readString(), in.readByte() != 0);
    }

    public String getPath() {
        return path;
    }

    public boolean isFullPath() {
        return fullPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        // The boolean travels as the byte 1 or 0.
        dest.writeByte((byte) (fullPath ? 1 : 0));
    }
}
