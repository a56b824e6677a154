/*
 * Holds plain values with defaults and carries them through a Parcel, so CropImage can put them in
 * an intent and CropImageActivity can read them back. The Parcel constructor must read the fields
 * in exactly the order writeToParcel writes them. A new field has to be added at the same place in
 * both.
 */
package exito.photo.frame.firework.crop;

import android.os.Parcel;
import android.os.Parcelable;

import carnival.MitUtils.CropImageOptionsCreator;

/**
 * The crop screen's settings, passed to it in the start intent. Window sizes are in view pixels,
 * result sizes in image pixels.
 */
public class CropImageOptions implements Parcelable {

    /**
     * Android looks up this static field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<CropImageOptions> CREATOR = new CropImageOptionsCreator();

    public CropImageView.CropShape cropShape = CropImageView.CropShape.RECTANGLE;
    public CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;
    public boolean autoZoomEnabled;
    public boolean fixAspectRatio;
    /**
     * With 1 and 1 a fixed ratio gives a square window; the values matter only when fixAspectRatio
     * is true.
     */
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;
    public int rotationDegrees = 90;
    public int minCropWindowWidth = 40;
    public int minCropWindowHeight = 40;
    public int minCropResultWidth = 40;
    public int minCropResultHeight = 40;
    public int maxCropResultWidth = 99999;
    public int maxCropResultHeight = 99999;

    public CropImageOptions() {
    }

    public CropImageOptions(Parcel in) {
        // Enums travel as their ordinal, so the index read here must match the constant order used
        // when writing.
        cropShape = CropImageView.CropShape.values()[in.readInt()];
        guidelines = CropImageView.Guidelines.values()[in.readInt()];
        // Booleans are written as 1 or 0; any nonzero value reads back as true.
        autoZoomEnabled = in.readInt() != 0;
        fixAspectRatio = in.readInt() != 0;
        aspectRatioX = in.readInt();
        aspectRatioY = in.readInt();
        rotationDegrees = in.readInt();
        minCropWindowWidth = in.readInt();
        minCropWindowHeight = in.readInt();
        minCropResultWidth = in.readInt();
        minCropResultHeight = in.readInt();
        maxCropResultWidth = in.readInt();
        maxCropResultHeight = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cropShape.ordinal());
        dest.writeInt(guidelines.ordinal());
        dest.writeInt(autoZoomEnabled ? 1 : 0);
        dest.writeInt(fixAspectRatio ? 1 : 0);
        dest.writeInt(aspectRatioX);
        dest.writeInt(aspectRatioY);
        dest.writeInt(rotationDegrees);
        dest.writeInt(minCropWindowWidth);
        dest.writeInt(minCropWindowHeight);
        dest.writeInt(minCropResultWidth);
        dest.writeInt(minCropResultHeight);
        dest.writeInt(maxCropResultWidth);
        dest.writeInt(maxCropResultHeight);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags to report.
        return 0;
    }
}
