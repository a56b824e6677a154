/*
 * EditActivity composes a picture from several layers: photos cut to shape masks on the edit
 * layer, a frame image chosen from a gallery of 20 bitmaps, and clip-art and text stickers on a
 * separate sticker layer. onCreate binds the views and starts LoadImageTask with the FINAL_URI
 * extra. In the background, that task fills the frame gallery and decodes the image. Back on the
 * UI thread, it shows frame 0, adds the photo as the first shape and attaches the frame, shape and
 * effect lists. Further photos arrive through permissions, the image picker (request 100) and the
 * square crop screen, while text and stickers return from sub-activities under request codes 2 and
 * 3. The static EditorState.shapes list, the selection flags and the id counters are shared
 * between this activity and the listener classes, which reach private methods through the static
 * helpers.
 */
package exito.photo.frame.firework.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import carnival.MitUtils.BitmapDecoder;
import carnival.MitUtils.DismissListener;
import carnival.MitUtils.EditorShape;
import carnival.MitUtils.EditorState;
import carnival.MitUtils.EffectData;
import carnival.MitUtils.EffectSelectionListener;
import carnival.MitUtils.EffectSlider;
import carnival.MitUtils.EncryptedImageLoader;
import carnival.MitUtils.HideOverlayClickListener;
import carnival.MitUtils.HideOverlayTapListener;
import carnival.MitUtils.ImagePickerBuilder;
import carnival.MitUtils.PathUtils;
import carnival.MitUtils.PositionClickListener;
import carnival.MitUtils.ProgressListener;
import carnival.MitUtils.ResourceArrays;
import carnival.MitUtils.SmileyArrays;
import carnival.MitUtils.SaveAndOpenListener;
import carnival.MitUtils.ShapeClickListener;
import carnival.MitUtils.ShapeImageClickListener;
import carnival.MitUtils.ToastUtils;

import com.bumptech.glide.Glide;
import com.lyrebirdstudio.lyrebirdlibrary.EffectFragment;

import exito.photo.frame.firework.ImagePicker.model.Image;
import exito.photo.frame.firework.R;
import exito.photo.frame.firework.ShapeUtils.ShapeView;
import exito.photo.frame.firework.StickUtils.ClipArt;
import exito.photo.frame.firework.StickUtils.StickerTextView;
import exito.photo.frame.firework.StickUtils.StickerView;
import exito.photo.frame.firework.crop.CropImage;
import exito.photo.frame.firework.crop.CropImageView;

import java.io.File;
import java.util.ArrayList;

/**
 * Also acts as the click listener for every navigation button, back button and panel registered in
 * initViews, so every tap is routed through onClick by view id.
 */
public class EditActivity extends RuntimePermissionsActivity implements View.OnClickListener {

    /**
     * shapeIdCounter is incremented before use, so shape ids start at 1. Clip art and text ids are
     * post-incremented, so each starts at 0. selectedShapeId is set to -1 when the background is
     * tapped.
     */
    public int galleryIndex = 0, shapeIndex = 0, shapeIdCounter = 0, clipArtIdCounter = 0, textIdCounter = 0, selectedShapeId = 0, selectedShapeIndex = 0, lastIndex = 0;
    /**
     * hideControls checks hasShape, hasClipArt and hasText, and does nothing until at least one
     * overlay has been added. The shape and effect panels open only while imageSelected is true;
     * this class only ever sets it to false, on each add and on a background tap.
     */
    public boolean hasShape = false, hasClipArt = false, hasText = false, imageSelected = false;
    /**
     * buildShapeMask overwrites maskBitmap and shapeBitmap on every call. Each call allocates a
     * new bitmap, so a mask already handed to an EditorShape is not drawn over.
     */
    public Bitmap maskBitmap, shapeBitmap, effectBitmap, sourceBitmap, tempBitmap;
    /**
     * editLayout holds the ShapeView children and is itself the background tap target;
     * stickerLayout holds the ClipArt and StickerTextView children.
     */
    public RelativeLayout editLayout, stickerLayout;
    public LinearLayout shapeOpacityLayout;
    // region FRAME RELATED
    public ImageView frameImage;
    // endregion
    public ArrayList<Bitmap> galleryBitmaps;
    /**
     * Passed to the picker as the already-selected set, then replaced by the picker's result; only
     * its first entry is cropped and added.
     */
    public ArrayList<Image> pickedImages = new ArrayList<>();
    public Uri imageUri;
    public EffectSlider effectAdapter;
    public Activity hostActivity;
    public FrameGalleryAdapter frameAdapter;
    public ShapeGalleryAdapter shapeAdapter;
    public LinearLayout addButton, shapeButton, frameButton, effectButton, stickerButton, textButton, confirmButton, navigationMenuLayout, shapeLayout, frameLayout, effectLayout;
    public SeekBar opacitySeekBar;
    /**
     * Loads the frame gallery bitmaps by index 0 to 19 in fillGallery.
     */
    public EncryptedImageLoader bitmapLoader;
    public StickerTextView stickerText;
    public ShapeView shapeView;
    public ClipArt clipArt;
    public ImageView backShapeButton, backFrameButton, backEffectButton;
    public RecyclerView shapeRecyclerView, frameRecyclerView, effectRecyclerView;
    public int effectProgress;
    /**
     * Obtained in onCreate and unregistered in onDestroy, so the two calls must stay paired.
     */
    public BroadcastReceiver closeReceiver;

    /**
     * Deselects every shape, clip art and text sticker in one call, so whatever was just added or
     * tapped is the only item left showing controls.
     */
    private void hideControls() {
        if (hasText || hasShape || hasClipArt) {
            hideShapeControls();
            hideClipArtControls();
            hideStickerControls();
        }
    }

    /**
     * Runs on the LoadImageTask background thread. The list is newly created on each call, so the
     * size check always passes and all 20 bitmaps are loaded in index order.
     */
    private void fillGallery() {
        galleryBitmaps = new ArrayList<>();

        if (galleryBitmaps.size() == 0) {
            for (int i = 0; i < 20; i++) {
                Bitmap bitmap = bitmapLoader.loadImage(i);
                this.galleryBitmaps.add(bitmap);
            }
        }
    }

    // Static entry points used by the task and the listener classes
    public static void loadGallery(EditActivity activity) {
        activity.fillGallery();
    }

    public static void hideAllControls(EditActivity activity) {
        activity.hideControls();
    }

    public static void showFrame(EditActivity activity, int position) {
        activity.showFrameBitmap(position);
    }

    /**
     * Despite its name, this adds a whole new ShapeView through addShape, masking the bitmap and
     * registering it in EditorState.shapes.
     */
    public static void setSourceBitmap(EditActivity activity, Bitmap bitmap) {
        activity.addShape(bitmap);
    }

    /**
     * Lets outside callers mask a bitmap with any shape index; like buildShapeMask itself, it
     * overwrites maskBitmap and shapeBitmap.
     */
    public static Bitmap applyShapeMask(EditActivity activity, int shapeIndex, Bitmap bitmap) {
        return activity.buildShapeMask(shapeIndex, bitmap);
    }

    /*FRAMES*/
    private void showFrameBitmap(int position) {
        try {
            if (galleryBitmaps.size() != 0) {
                frameImage.setImageBitmap(galleryBitmaps.get(position));
            }

        } catch (Exception e) {
            ToastUtils.show(getApplicationContext(), R.string.error_went_wrong);
        }
    }

    /**
     * Must run after setContentView, since every findViewById here needs the inflated
     * activity_edit layout.
     */
    private void initViews() {
        //Init Views
        frameImage = findViewById(R.id.imageFrame);
        editLayout = findViewById(R.id.relative_edit);
        stickerLayout = findViewById(R.id.relative_stickerview);
        frameRecyclerView = findViewById(R.id.recyclerViewFrame);
        shapeRecyclerView = findViewById(R.id.recyclerViewShape);
        effectRecyclerView = findViewById(R.id.recyclerViewEffect);
        navigationMenuLayout = findViewById(R.id.layout_navigation_menu);
        shapeLayout = findViewById(R.id.layout_shape);
        frameLayout = findViewById(R.id.layout_frame);
        effectLayout = findViewById(R.id.layout_effect);
        shapeOpacityLayout = findViewById(R.id.layout_opacity_shape);
        addButton = findViewById(R.id.btn_addNAVMENU);
        shapeButton = findViewById(R.id.btn_shapeNAVMENU);
        frameButton = findViewById(R.id.btn_frameNAVMENU);
        effectButton = findViewById(R.id.btn_effectNAVMENU);
        stickerButton = findViewById(R.id.btn_stickerNAVMENU);
        textButton = findViewById(R.id.btn_textNAVMENU);
        confirmButton = findViewById(R.id.btn_confirmNAVMENU);
        backShapeButton = findViewById(R.id.btn_back_shape);
        backFrameButton = findViewById(R.id.btn_back_frame);
        backEffectButton = findViewById(R.id.btn_back_effect);
        opacitySeekBar = findViewById(R.id.seekbar_opacity_shape);

        //Init On Click Listener
        addButton.setOnClickListener(this);
        shapeButton.setOnClickListener(this);
        frameButton.setOnClickListener(this);
        effectButton.setOnClickListener(this);
        stickerButton.setOnClickListener(this);
        textButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        backShapeButton.setOnClickListener(this);
        backFrameButton.setOnClickListener(this);
        backEffectButton.setOnClickListener(this);
        navigationMenuLayout.setOnClickListener(this);
        shapeLayout.setOnClickListener(this);
        frameLayout.setOnClickListener(this);
        editLayout.setOnClickListener(this);
    }

    @Override
    public void requestStoragePermissions() {
        String permissions[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        requestAppPermissions(permissions, 200);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        if (requestCode == 200) {
            // Multiple selection of up to 10 images is allowed, but onActivityResult only uses the
            // first picked image. Request code 100 routes the result there.
            ImagePickerBuilder.fromActivity(this)
                    .setFolderMode(true)
                    .setShowCamera(false)
                    .setFolderTitle("Album")
                    .setCameraOnly(false)
                    .setSelectedImages(pickedImages)
                    .setMaxCount(10)
                    .setToolbarColor("#455A64")
                    .setBackgroundColor("#ffffff")
                    .setMultiple(true)
                    .setRequestCode(100)
                    .setGroupByFolder(true)
                    .start();
        }
    }

    @Override
    public void onPermissionDenied(int requestCode) {

    }

    /**
     * Holds -1 after a background tap, otherwise the id of the shape view that was last set as
     * selected.
     */
    public int getSelectedShapeId() {
        return selectedShapeId;
    }

    public void setSelectedShapeId(int id) {
        selectedShapeId = id;
    }

    /**
     * Needs sourceBitmap, so it must run after a shape has been added. effectBitmap is copied only
     * once as a mutable ARGB_8888 bitmap and kept for later shapes. The effect list is loaded
     * before the slider is built. If sourceBitmap is null or memory runs out, effectAdapter keeps
     * its previous value.
     */
    public void loadEffects() {
        try {

            if (sourceBitmap != null) {
                if (effectBitmap == null) {
                    effectBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
                }

                if (EffectFragment.effectList == null) {
                    EffectFragment.loadEffectList();
                }
                this.effectAdapter = new EffectSlider(EffectData.names, new EffectSelectionListener(this), R.color.colorWhite, R.color.colorWhite, 100, false);
                this.effectAdapter.setProgressListener(new ProgressListener(this));
            }
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
    }

    /**
     * Step order: deselect existing shapes, mask with the current shapeIndex, add the view, then
     * register an EditorShape whose id equals the view id. hasShape is set before hideControls, so
     * the new shape starts deselected too.
     */
    private void addShape(Bitmap bitmap) {
        hideShapeControls();
        try {
            if (editLayout.getChildCount() != 0) {
                hideShapeControls();
            }
            sourceBitmap = bitmap;
            Bitmap maskedBitmap = buildShapeMask(this.shapeIndex, sourceBitmap);
            shapeView = new ShapeView(getApplicationContext(), maskedBitmap, this.opacitySeekBar, this.shapeOpacityLayout, this.navigationMenuLayout, this.shapeLayout, this.frameLayout, this.effectLayout);
            editLayout.addView(this.shapeView);
            shapeIdCounter = shapeIdCounter + 1;
            this.shapeView.setId(shapeIdCounter);
            EditorShape editorShape = new EditorShape();
            editorShape.setImageView(this.shapeView.getImageView());
            editorShape.setId(shapeIdCounter);
            editorShape.setOriginalBitmap(sourceBitmap);
            editorShape.setMaskedBitmap(maskedBitmap);
            editorShape.setShapeIndex(this.shapeIndex);
            editorShape.setCurrentBitmap(sourceBitmap);
            // EditorState.shapes is static and shared. The add button counts its entries against
            // the limit of three, and onDestroy clears it.
            EditorState.shapes.add(editorShape);
            hasShape = true;
            hideControls();
            this.shapeView.setOnClickListener(new ShapeClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*SHAPES*/

    // Cuts the bitmap to the selected shape mask
    private Bitmap buildShapeMask(int shapeIndex, Bitmap sourceBitmap) {
        int width;
        if (sourceBitmap != null) {
            try {
                width = sourceBitmap.getWidth();
                int height = sourceBitmap.getHeight();
                this.maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // The mask drawable is stretched to the photo's exact size so the two line up
                // pixel for pixel. For example, a 1080x1080 photo gets a 1080x1080 mask whatever
                // the drawable's own size. shapeIndex must be a valid index into shapeMasks.
                this.shapeBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), ResourceArrays.shapeMasks[shapeIndex]), width, height, true);
                Canvas canvas = new Canvas(this.maskBitmap);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                // A null paint copies the photo as is, giving DST_IN a destination to cut.
                canvas.drawBitmap(sourceBitmap, 0.0f, 0.0f, null);
                canvas.drawBitmap(this.shapeBitmap, 0.0f, 0.0f, paint);
                paint.setXfermode(null);
                paint.setStyle(Paint.Style.STROKE);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        return this.maskBitmap;
    }

    /**
     * Only ShapeView children are deselected; any other child of the edit layer is skipped.
     */
    public void hideShapeControls() {
        for (int i = 0; i < editLayout.getChildCount(); i++) {
            if (editLayout.getChildAt(i) instanceof ShapeView) {
                ((ShapeView) editLayout.getChildAt(i)).deselect();
            }
        }
    }

    /**
     * Hides handles on ClipArt children only; text stickers on the same layer are handled by
     * hideStickerControls.
     */
    public void hideClipArtControls() {
        for (int i = 0; i < stickerLayout.getChildCount(); i++) {
            if (stickerLayout.getChildAt(i) instanceof ClipArt) {
                ((ClipArt) stickerLayout.getChildAt(i)).hideControls();
            }
        }
    }

    /**
     * Hides handles on StickerView children of the sticker layer; a failure is logged and ends the
     * loop early.
     */
    public void hideStickerControls() {
        try {
            for (int i = 0; i < stickerLayout.getChildCount(); i++) {
                if (stickerLayout.getChildAt(i) instanceof StickerView) {
                    ((StickerView) stickerLayout.getChildAt(i)).setControlItemsHidden();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * category must be "1" to "8" to pick a category array, and position must be inside that array.
     */
    private void addStickerFromCategory(String category, int position) {
        try {
            Integer resId = null;
            if (category.equalsIgnoreCase("1")) {
                resId = SmileyArrays.cake[position];
            } else if (category.equalsIgnoreCase("2")) {
                resId = SmileyArrays.cartoon[position];
            } else if (category.equalsIgnoreCase("3")) {
                resId = SmileyArrays.comic[position];
            } else if (category.equalsIgnoreCase("4")) {
                resId = SmileyArrays.emoji[position];
            } else if (category.equalsIgnoreCase("5")) {
                resId = SmileyArrays.face[position];
            } else if (category.equalsIgnoreCase("6")) {
                resId = SmileyArrays.flower[position];
            } else if (category.equalsIgnoreCase("7")) {
                resId = SmileyArrays.glass[position];
            } else if (category.equalsIgnoreCase("8")) {
                resId = SmileyArrays.love[position];
            }
            // If category matches none of the eight cases, resId stays null and unboxing it
            // throws. That throw, a null category or an out-of-range position is caught and
            // logged, and no sticker is added.
            addClipArt(ContextCompat.getDrawable(getApplicationContext(), resId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*TEXT*/

    private void addTextSticker(String text, int color, int typeFacePos, int shaderPos, boolean isShaderPatternSelected, int shaderColorPos, boolean isShaderColorCombinationSelected) {
        try {
            stickerText = new StickerTextView(this, opacitySeekBar, shapeOpacityLayout, navigationMenuLayout, shapeLayout, frameLayout, effectLayout);

            stickerText.settext(text);
            stickerText.settextcolor(color);
            // The font is loaded from the assets "style/" folder by file name, so typeFacePos must
            // be a valid index into EditorState.fontFiles.
            stickerText.settypeface(Typeface.createFromAsset(getAssets(), "style/" + EditorState.fontFiles[typeFacePos]));
            stickerText.setshader(shaderPos, isShaderPatternSelected);
            stickerText.setColorCombinationShaderAddText(shaderColorPos, isShaderColorCombinationSelected);

            // Fixed 400x250 pixel box, centred in the sticker layer.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    400, 250);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

            stickerLayout.addView(stickerText, params);
            // Text ids start at 0 and rise by one per sticker.
            stickerText.setId(textIdCounter++);
            hasText = true;
            imageSelected = false;
            // Runs after the add so the new text sticker starts without controls, like every other
            // overlay.
            hideControls();
            stickerText.setOnClickListener(new HideOverlayClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Crops to a fixed 1:1 square with guidelines on. The result returns to onActivityResult under
     * CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    public void cropImage(Uri uri) {
        CropImage.activity(uri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setAutoZoomEnabled(false)
                .setFixAspectRatio(true)
                .setAspectRatio(1, 1)
                .start(this);
    }

    private void addClipArt(Drawable drawable) {
        try {
            clipArt = new ClipArt(this, drawable, opacitySeekBar, navigationMenuLayout, shapeOpacityLayout, shapeLayout, frameLayout, effectLayout);
            stickerLayout.addView(clipArt);
            imageSelected = false;
            hasClipArt = true;
            // Clip art ids start at 0 and rise by one per item.
            clipArt.setId(clipArtIdCounter++);
            hideControls();
            clipArt.setOnClickListener(new HideOverlayTapListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Routes results by request code: 100 (picker) starts a crop of the first image, 2 adds a text
     * sticker, 3 adds a clip-art sticker, and the crop code decodes the cropped file and adds it
     * as a shape.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (data != null) {
                pickedImages = data.getParcelableArrayListExtra("ImagePickerImages");
                Image image = pickedImages.get(0);

                // The picked file is not added directly; it goes through the square crop first,
                // and only the crop result becomes a shape.
                cropImage(Uri.fromFile(new File(image.getPath())));

            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                addTextSticker(data.getStringExtra("TEXT"), data.getIntExtra("TEXT_COLOR", 0), data.getIntExtra("TEXT_TYPEFACE_POS", 0), data.getIntExtra("TEXT_PATTERN_POS", 0), data.getBooleanExtra("TEXT_PATTERN_ENABLED", false), data.getIntExtra("TEXT_SHADER_POS", 0), data.getBooleanExtra("TEXT_SHADER_ENABLED", false));
            }
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            addStickerFromCategory(data.getStringExtra("CATAGORY_NAME"), data.getIntExtra("SELECT_SMILEY_POSITION", 0));
        }

        // Checked apart from the chain above, so a crop result is handled whatever the earlier
        // branches did.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);

            if (resultCode == RESULT_OK) {
                try {
                    Uri resultUri = result.getUri();
                    // Turns the cropped image URI into a file path, then decodes that path into
                    // the bitmap used for the new shape.
                    String path = PathUtils.getRealPath(getApplicationContext(), resultUri.getPath());
                    Bitmap bitmap = BitmapDecoder.decode(Uri.parse(path));
                    addShape(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // A crop error shows a toast; a cancelled crop adds nothing and shows nothing.
                ToastUtils.show(this, R.string.error_went_wrong);
            }
        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_addNAVMENU:
                /*ADD*/

                imageSelected = false;
                selectedShapeIndex = 0;

                // Refuses only when exactly three shapes are registered; below that, adding starts
                // the permission request, which opens the picker once granted.
                if (EditorState.shapes.size() == 3) {
                    ToastUtils.show(getApplicationContext(), "Sorry, you can't add more than 3 photos");
                } else
                    requestStoragePermissions();
                break;

            case R.id.btn_shapeNAVMENU:
                /*SHAPE*/
                if (editLayout.getChildCount() == 1) {
                    ToastUtils.show(getApplicationContext(), "Please Add More Shape");
                } else if (imageSelected) {
                    navigationMenuLayout.setVisibility(View.GONE);
                    shapeLayout.setVisibility(View.VISIBLE);
                } else
                    ToastUtils.show(getApplicationContext(), "Please Tap to Select Image");

                break;

            case R.id.btn_frameNAVMENU:
                /*FRAME*/
                navigationMenuLayout.setVisibility(View.GONE);
                frameLayout.setVisibility(View.VISIBLE);
                break;

            case R.id.btn_effectNAVMENU:
                /*EFFECT*/
                if (editLayout.getChildCount() == 1) {
                    ToastUtils.show(getApplicationContext(), "Please Add More Shape");
                } else if (imageSelected) {
                    navigationMenuLayout.setVisibility(View.GONE);
                    effectLayout.setVisibility(View.VISIBLE);
                } else
                    ToastUtils.show(getApplicationContext(), "Please Tap to Select Image");
                break;

            case R.id.btn_stickerNAVMENU:
                /*STICKER*/
                Intent intentSticker = new Intent(getApplicationContext(), SmileyActivity.class);
                // Request code 3 sends the picked category and position to addStickerFromCategory.
                startActivityForResult(intentSticker, 3);
                break;

            case R.id.btn_textNAVMENU:
                /*TEXT*/
                hideShapeControls();
                hideClipArtControls();
                hideStickerControls();
                Intent intentText = new Intent(getApplicationContext(), AddtextActivity.class);
                startActivityForResult(intentText, 2);
                break;

            // Asks for confirmation before going on. The dialog cannot be cancelled by tapping
            // outside or pressing back, so the user must pick YES (SaveAndOpenListener) or CANCEL
            // (DismissListener).
            case R.id.btn_confirmNAVMENU: {
                /*NEXT BUTTON*/
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(EditActivity.this, R.style.AlertNativeStyle);
                    View dialogView = LayoutInflater.from(EditActivity.this).inflate(R.layout.native_dialoglayout, null);

                    CheckBox chkEnable = dialogView.findViewById(R.id.chk_deletecreation);
                    TextView title = dialogView.findViewById(R.id.txt_titleAlert);
                    TextView message = dialogView.findViewById(R.id.txt_titleMessage);

                    title.setText(R.string.native_confirmationtitle);
                    message.setText(R.string.native_confirmmessage);

                    chkEnable.setVisibility(View.GONE);

                    // One LayoutParams object is shared by the title, message and checkbox, giving
                    // each a 35 px left margin and 2 px top and bottom margins.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                    int margin = 35;
                    lp.leftMargin = margin;
                    lp.topMargin = 2;
                    lp.bottomMargin = 2;

                    title.setLayoutParams(lp);
                    message.setLayoutParams(lp);
                    chkEnable.setLayoutParams(lp);

                    builder.setView(dialogView);
                    builder.setCancelable(false);
                    builder.setPositiveButton("YES", new SaveAndOpenListener(EditActivity.this));
                    builder.setNegativeButton("CANCEL", new DismissListener(EditActivity.this));
                    builder.show();

                } catch (Exception ex) {
                    ex.printStackTrace();
                }


                break;
            }

            // A background tap hides the opacity panel and clears all selection, setting
            // selectedShapeId to -1. The navigation menu comes back unless the shape or frame
            // panel is open; the effect panel is not checked here.
            case R.id.relative_edit:
                shapeOpacityLayout.setVisibility(View.GONE);
                if (shapeLayout.getVisibility() == View.VISIBLE || frameLayout.getVisibility() == View.VISIBLE) {
                    navigationMenuLayout.setVisibility(View.GONE);
                } else
                    navigationMenuLayout.setVisibility(View.VISIBLE);

                imageSelected = false;
                hideControls();
                setSelectedShapeId(-1);

                break;

            case R.id.relative_stickerview:
                hideClipArtControls();
                break;

            // Each back button scrolls its list back to the first item, so the panel reopens at
            // the start, then hides the panel and shows the navigation menu.
            case R.id.btn_back_shape:
                shapeRecyclerView.scrollToPosition(0);
                shapeLayout.setVisibility(View.GONE);
                navigationMenuLayout.setVisibility(View.VISIBLE);
                break;

            case R.id.btn_back_frame:
                frameRecyclerView.scrollToPosition(0);
                frameLayout.setVisibility(View.GONE);
                navigationMenuLayout.setVisibility(View.VISIBLE);
                break;

            case R.id.btn_back_effect:
                effectRecyclerView.scrollToPosition(0);
                effectLayout.setVisibility(View.GONE);
                navigationMenuLayout.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }

    /**
     * initViews must come before the task, because onPostExecute uses the recycler views.
     * bitmapLoader must exist before the task runs, because fillGallery calls it on the background
     * thread.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_edit);

        initViews();
        closeReceiver = FinalActivity.closeOnExit(this);
        this.hostActivity = this;
        this.bitmapLoader = new EncryptedImageLoader(this.hostActivity);

        try {
            Intent i = getIntent();
            if (i != null) {
                // A missing or bad FINAL_URI extra throws here; the exception is logged and no
                // image is loaded.
                imageUri = Uri.parse(i.getStringExtra("FINAL_URI"));
                Log.e("TAG", "onCreate: " + imageUri);
                new LoadImageTask(imageUri).execute();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // All three lists scroll horizontally; their adapters are attached later, in
        // LoadImageTask.onPostExecute.
        LinearLayoutManager shapesLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager frameLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);

        shapeRecyclerView.setLayoutManager(shapesLayoutManager);
        frameRecyclerView.setLayoutManager(frameLayoutManager);

        LinearLayoutManager effectsLayoutManager = new LinearLayoutManager(this);
        effectsLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        effectRecyclerView.setLayoutManager(effectsLayoutManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the receiver obtained from FinalActivity.closeOnExit in onCreate.
        unregisterReceiver(closeReceiver);

        // EditorState.shapes is static, so clearing it lets the next EditActivity start with no
        // shapes and resets the count used by the three-photo limit. None of this cleanup runs
        // when no shape was ever added.
        if (EditorState.shapes.size() != 0) {
            EditorState.shapes.clear();
            galleryBitmaps.clear();
            sourceBitmap = null;
            effectBitmap = null;
            imageSelected = false;
            selectedShapeIndex = 0;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Builds a fresh adapter over the current galleryBitmaps on each resume; the list
            // adapter is only attached in LoadImageTask.onPostExecute.
            frameAdapter = new FrameGalleryAdapter(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads the frame gallery and decodes the starting image off the UI thread, then builds the
     * first shape and the three lists on the UI thread.
     */
    private class LoadImageTask extends AsyncTask<Object, Void, Bitmap> {

        public ProgressDialog progressDialog;
        public Uri uri;

        public LoadImageTask(Uri uri) {
            this.uri = uri;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // The dialog blocks taps and touches outside it until onPostExecute dismisses it, so
            // the user cannot act on a half-built editor.
            progressDialog = new ProgressDialog(EditActivity.this);
            progressDialog.setMessage("Please wait while loading image...");
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        public Bitmap doInBackground(Object... params) {

            Bitmap bitmap = null;
            try {
                loadGallery(EditActivity.this);
                String path = PathUtils.getRealPath(getApplicationContext(), uri.getPath());
                bitmap = BitmapDecoder.decode(Uri.parse(path));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Returns null when decoding fails, and onPostExecute then shows the error toast
            // instead of building the editor.
            return bitmap;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            if (bitmap != null) {
                // galleryIndex and shapeIndex both start at 0, so the first frame and the first
                // shape mask are applied.
                showFrame(EditActivity.this, galleryIndex);
                setSourceBitmap(EditActivity.this, bitmap);

                // Adapters are attached only when there is data: the frame list needs loaded
                // gallery bitmaps, and the shape list needs at least one mask.
                if (galleryBitmaps.size() != 0) {
                    frameAdapter = new FrameGalleryAdapter(EditActivity.this);
                    frameRecyclerView.setAdapter(frameAdapter);
                }

                if (ResourceArrays.shapeMasks.length > 0) {
                    shapeAdapter = new ShapeGalleryAdapter(getApplicationContext(), ResourceArrays.shapeMasks);
                    shapeRecyclerView.setAdapter(shapeAdapter);
                }

                // Must follow setSourceBitmap, because loadEffects copies sourceBitmap into
                // effectBitmap; only after that is effectAdapter ready to attach.
                loadEffects();
                effectRecyclerView.setAdapter(effectAdapter);
            } else {
                ToastUtils.show(getApplicationContext(), R.string.error_went_wrong);
            }
            // Dismissed on both paths, success or failure, so the blocking dialog never stays up.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /*FRAMES ADAPTER*/

    public class FrameGalleryAdapter extends RecyclerView.Adapter<FrameGalleryAdapter.FrameViewHolder> {

        public Context context;
        public ArrayList<Bitmap> frameBitmaps;
        public EditActivity editActivity = EditActivity.this;

        public FrameGalleryAdapter(Context context) {
            this.context = context;
            // Keeps a reference to the activity's own list, not a copy, so it sees whatever
            // galleryBitmaps holds at construction.
            frameBitmaps = galleryBitmaps;
        }

        @Override
        public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.
                    from(parent.getContext()).
                    inflate(R.layout.gallery_frame_row, parent, false);
            return new FrameViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(FrameViewHolder holder, int position) {
            // Every bind makes a new 250x100 unfiltered thumbnail from the full frame bitmap,
            // whatever the frame's own aspect ratio.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(frameBitmaps.get(position), 250, 100, false);
            holder.imageView.setImageBitmap(scaledBitmap);
            // The listener is given the adapter and position, so a tap can look up the matching
            // frame.
            holder.itemView.setOnClickListener(new PositionClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return frameBitmaps.size();
        }


        public class FrameViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public FrameViewHolder(View itemView) {
                super(itemView);
         /*IMAGEVIEW*/
                imageView = itemView.findViewById(R.id.gallery_frame_imageview);
            }
        }
    }

    public class ShapeGalleryAdapter extends RecyclerView.Adapter<ShapeGalleryAdapter.ShapeViewHolder> {

        public Context context;
        public Integer[] shapeMasks;
        public EditActivity editActivity = EditActivity.this;

        public ShapeGalleryAdapter(Context context, Integer[] shapeMasks) {
            this.context = context;
            this.shapeMasks = shapeMasks;
        }

        @Override
        public ShapeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.
                    from(parent.getContext()).
                    inflate(R.layout.gallery_shape_row, parent, false);
            return new ShapeViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ShapeViewHolder holder, int position) {
            // Thumbnails come from shapeThumbnails while the item count comes from shapeMasks, so
            // shapeThumbnails needs at least as many entries as the mask array.
            Glide.with(context)
                    .load(ResourceArrays.shapeThumbnails[position])
                    .into(holder.imageView);
            // The listener gets the holder rather than a fixed position, so the tapped item's
            // position is read when the tap happens.
            holder.itemView.setOnClickListener(new ShapeImageClickListener(this, holder));
        }

        @Override
        public int getItemCount() {
            return shapeMasks.length;
        }

        public class ShapeViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public ShapeViewHolder(View itemView) {
                super(itemView);
         /*IMAGEVIEW*/
                imageView = itemView.findViewById(R.id.gallery_shape_imageview);
            }
        }
    }

}
