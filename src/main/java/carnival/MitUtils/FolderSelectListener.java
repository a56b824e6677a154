/*
 * Folder callback that opens the chosen folder in the picker, passing the folder's image list and
 * name to ImagePickerActivity.openFolder along with the stored activity.
 */
package carnival.MitUtils;

import exito.photo.frame.firework.ImagePicker.ui.imagepicker.ImagePickerActivity;

public class FolderSelectListener implements FolderSelectCallback {

    public final ImagePickerActivity activity;

    public FolderSelectListener(ImagePickerActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void onFolderClick(ImageFolder folder) {
        ImagePickerActivity.openFolder(activity,folder.getImages(),folder.getName());
    }
}
