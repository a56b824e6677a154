/*
 * Callback that FolderAdapter invokes with the folder of the tapped row.
 */
package carnival.MitUtils;

/**
 * Told which folder of the folder list was tapped.
 */
public interface FolderSelectCallback {
    void onFolderClick(ImageFolder folder);
}
