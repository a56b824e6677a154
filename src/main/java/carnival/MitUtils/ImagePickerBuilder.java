/*
 * Fluent builder that collects image-picker options into one Config and turns them into an Intent.
 * fromActivity and fromFragment return a PickerBuilder whose constructor fills the Config with
 * defaults from string resources. Each setter writes into that same Config and returns the builder
 * for chaining. toIntent chooses the gallery picker or the camera screen from the camera-only flag
 * and attaches the Config under the "ImagePickerConfig" extra, and start launches it for a result.
 * Because the defaults set camera-only to true, setCameraOnly(false) is needed to reach the
 * gallery picker.
 */
package carnival.MitUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import androidx.fragment.app.Fragment;

import exito.photo.frame.firework.ImagePicker.model.Config;
import exito.photo.frame.firework.ImagePicker.model.Image;
import exito.photo.frame.firework.ImagePicker.model.SavePath;
import exito.photo.frame.firework.ImagePicker.ui.camera.CameraActivty;
import exito.photo.frame.firework.ImagePicker.ui.imagepicker.ImagePickerActivity;
import exito.photo.frame.firework.R;

import java.util.ArrayList;

public class ImagePickerBuilder {

    public Config config;

    /**
     * Keeps a reference to the builder's Config object itself, so setter calls made on that
     * builder afterwards still show up here.
     */
    public ImagePickerBuilder(PickerBuilder pickerBuilder) {

        this.config=pickerBuilder.config;

    }

    public static PickerBuilder fromActivity(Activity activity){
        return new ActivityPickerBuilder(activity);
    }

    public static PickerBuilder fromFragment(Fragment fragment){
        return new FragmentPickerBuilder(fragment);
    }


    /**
     * Launches from a fragment. Both the Intent context and the camera-only transition use
     * fragment.getActivity(), so the fragment must be attached when toIntent or start runs.
     */
    static class FragmentPickerBuilder extends PickerBuilder{


        public Fragment fragment;

        public FragmentPickerBuilder(Fragment fragment) {
            super(fragment);
            this.fragment=fragment;

        }

        @Override
        public Intent toIntent() {

            Intent intent ;
            // Camera-only mode goes to CameraActivty with no launch animation, and any other mode
            // goes to ImagePickerActivity. Both get the same Config extra.
            if(!config.isCameraOnly())
            {
                 intent = new Intent(fragment.getActivity(), ImagePickerActivity.class);
                intent.putExtra("ImagePickerConfig",config);
            }
            else
            {
                intent = new Intent(fragment.getActivity(), CameraActivty.class);
                intent.putExtra("ImagePickerConfig",config);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            }

            return intent;
        }

        @Override
        public void start() {

            Intent intent = toIntent();
            // A request code of 0 is replaced by 100, so setRequestCode(7) launches with 7 while 0
            // launches with 100, and results must be matched against 100 in that case.
            int request=(config.getRequestCode()!=0)?config.getRequestCode():100;


            if(!config.isCameraOnly())
            {
                // Started through the fragment, so the result is delivered to the fragment's
                // onActivityResult.
                fragment.startActivityForResult(intent,request);
            }
            else{
                // overridePendingTransition(0, 0) together with FLAG_ACTIVITY_NO_ANIMATION keeps
                // the camera screen from animating in.
                fragment.getActivity().overridePendingTransition(0, 0);
                fragment.startActivityForResult(intent,request);
            }


        }

    }


    /**
     * Same launch logic as the fragment variant, with the activity serving directly as both
     * context and result target.
     */
    static class ActivityPickerBuilder extends PickerBuilder{


        public Activity activity;

        public ActivityPickerBuilder(Activity activity) {
            super(activity);
            this.activity=activity;
        }

        @Override
        public Intent toIntent() {

            Intent intent;
            if(!config.isCameraOnly())
            {
                 intent = new Intent(activity, ImagePickerActivity.class);
                intent.putExtra("ImagePickerConfig",config);
            }
            else{
                intent = new Intent(activity, CameraActivty.class);
                intent.putExtra("ImagePickerConfig",config);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

            }

            return intent;
        }

        @Override
        public void start() {
            Intent intent = toIntent();

            int request=(config.getRequestCode()!=0)?config.getRequestCode():100;


            if(!config.isCameraOnly())
            {
                activity.startActivityForResult(intent,request);
            }
            else
            {
                activity.overridePendingTransition(0, 0);
                activity.startActivityForResult(intent,request);

            }



        }
    }


    /**
     * Holds the Config used by every builder and fills in its defaults.
     */
    public abstract static class BaseBuilder{

        public Config config;

        /**
         * Defaults are single selection, options enabled, folder mode on, camera-only on, the
         * largest int as max count, labels and titles from string resources, the default save
         * path, no camera tile, no grouping by folder, and an empty selection. Any setter called
         * later overwrites the matching value.
         */
        public BaseBuilder(Context context)
        {
            config=new Config();
            Resources resources=context.getResources();

            config.setMultiple(false);
            config.setOptionEnabled(true);
            config.setFolderMode(true);
            config.setCameraOnly(true);
            config.setMaxCount(Integer.MAX_VALUE);
            config.setDoneLabel(resources.getString(R.string.imagepicker_action_done));
            config.setFolderTitle(resources.getString(R.string.imagepicker_title_folder));
            config.setImageTitle(resources.getString(R.string.imagepicker_title_image));
            config.setLimitMessage(resources.getString(R.string.imagepicker_msg_limit_images));
            config.setSavePath(SavePath.DEFAULT);
            config.setShowCamera(false);
            config.setGroupByFolder(false);
            // A new empty list per builder, so separate builders never start with a shared
            // selection.
            config.setSelectedImages(new ArrayList<Image>());


        }

    }

   /**
    * Public base of the fluent API. Callers chain setters here and finish with toIntent or start.
    */
   public abstract static class PickerBuilder extends BaseBuilder{

        public PickerBuilder(Activity activity) {
            super(activity);
        }
        /**
         * fragment.getContext() must be non-null for the resource lookups in BaseBuilder, so the
         * fragment has to be attached when the builder is created.
         */
        public PickerBuilder(Fragment fragment) {
            super(fragment.getContext());
        }

        public PickerBuilder setMaxCount(int maxCount) {
            config.setMaxCount(maxCount);
            return this;
        }

        public PickerBuilder setDoneLabel(String doneLabel) {
            config.setDoneLabel(doneLabel);
            return this;
        }

        public PickerBuilder setFolderTitle(String folderTitle) {
            config.setFolderTitle(folderTitle);
            return this;
        }

        public PickerBuilder setShowCamera(boolean showCamera) {
            config.setShowCamera(showCamera);
            return this;
        }

        public PickerBuilder setRequestCode(int requestCode) {
            config.setRequestCode(requestCode);
            return this;
        }

        public PickerBuilder setSelectedImages(ArrayList<Image> selectedImages) {
            config.setSelectedImages(selectedImages);
            return this;
        }

        /**
         * Wraps the path in a new SavePath with false as its second argument, replacing
         * SavePath.DEFAULT.
         */
        public PickerBuilder setSavePath(String path) {
            config.setSavePath(new SavePath(path,false));
            return this;
         }

        public PickerBuilder setCameraDirectory(String cameraDirectory) {
            config.setCameraDirectory(cameraDirectory);
            return this;
        }
        public PickerBuilder setActionLabel(String label){
            config.setActionLabel(label);
            return this;
        }
        public PickerBuilder setToolbarColor(String color) {
            config.setToolbarColor(color);
            return this;
        }
        public PickerBuilder setBackgroundColor(String color) {
            config.setBackgroundColor(color);
            return this;
        }
        public PickerBuilder setEmptyMessage(String label){
            config.setEmptyMessage(label);
            return  this;
        }
        public PickerBuilder setCameraLabel(String label){
            config.setCameraLabel(label);
            return this;
        }
        public PickerBuilder setOptionEnabled(boolean enabled) {
              config.setOptionEnabled(enabled);
            return this;
        }
        public PickerBuilder setFolderMode(boolean folderMode) {
            config.setFolderMode(folderMode);
            return this;
        }
        public PickerBuilder setMultiple(boolean multiple) {
            config.setMultiple(multiple);
            return this;
        }

        public PickerBuilder setGroupByFolder(boolean groupByFolder) {
            config.setGroupByFolder(groupByFolder);
            return this;
        }

        public PickerBuilder setFolderLabel(String label) {
            config.setFolderLabel(label);
            return this;
        }

        public PickerBuilder setImageTitle(String imageTitle) {
            config.setImageTitle(imageTitle);
            return this;
        }

        public PickerBuilder setLimitMessage(String limitMessage) {
            config.setLimitMessage(limitMessage);
            return this;
        }

        public PickerBuilder setCameraOnly(boolean cameraOnly) {
            config.setCameraOnly(cameraOnly);
            return this;
        }
        public PickerBuilder setPickerTitle(String label)
        {
            config.setPickerTitle(label);
            return this;
        }


        /**
         * toIntent only builds the Intent, while start builds it and launches it for a result.
         */
        public abstract Intent toIntent();
        public abstract void start();
    }
}
