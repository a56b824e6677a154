/*
 * Runs a full-screen text editor screen. The user types text in a dialog, then styles a preview
 * with one of the fonts in EditorState.fontFiles, a solid colour from ColorPalette, one of 14
 * gradient shaders, or a pattern from EditorState.patterns, and sends the choice back as an Intent
 * result. onCreate binds views, optionally starts loading an interstitial ad, and builds the font,
 * colour and pattern strips in scroll views; onClick then toggles which strip is visible and
 * applies gradients. Listener classes in carnival.MitUtils receive this activity and reach its
 * private methods through the public static helpers. The back and confirm paths show the ad when
 * one is loaded and otherwise finish directly, recording pendingAction first.
 */
package exito.photo.frame.firework.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import carnival.MitUtils.EditorState;
import carnival.MitUtils.PatternItem;
import carnival.MitUtils.AddTextAdClosedListener;
import carnival.MitUtils.TypefaceClickListener;
import carnival.MitUtils.TextColorClickListener;
import carnival.MitUtils.PatternClickListener;
import carnival.MitUtils.AddTextOkListener;
import carnival.MitUtils.AddTextCancelListener;
import carnival.MitUtils.ColorPalette;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import exito.photo.frame.firework.R;

public class AddtextActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Solid and multicolor (gradient) palettes; the onClick handlers swap between them, so when
     * one is shown the other is hidden.
     */
    public LinearLayout colorPlatterLayout,multicolorPlatterLayout;
    /**
     * Every button here is looked up in bindViews and routed to this activity's onClick, which
     * tells them apart by view id.
     */
    public ImageView backButton, confirmButton, addNewTextButton ,setStyleButton ,setColorButton,setPatternButton,
            rainbowColorButton,yellowOrangeColorButton,redBlueColorButton,orangePinkColorButton,tealGreyColorButton
            ,cyanBlueColorButton,yellowGreenColorButton,ltBlueGreenColorButton,dpOrangeBlueGreyColorButton,dpOrangePurpleColorButton
            ,tealPinkColorButton,purpleOrangeColorButton,tealLightBlueColorButton,cyanLightGreenColorButton,multicolorSelectButton,
            backColorPlatterButton, backMulticolorPlatterButton;
    /**
     * Containers for the font, colour and pattern strips; onCreate adds one horizontal
     * LinearLayout to each, and onClick shows at most one strip at a time.
     */
    public HorizontalScrollView styleScrollView ,colorScrollView ,patternScrollView;
    public TextView previewText;
    public Activity hostActivity;
    public InterstitialAd interstitialAd;
    /**
     * Values pendingAction can take, so the back path and the confirm path can be told apart after
     * an interstitial is shown.
     */
    public static final int ACTION_BACK = 1, ACTION_CONFIRM = 2;
    /**
     * Set to ACTION_BACK or ACTION_CONFIRM just before showing the ad; the ad listener set in
     * onCreate is constructed with this activity, so it has access to this field.
     */
    public int pendingAction;
    public EditText textInputField;
    /**
     * These are returned with the result. textColor starts as the preview's own colour (set in
     * onCreate); the positions stay 0 until changed, so index 0 of the fonts and patterns is the
     * default. typefacePos 0 matches the font applied in onCreate.
     */
    public int textColor ,typefacePos, patternPos;
    public String defaultText = "hello";
    /**
     * Which non-solid styling is active. applyShader does nothing unless shaderEnabled is true,
     * and applyTextColor clears both flags when a solid colour is picked, so picking a colour
     * after a gradient returns TEXT_SHADER_ENABLED false.
     */
    public boolean shaderEnabled = false,patternEnabled =false;
    /**
     * Index 0..13 into the gradient chain in applyShader, also returned as TEXT_SHADER_POS.
     */
    public int shaderPos = 0;

    /**
     * Static helpers that forward to the private members
     */
    public static void requestAd(AddtextActivity activity) {
        // Because the forwarded methods are private, these public static entry points are the
        // route for classes outside this one, such as the listeners built with this activity, to
        // reach them.
        activity.loadInterstitialAd();
    }

    public static void openAddTextDialog(AddtextActivity activity) {
        activity.showAddTextDialog();
    }

    public static void setTextColor(AddtextActivity activity, int color) {
        activity.applyTextColor(color);
    }

    public static void updatePreviewText(AddtextActivity activity, String text) {
        activity.setPreviewText(text);
    }

    /**
     * Binds the views to the respective variables to perform further actions
     */
    private void bindViews() {
        // Must run after setContentView, because findViewById searches the inflated layout; a
        // missing id would leave a field null and fail at its setOnClickListener call.
        backButton = findViewById(R.id.btn_back);
        confirmButton = findViewById(R.id.btn_confirm);
        colorPlatterLayout = findViewById(R.id.layout_colorplatteADDTEXT);
        multicolorPlatterLayout = findViewById(R.id.layout_multicolorplatteADDTEXT);
        backColorPlatterButton = findViewById(R.id.btn_backcolorplatterADDTEXT);
        backMulticolorPlatterButton = findViewById(R.id.btn_backmulticolorplatterADDTEXT);
        multicolorSelectButton = findViewById(R.id.btn_multicolorcolorselectADDTEXT);
        rainbowColorButton = findViewById(R.id.btn_rainbowcolorADDTEXT);
        yellowOrangeColorButton = findViewById(R.id.btn_yelloworangecolorADDTEXT);
        redBlueColorButton = findViewById(R.id.btn_redbluecolorADDTEXT);
        orangePinkColorButton = findViewById(R.id.btn_orangepinkcolorADDTEXT);
        tealGreyColorButton = findViewById(R.id.btn_tealgreycolorADDTEXT);
        cyanBlueColorButton = findViewById(R.id.btn_cyanbluecolorADDTEXT);
        yellowGreenColorButton = findViewById(R.id.btn_yellowgreencolorADDTEXT);
        ltBlueGreenColorButton = findViewById(R.id.btn_ltbluegreencolorADDTEXT);
        dpOrangeBlueGreyColorButton = findViewById(R.id.btn_dporangebluegreycolorADDTEXT);
        dpOrangePurpleColorButton = findViewById(R.id.btn_dporangepurplecolorADDTEXT);
        tealPinkColorButton = findViewById(R.id.btn_tealpinkcolorADDTEXT);
        purpleOrangeColorButton = findViewById(R.id.btn_purpleorangecolorADDTEXT);
        tealLightBlueColorButton = findViewById(R.id.btn_teallightbluecolorADDTEXT);
        cyanLightGreenColorButton = findViewById(R.id.btn_cyanlightgreencolorADDTEXT);
        // The 14 gradient buttons share onClick; each case there maps one of them to a fixed
        // shaderPos.
        rainbowColorButton.setOnClickListener(this);
        yellowOrangeColorButton.setOnClickListener(this);
        redBlueColorButton.setOnClickListener(this);
        orangePinkColorButton.setOnClickListener(this);
        tealGreyColorButton.setOnClickListener(this);
        cyanBlueColorButton.setOnClickListener(this);
        yellowGreenColorButton.setOnClickListener(this);
        ltBlueGreenColorButton.setOnClickListener(this);
        dpOrangeBlueGreyColorButton.setOnClickListener(this);
        dpOrangePurpleColorButton.setOnClickListener(this);
        tealPinkColorButton.setOnClickListener(this);
        purpleOrangeColorButton.setOnClickListener(this);
        tealLightBlueColorButton.setOnClickListener(this);
        cyanLightGreenColorButton.setOnClickListener(this);
        addNewTextButton = findViewById(R.id.btn_addnewtext);
        setStyleButton = findViewById(R.id.btn_setstyletext);
        setColorButton = findViewById(R.id.btn_setcolortext);
        setPatternButton = findViewById(R.id.btn_setpatterntext);
        previewText = findViewById(R.id.txt_previewtext);
        patternScrollView  = findViewById(R.id.hscrollview_pattern);
        colorScrollView  = findViewById(R.id.hscrollview_color);
        styleScrollView  = findViewById(R.id.hscrollview_style);
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        addNewTextButton.setOnClickListener(this);
        setStyleButton.setOnClickListener(this);
        setColorButton.setOnClickListener(this);
        setPatternButton.setOnClickListener(this);
        backColorPlatterButton.setOnClickListener(this);
        backMulticolorPlatterButton.setOnClickListener(this);
        multicolorSelectButton.setOnClickListener(this);
    }

    /**
     * Requests a new interstitial ad
     */
    private void loadInterstitialAd() {
        // The load is asynchronous; onClick and onBackPressed check isLoaded at tap time, so a tap
        // before loading completes takes the direct finish path.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen flags are set before setContentView so the layout is inflated into the
        // full-screen window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_addtext);
        bindViews();
        // Reading the colour needs previewText, so bindViews must come first; if the user confirms
        // without picking a colour, this initial colour is what TEXT_COLOR returns.
        textColor = previewText.getCurrentTextColor();
        // hostActivity is simply this activity; it is kept as a field for later use.
        hostActivity = this;
        interstitialAd = new InterstitialAd(this);
        // Resource switch for ads. When false, no ad unit or listener is set and no load is ever
        // requested, so the back and confirm paths take their non-ad branches and finish directly.
        boolean isAdVisible = getResources().getBoolean(R.bool.isAdVisible);
        if (isAdVisible) {
            interstitialAd.setAdUnitId(getString(R.string.INTERSTIAL_ID));
            interstitialAd.setAdListener(new AddTextAdClosedListener(this));
            loadInterstitialAd();
        }

        populateStyleViews();
        populateColorViews();
        // loadPatterns must come before populatePatternViews, which builds one thumbnail per entry
        // already in EditorState.patterns.
        loadPatterns();
        populatePatternViews();
        // Unlike the loops above, which add nothing for an empty list, this indexes fontFiles[0]
        // directly and outside any try, so fontFiles must have at least one entry or onCreate
        // throws.
        Typeface defaultTypeface = Typeface.createFromAsset(getAssets(), "style/" + EditorState.fontFiles[0]);
        previewText.setTypeface(defaultTypeface);
    }

    /**
     * Fills the pattern list with the drawable patterns once
     */
    private void loadPatterns() {
        try {
            // EditorState.patterns is static and outlives this activity, so the isEmpty check
            // stops a second onCreate from appending the 52 entries again and doubling the strip.
            // The list order fixes the index each pattern gets in populatePatternViews.
            if (EditorState.patterns.isEmpty()) {
                EditorState.patterns.add(new PatternItem(R.drawable.pattern1));
                EditorState.patterns.add(new PatternItem(R.drawable.pattern2));
                EditorState.patterns.add(new PatternItem(R.drawable.pattern3));
                EditorState.patterns.add(new PatternItem(R.drawable.pattern4));
                EditorState.patterns.add(new PatternItem(R.drawable.pattern5));
                EditorState.patterns.add(new PatternItem(R.drawable.pattern6));
                EditorState.patterns.add(new PatternItem(R.drawable.pattern7));
                EditorState.patterns.add(new PatternItem(R.drawable.pattern8));
                EditorState.patterns.add(new PatternItem(R.drawable.pattern9));
                EditorState.patterns.add(new PatternItem(R.drawable.pattern10));
                EditorState.patterns.add(new PatternItem(R.drawable.pattern11));
                EditorState.patterns.add(new PatternItem(R.drawable.pattern12));
                EditorState.patterns.add(new PatternItem(R.drawable.pattern13));
                EditorState.patterns.add(new PatternItem(R.drawable.pattern14));
                EditorState.patterns.add(new PatternItem(R.drawable.pattern15));
                EditorState.patterns.add(new PatternItem(R.drawable.pattern16));
                EditorState.patterns.add(new PatternItem(R.drawable.pattern17));
                EditorState.patterns.add(new PatternItem(R.drawable.pattern18));
                EditorState.patterns.add(new PatternItem(R.drawable.pattern19));
                EditorState.patterns.add(new PatternItem(R.drawable.pattern20));
                EditorState.patterns.add(new PatternItem(R.drawable.pattern21));
                EditorState.patterns.add(new PatternItem(R.drawable.pattern22));
                EditorState.patterns.add(new PatternItem(R.drawable.pattern23));
                EditorState.patterns.add(new PatternItem(R.drawable.pattern24));
                EditorState.patterns.add(new PatternItem(R.drawable.pattern25));
                EditorState.patterns.add(new PatternItem(R.drawable.pattern26));
                EditorState.patterns.add(new PatternItem(R.drawable.pattern27));
                EditorState.patterns.add(new PatternItem(R.drawable.pattern28));
                EditorState.patterns.add(new PatternItem(R.drawable.pattern29));
                EditorState.patterns.add(new PatternItem(R.drawable.pattern30));
                EditorState.patterns.add(new PatternItem(R.drawable.pattern31));
                EditorState.patterns.add(new PatternItem(R.drawable.pattern32));
                EditorState.patterns.add(new PatternItem(R.drawable.pattern33));
                EditorState.patterns.add(new PatternItem(R.drawable.pattern34));
                EditorState.patterns.add(new PatternItem(R.drawable.pattern35));
                EditorState.patterns.add(new PatternItem(R.drawable.pattern36));
                EditorState.patterns.add(new PatternItem(R.drawable.pattern37));
                EditorState.patterns.add(new PatternItem(R.drawable.pattern38));
                EditorState.patterns.add(new PatternItem(R.drawable.pattern39));
                EditorState.patterns.add(new PatternItem(R.drawable.pattern40));
                EditorState.patterns.add(new PatternItem(R.drawable.pattern41));
                EditorState.patterns.add(new PatternItem(R.drawable.pattern42));
                EditorState.patterns.add(new PatternItem(R.drawable.pattern43));
                EditorState.patterns.add(new PatternItem(R.drawable.pattern44));
                EditorState.patterns.add(new PatternItem(R.drawable.pattern45));
                EditorState.patterns.add(new PatternItem(R.drawable.pattern46));
                EditorState.patterns.add(new PatternItem(R.drawable.pattern47));
                EditorState.patterns.add(new PatternItem(R.drawable.pattern48));
                EditorState.patterns.add(new PatternItem(R.drawable.pattern49));
                EditorState.patterns.add(new PatternItem(R.drawable.pattern50));
                EditorState.patterns.add(new PatternItem(R.drawable.pattern51));
                EditorState.patterns.add(new PatternItem(R.drawable.pattern52));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Populates the patterns' thumbnail
     */
    private void populatePatternViews() {
        try {
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            // Loop index i is both the thumbnail's position in the strip and the position handed
            // to PatternClickListener, so it matches the pattern's index in EditorState.patterns.
            for (int i = 0; i < EditorState.patterns.size(); i++) {
                ImageView image = new ImageView(this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Each bitmap is decoded down-sampled to about 90 by 90 rather than at full size,
                // keeping memory low for 52 thumbnails; the view itself is then sized 100 by 100
                // pixels with CENTER_CROP.
                image.setImageBitmap(EditorState.decodeSampledBitmapFromResource(getResources(), EditorState.patterns.get(i).getDrawableId(), 90, 90));
                layout.addView(image);
                image.setLayoutParams(new LinearLayout.LayoutParams(100, 100));
                image.setOnClickListener(new PatternClickListener(this, i));
            }
            patternScrollView.addView(layout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Populates the typefaces' names to choose from
     */
    private void populateStyleViews() {

        try {
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER);
            // One entry per font file. Each shows the word Style drawn in that font, so the user
            // picks by appearance, and the listener receives index i, which lines up with
            // fontFiles and typefacePos.
            for (int i = 0; i < EditorState.fontFiles.length; i++) {
                TextView fontText = new TextView(this);
                layout.addView(fontText);
                fontText.setText("Style");
                fontText.setTextColor(Color.BLACK);
                fontText.setTextSize(24);
                // Fonts load from the assets folder under style/, the same path onCreate uses for
                // the default font; an asset that fails to load throws, and the catch below prints
                // it, leaving the strip unadded.
                Typeface customFont = Typeface.createFromAsset(getAssets(), "style/" + EditorState.fontFiles[i]);
                fontText.setTypeface(customFont);
                fontText.setPadding(20, 8, 20, 8);
                layout.setBackgroundColor(Color.parseColor("#bcbcbc"));
                fontText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                fontText.setOnClickListener(new TypefaceClickListener(this, i));
            }
            styleScrollView.addView(layout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Populate the color views to choose from
     */
    private void populateColorViews() {
        try {
            // With an empty palette no strip is added and the colour scroll view stays empty.
            if (!ColorPalette.getColors().isEmpty()) {
                LinearLayout layout = new LinearLayout(this);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                for (int i = 0; i < ColorPalette.getColors().size(); i++) {
                    ImageView image = new ImageView(this);
                    // Ids run 0..n-1, one per color. The tag holds the palette entry.
                    image.setId(i);
                    image.setTag(ColorPalette.getColors().get(i));
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    image.setImageResource(R.drawable.img_color);
                    // MULTIPLY tints the shared img_color drawable with each palette colour, so
                    // one drawable serves every swatch.
                    image.setColorFilter(new PorterDuffColorFilter(ColorPalette.getColors().get(i), PorterDuff.Mode.MULTIPLY));
                    layout.addView(image);
                    image.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    // The listener is not given an index, so the clicked view's id and its tag
                    // holding the colour are what identify the choice.
                    image.setOnClickListener(new TextColorClickListener(this));
                }
                colorScrollView.addView(layout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the preview text; an empty text keeps the current one
     */
    private void setPreviewText(String text) {
        try {
            // A null text throws here; the catch only prints it, so the preview keeps its current
            // text.
            if (!text.equals("")) {
                previewText.setText(text);
            } else {
                String currentText = previewText.getText().toString();
                // Re-setting the same text makes the TextView lay out and redraw; applyShader
                // relies on this path to refresh the preview.
                previewText.setText(currentText);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Apply the chosen text color to the textview
     */
    private void applyTextColor(int color) {
        try {
            // Both branches set the colour and update textColor; the else branch also clears the
            // paint shader and both flags, so a gradient or pattern stops drawing once a solid
            // colour is chosen.
            if (!shaderEnabled&&! patternEnabled) {
                previewText.setTextColor(color);
                textColor = color;
            }
            else {
                previewText.getPaint().setShader(null);
                previewText.setTextColor(color);
                textColor = color;
                shaderEnabled = false;
                patternEnabled = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Apply the chosen text shader to the textview
     */
    public void applyShader(int shaderID) {
        // Starts empty. If shaderID falls outside 0..13 it stays empty; LinearGradient needs at
        // least two colours and throws, the catch prints it, and the preview keeps its previous
        // look.
        int[] colors = new int[]{};
        try {
            // Callers must set shaderEnabled first; every gradient case in onClick does so just
            // before calling this, otherwise nothing changes.
            if(shaderEnabled) {
                if (shaderID == 0) {
                    colors = ColorPalette.rainbowColors();
                } else if (shaderID == 1) {
                    colors = ColorPalette.yellowOrangeColors();
                } else if (shaderID == 2) {
                    colors = ColorPalette.redBlueColors();
                } else if (shaderID == 3) {
                    colors = ColorPalette.orangePinkColors();
                } else if (shaderID == 4) {
                    colors = ColorPalette.tealGreyColors();
                } else if (shaderID == 5) {
                    colors = ColorPalette.cyanBlueColors();
                } else if (shaderID == 6) {
                    colors = ColorPalette.yellowGreenColors();
                } else if (shaderID == 7) {
                    colors = ColorPalette.ltBlueGreenColors();
                } else if (shaderID == 8) {
                    colors = ColorPalette.dpOrangeBlueGreyColors();
                } else if (shaderID == 9) {
                    colors = ColorPalette.dpOrangePurpleColors();
                } else if (shaderID == 10) {
                    colors = ColorPalette.tealPinkColors();
                } else if (shaderID == 11) {
                    colors = ColorPalette.purpleOrangeColors();
                } else if (shaderID == 12) {
                    colors = ColorPalette.tealLightBlueColors();
                } else if (shaderID == 13) {
                    colors = ColorPalette.cyanLightGreenColors();
                }
                // Vertical gradient from y 0 to y 150 pixels; MIRROR repeats it back and forth for
                // text taller than 150, and the local matrix rotates it 180 degrees about the
                // origin. For example, shaderID 2 takes redBlueColors and spreads them evenly, as
                // positions is null.
                Shader shader = new LinearGradient(0, 0, 0, 150, colors, null, Shader.TileMode.MIRROR);
                Matrix matrix = new Matrix();
                matrix.setRotate(180);
                shader.setLocalMatrix(matrix);
                // Switches the preview to a software layer using its own paint before the shader
                // is attached to that same paint.
                previewText.setLayerType(View.LAYER_TYPE_SOFTWARE, previewText.getPaint());
                // Re-setting the current text makes the view redraw after this method returns, and
                // by then the shader from the next line is set on the paint.
                setPreviewText(previewText.getText().toString());
                previewText.getPaint().setShader(shader);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Displays an Alertdialog containing the edittext to write new text
     */
    private void showAddTextDialog() {
        try {
            LayoutInflater inflater = LayoutInflater.from(AddtextActivity.this);
            // Inflated with a null root because AlertDialog places the view itself through
            // setView.
            View subView = inflater.inflate(R.layout.addtext_edittext, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertNativeStyle);
            builder.setTitle("Add New Text");
            builder.setView(subView);
            // Kept in a field rather than a local so the text is still reachable from this
            // activity after the dialog's OK or CANCEL listeners, each built with this activity,
            // run.
            textInputField = subView.findViewById(R.id.edt_addtext);
            textInputField.requestFocus();
            textInputField.setHint("Enter Text");
            textInputField.setTextColor(Color.parseColor("#4d6571"));
            builder.setPositiveButton("OK", new AddTextOkListener(this));
            builder.setNegativeButton("CANCEL", new AddTextCancelListener(this));
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Cases are view ids from bindViews; colour swatches use ids 0..n-1 but have their own
        // listener, so they never arrive here.
        switch (view.getId()) {
            case R.id.btn_back:
                pendingAction = ACTION_BACK;
                // When the ad is shown, nothing else happens here; pendingAction is what remains
                // to say that back was pressed.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    finish();
                }
                break;
            case R.id.btn_confirm:
                pendingAction = ACTION_CONFIRM;
                // The result Intent is built only on the non-ad branch; when the ad shows, this
                // method sends no result.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    Intent returnIntent = new Intent();
                    // Extra keys a caller reads: text, solid colour, font index, pattern index and
                    // flag, gradient index and flag. For example, after choosing font 3 and the
                    // red-blue gradient, TEXT_TYPEFACE_POS is 3, TEXT_SHADER_POS is 2 and
                    // TEXT_SHADER_ENABLED is true, while TEXT_COLOR still holds the last solid
                    // colour.
                    returnIntent.putExtra("TEXT", previewText.getText().toString());
                    returnIntent.putExtra("TEXT_COLOR", textColor);
                    returnIntent.putExtra("TEXT_TYPEFACE_POS", typefacePos);
                    returnIntent.putExtra("TEXT_PATTERN_POS", patternPos);
                    returnIntent.putExtra("TEXT_PATTERN_ENABLED", patternEnabled);
                    returnIntent.putExtra("TEXT_SHADER_POS", shaderPos);
                    returnIntent.putExtra("TEXT_SHADER_ENABLED", shaderEnabled);
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                }
                break;
            case R.id.btn_addnewtext:
                showAddTextDialog();
                break;
            case R.id.btn_setstyletext:
                // Toggle: if the font strip is hidden, show it and hide the other three panels;
                // otherwise hide all four.
                if(styleScrollView.getVisibility() == View.GONE) {
                patternScrollView.setVisibility(View.GONE);
                colorPlatterLayout.setVisibility(View.GONE);
                multicolorPlatterLayout.setVisibility(View.GONE);
                styleScrollView.setVisibility(View.VISIBLE);}
                else {
                    styleScrollView.setVisibility(View.GONE);
                    colorPlatterLayout.setVisibility(View.GONE);
                    multicolorPlatterLayout.setVisibility(View.GONE);
                    patternScrollView.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_setcolortext:
                // The color and multicolor palettes take turns. This button toggles the solid
                // palette, and opening it closes the multicolor one.
                if(colorPlatterLayout.getVisibility() == View.GONE) {
                colorPlatterLayout.setVisibility(View.VISIBLE);
                multicolorPlatterLayout.setVisibility(View.GONE);
                patternScrollView.setVisibility(View.GONE);
                styleScrollView.setVisibility(View.GONE);}
                else {
                    colorPlatterLayout.setVisibility(View.GONE);
                    patternScrollView.setVisibility(View.GONE);
                    styleScrollView.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_setpatterntext:
                if(patternScrollView.getVisibility() == View.GONE) {
                patternScrollView.setVisibility(View.VISIBLE);
                colorPlatterLayout.setVisibility(View.GONE);
                multicolorPlatterLayout.setVisibility(View.GONE);
                styleScrollView.setVisibility(View.GONE);}
                else {
                    patternScrollView.setVisibility(View.GONE);
                    colorPlatterLayout.setVisibility(View.GONE);
                    multicolorPlatterLayout.setVisibility(View.GONE);
                    styleScrollView.setVisibility(View.GONE);
                }
                break;

            case R.id.btn_backcolorplatterADDTEXT:
                // Hides only the solid palette; the other panels are already hidden whenever it is
                // showing.
                colorPlatterLayout.setVisibility(View.GONE);
                break;
            case R.id.btn_backmulticolorplatterADDTEXT:
                // Swaps from the multicolor palette back to the solid one, only when the
                // multicolor palette is actually showing.
                if(multicolorPlatterLayout.getVisibility() == View.VISIBLE) {
                    multicolorPlatterLayout.setVisibility(View.GONE);
                    colorPlatterLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_multicolorcolorselectADDTEXT:
                // Swaps to the gradient palette, only from the solid palette, so the two are never
                // shown together.
                if(colorPlatterLayout.getVisibility() == View.VISIBLE) {
                    colorPlatterLayout.setVisibility(View.GONE);
                    multicolorPlatterLayout.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.btn_rainbowcolorADDTEXT:
                // Each gradient case sets the flag first, because applyShader ignores calls while
                // shaderEnabled is false, then records shaderPos so the same index is returned on
                // confirm.
                shaderEnabled = true;
                shaderPos = 0;
                applyShader(shaderPos);
                break;
            case R.id.btn_yelloworangecolorADDTEXT:
                shaderEnabled = true;
                shaderPos = 1;
                applyShader(shaderPos);
                break;
            case R.id.btn_redbluecolorADDTEXT:
                shaderEnabled = true;
                shaderPos = 2;
                applyShader(shaderPos);
                break;
            case R.id.btn_orangepinkcolorADDTEXT:
                shaderEnabled = true;
                shaderPos = 3;
                applyShader(shaderPos);
                break;
            case R.id.btn_tealgreycolorADDTEXT:
                shaderEnabled = true;
                shaderPos = 4;
                applyShader(shaderPos);
                break;
            case R.id.btn_cyanbluecolorADDTEXT:
                shaderEnabled = true;
                shaderPos = 5;
                applyShader(shaderPos);
                break;
            case R.id.btn_yellowgreencolorADDTEXT:
                shaderEnabled = true;
                shaderPos = 6;
                applyShader(shaderPos);
                break;
            case R.id.btn_ltbluegreencolorADDTEXT:
                shaderEnabled = true;
                shaderPos = 7;
                applyShader(shaderPos);
                break;
            case R.id.btn_dporangebluegreycolorADDTEXT:
                shaderEnabled = true;
                shaderPos = 8;
                applyShader(shaderPos);
                break;
            case R.id.btn_dporangepurplecolorADDTEXT:
                shaderEnabled = true;
                shaderPos = 9;
                applyShader(shaderPos);
                break;
            case R.id.btn_tealpinkcolorADDTEXT:
                shaderEnabled = true;
                shaderPos = 10;
                applyShader(shaderPos);
                break;
            case R.id.btn_purpleorangecolorADDTEXT:
                shaderEnabled = true;
                shaderPos = 11;
                applyShader(shaderPos);
                break;
            case R.id.btn_teallightbluecolorADDTEXT:
                shaderEnabled = true;
                shaderPos = 12;
                applyShader(shaderPos);
                break;
            case R.id.btn_cyanlightgreencolorADDTEXT:
                shaderEnabled = true;
                shaderPos = 13;
                applyShader(shaderPos);
                break;

            default:
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // Same flow as the back button; super.onBackPressed is not called, so the activity closes
        // only through finish here or through the ad path.
        pendingAction = ACTION_BACK;
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            finish();
        }

    }


}
