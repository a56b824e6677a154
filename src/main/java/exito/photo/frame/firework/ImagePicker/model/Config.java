/*
 * Carries every picker setting from the caller to the picker or camera screen inside an Intent, by
 * flattening itself into a Parcel and rebuilding from one. The Parcel constructor must read in
 * exactly the order writeToParcel writes: a six-element boolean array, two ints, a twelve-element
 * string array, the save path, then the selected images. A new field must take the same slot on
 * both sides, or every later field reads the wrong value.
 */
package exito.photo.frame.firework.ImagePicker.model;

import android.os.Parcel;
import android.os.Parcelable;

import carnival.MitUtils.ConfigCreator;

import java.util.ArrayList;

/**
 * The picker's settings, filled by ImagePickerBuilder and sent to the picker or camera screen as
 * the "ImagePickerConfig" extra. toolbarColor and backgroundColor are "#rrggbb" colours.
 */
public class Config implements Parcelable {

    public static final Creator<Config> CREATOR = new ConfigCreator();

    private boolean multiple, optionEnabled, folderMode, cameraOnly, showCamera, groupByFolder;
    /**
     * Both default to 0; with maxCount 0 the picker's canSelectImage refuses every selection.
     */
    private int maxCount, requestCode;
    private String doneLabel, folderTitle, imageTitle, limitMessage, cameraDirectory, actionLabel,
            emptyMessage, cameraLabel, folderLabel, pickerTitle;
    /**
     * Used when the builder sets no colour. The picker passes them to Color.parseColor, so any
     * replacement must stay in a form it can parse.
     */
    private String toolbarColor = "#455A64", backgroundColor = "#ffffff";
    private SavePath savePath;
    private ArrayList<Image> selectedImages;

    public Config() {
    }

    public Config(Parcel in) {
        // The size must match the written array; readBooleanArray throws if the stored length
        // differs.
        boolean[] flags = new boolean[6];
        in.readBooleanArray(flags);
        multiple = flags[0];
        optionEnabled = flags[1];
        folderMode = flags[2];
        cameraOnly = flags[3];
        showCamera = flags[4];
        groupByFolder = flags[5];
        maxCount = in.readInt();
        requestCode = in.readInt();
        // Indices 0 to 11 follow the string order in writeToParcel; 10 and 11 are the two colours.
        String[] s = in.createStringArray();
        doneLabel = s[0];
        folderTitle = s[1];
        imageTitle = s[2];
        limitMessage = s[3];
        cameraDirectory = s[4];
        actionLabel = s[5];
        emptyMessage = s[6];
        cameraLabel = s[7];
        folderLabel = s[8];
        pickerTitle = s[9];
        toolbarColor = s[10];
        backgroundColor = s[11];
        // SavePath's class loader lets the Parcel find the concrete class when a different
        // component unparcels it.
        savePath = in.readParcelable(SavePath.class.getClassLoader());
        // Image.CREATOR rebuilds each entry; a null list written by writeTypedList comes back as
        // null.
        selectedImages = in.createTypedArrayList(Image.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This boolean order is the flags[0] to flags[5] order that the Parcel constructor reads
        // back.
        dest.writeBooleanArray(new boolean[]{multiple, optionEnabled, folderMode, cameraOnly, showCamera, groupByFolder});
        dest.writeInt(maxCount);
        dest.writeInt(requestCode);
        // Null strings survive the round trip as null entries.
        dest.writeStringArray(new String[]{doneLabel, folderTitle, imageTitle, limitMessage, cameraDirectory,
                actionLabel, emptyMessage, cameraLabel, folderLabel, pickerTitle, toolbarColor, backgroundColor});
        dest.writeParcelable(savePath, flags);
        dest.writeTypedList(selectedImages);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    public boolean isMultipleMode() { return multiple; }
    public void setMultiple(boolean multiple) { this.multiple = multiple; }
    public void setOptionEnabled(boolean optionEnabled) { this.optionEnabled = optionEnabled; }
    public boolean isFolderMode() { return folderMode; }
    public void setFolderMode(boolean folderMode) { this.folderMode = folderMode; }
    public boolean isCameraOnly() { return cameraOnly; }
    public void setCameraOnly(boolean cameraOnly) { this.cameraOnly = cameraOnly; }
    public boolean isShowCamera() { return showCamera; }
    public void setShowCamera(boolean showCamera) { this.showCamera = showCamera; }
    public boolean isGroupByFolder() { return groupByFolder; }
    public void setGroupByFolder(boolean groupByFolder) { this.groupByFolder = groupByFolder; }
    public int getMaxCount() { return maxCount; }
    public void setMaxCount(int maxCount) { this.maxCount = maxCount; }
    public int getRequestCode() { return requestCode; }
    public void setRequestCode(int requestCode) { this.requestCode = requestCode; }
    public String getDoneLabel() { return doneLabel; }
    public void setDoneLabel(String doneLabel) { this.doneLabel = doneLabel; }
    public String getFolderTitle() { return folderTitle; }
    public void setFolderTitle(String folderTitle) { this.folderTitle = folderTitle; }
    public String getImageTitle() { return imageTitle; }
    public void setImageTitle(String imageTitle) { this.imageTitle = imageTitle; }
    public String getLimitMessage() { return limitMessage; }
    public void setLimitMessage(String limitMessage) { this.limitMessage = limitMessage; }
    public void setCameraDirectory(String cameraDirectory) { this.cameraDirectory = cameraDirectory; }
    public void setActionLabel(String actionLabel) { this.actionLabel = actionLabel; }
    public void setEmptyMessage(String emptyMessage) { this.emptyMessage = emptyMessage; }
    public void setCameraLabel(String cameraLabel) { this.cameraLabel = cameraLabel; }
    public void setFolderLabel(String folderLabel) { this.folderLabel = folderLabel; }
    public void setPickerTitle(String pickerTitle) { this.pickerTitle = pickerTitle; }
    public String getToolbarColor() { return toolbarColor; }
    public void setToolbarColor(String toolbarColor) { this.toolbarColor = toolbarColor; }
    public String getBackgroundColor() { return backgroundColor; }
    public void setBackgroundColor(String backgroundColor) { this.backgroundColor = backgroundColor; }
    public SavePath getSavePath() { return savePath; }
    public void setSavePath(SavePath savePath) { this.savePath = savePath; }
    public ArrayList<Image> getSelectedImages() { return selectedImages; }
    public void setSelectedImages(ArrayList<Image> selectedImages) { this.selectedImages = selectedImages; }
}
