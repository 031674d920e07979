/*
 * Lets the user finish a logo from a chosen template: a vector logo and up to two text stickers,
 * the company name and an optional tagline, are placed on rvMain, and tab panels change the
 * selected text's color, font, size, shadow and opacity. idtext says which text sticker the panels
 * act on; a tap on a sticker sets it, and the handlers compare it against each sticker's id.
 * Before a change, a handler pushes an SVProperties snapshot of that sticker onto undo_list, and
 * undoFunction and redoFunction move snapshots between undo_list and redo_list, swapping each one
 * with the sticker's live state. Saving takes two taps of the crop button: the first copies rvMain
 * into the crop view, and the second has saveImage write the cropped bitmap as a PNG, ask for
 * storage permission when needed, announce the file to the media scanner and open the gallery.
 */
package com.example.yasir.logomakerwithcollageview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;
import com.flask.colorpicker.OnColorSelectedListener;
import com.linearlistview.LinearListView;
import com.sdsmdg.harjot.vectormaster.VectorMasterDrawable;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Editor state lives in fields so the anonymous listeners made in onCreate and onBtnClick can
 * share it. rvMain, MainLayout, linearListView, idtext, cname and tagLine are static, so they can
 * be reached without an instance.
 */
public class MainTemplateDesignActivity extends AppCompatActivity{
    /**
     * Index into TemplatesDesignActivity.logos and the DesignTemplateAdapter font and color
     * arrays; it is 0 when the intent has no "logo_number" extra.
     */
    int logoNumber;
    public static String cname;
    public static RelativeLayout rvMain,MainLayout;

    HorizontalScrollView fontPanel;
    LinearLayout ColorPanel;
    /**
     * Last color picked in the picker dialog, applied when Ok is pressed; it stays 0 until a color
     * is selected.
     */
    int textColorValue = 0;
    public static String tagLine;
    public TextSticker textSticker;
    StickerTextView tvs;
    StickerView stickerView;
    ImageView btnundo,btnredo;
    SeekBar seekBar;
    LinearLayout seekbarLayout;
    public static LinearListView linearListView;
    public  TextSticker tv_sticker;
    public  TextSticker tv_sticker2;
    SeekBar seekbarOpacity;
    SeekBar shadow_seekbar;
    /**
     * Fixed view ids for the two text stickers. idtext holds one of them to say which sticker the
     * edit controls act on, and setAdap and the font button compare against them.
     */
    int first = 98765;
    int second = 98764;
    public static int idtext;
    int tv;
     ImageView btnBack;
    ImageView btnColorPicker;
    CropImageView crop_iv;
    LinearLayout opacityLayout;
    AlertDialog colorPickerDialog;
    ImageView btnRemoveShadow,btnCrop;
     Boolean cropped = false;
    LinearLayout mainColorLayout;
    LinearLayout functionpanel;
    LinearLayout colorPickerLayout;

    /**
     * These are set once, when the activity object is built, so the timestamp in fname is fixed
     * for the activity's lifetime.
     */
    File sdCard = Environment.getExternalStorageDirectory();
    File dir = new File(sdCard.getAbsolutePath() + "/LogosByLogoMaker000");
    String fname = "Logo-" + System.currentTimeMillis() + ".PNG";
    String imageUri2 = "file:///sdcard/LogosByLogoMaker000/" + fname.toString();

    /**
     * One flag shared by both stickers: the shadow bar sets it true, the delete-shadow button sets
     * it false, and each snapshot records it.
     */
    boolean shadow = false;
    /**
     * Last size bar position per sticker, 1 for the name sticker and 2 for the tagline; 0 means
     * the bar has not set it yet.
     */
    int sizeProgress1,sizeProgress2;
    /**
     * Last opacity bar position per sticker, from 0 to 255; 0 means not set yet.
     */
    int opacityProgress1,opacityProgress2;

    int textsize_or_opacity;
    private Uri mCropImageUri;
    int prog;
    /**
     * Ten swatch colors; the swatch loop in onCreate runs exactly ten times, one circle per entry.
     */
    String[] colors = {"#000000", "#4c4c4c", "#bfbfbf", "#ff0707", "#b40303", "#ff4200", "#ff4e00", "#14d314", "#149723", "#f41d5c"};
    /**
     * Used as a stack, with the last element on top; each entry is one sticker's look from before
     * a change.
     */
    public ArrayList<SVProperties> undo_list = new ArrayList<>();
    /**
     * Filled only by undoFunction and emptied only by redoFunction, so it holds the steps undone
     * since the last redo.
     */
    public ArrayList<SVProperties> redo_list = new ArrayList<>();

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before setContentView, or Android throws, so this
        // comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getSupportActionBar().hide();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_template_design);

        stickerView = findViewById(R.id.sticker_view);
        btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    onBackPressed();
            }
        });

        btnundo = findViewById(R.id.btnundo);
        btnredo = findViewById(R.id.btnredo);
        // Both lists start empty, so both buttons start dimmed; an alpha of 1 marks that steps are
        // available.
        btnundo.setAlpha(0.5f);
        btnredo.setAlpha(0.5f);

        btnundo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // undoFunction reads the last entry, so it may only run on a non-empty list.
                if (undo_list.size() > 0) {
                    undoFunction();
                    if (undo_list.size() == 0) {
                        btnundo.setAlpha(0.5f);
                    }
                } else {
                    if (undo_list.size() == 0) {
                        btnundo.setAlpha(0.5f);
                        Toast.makeText(MainTemplateDesignActivity.this, "No Steps to Undo", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        btnredo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // redoFunction also reads the last entry, so the size check has to come before the
                // call.
                if (redo_list.size() > 0) {
                    redoFunction();
                    if (redo_list.size() == 0) {
                        btnredo.setAlpha(0.5f);
                    }
                } else {
                    if (redo_list.size() == 0) {
                        btnredo.setAlpha(0.5f);
                        Toast.makeText(MainTemplateDesignActivity.this, "No Steps to Redo", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

       rvMain = findViewById(R.id.rvMain);
        MainLayout = findViewById(R.id.MainLayout);
       // The extras come from the screen that opened this one; a missing logo_number falls back to
       // index 0.
       logoNumber = getIntent().getIntExtra("logo_number",0);
       cname = getIntent().getStringExtra("cname");
       tagLine = getIntent().getStringExtra("tagLine");
       seekbarLayout = findViewById(R.id.seekbarLayout);
       linearListView = findViewById(R.id.list);
       seekBar = findViewById(R.id.seekbar);
       seekBar.setClickable(true);
       seekBar.setFocusable(true);
       seekBar.setEnabled(true);
       seekbarOpacity= findViewById(R.id.seekbarOpacity);
       opacityLayout= findViewById(R.id.opacityLayout);
       shadow_seekbar = findViewById(R.id.shadow_seekbar);
       fontPanel = findViewById(R.id.scrollView);
       ColorPanel = findViewById(R.id.colorPanel);
       mainColorLayout= findViewById(R.id.mainColorLayout) ;
       crop_iv= findViewById(R.id.cropImageView);

       btnRemoveShadow = findViewById(R.id.btnDeleteShadow);

       tv_sticker = new TextSticker(this);
       tv_sticker2 = new TextSticker(this);

        // The logo sticker is final so the listeners below can hide its controls.
        final  StickerImageView iv_sticker=new StickerImageView(this);
        Drawable vectordrawable = new VectorMasterDrawable(MainTemplateDesignActivity.this,TemplatesDesignActivity.logos[logoNumber]);

        iv_sticker.setImageDrawable(vectordrawable);

        // The logo box is 300 by 300 px, centered across, 150 px from the top; the text stickers
        // sit below it at 380 and 460 px.
        RelativeLayout.LayoutParams logoLayoutParams = new RelativeLayout.LayoutParams(300,300);
        logoLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        logoLayoutParams.setMargins(0,150,0,0);
        rvMain.addView(iv_sticker,logoLayoutParams);

        // The name sticker is the default target; tv_sticker receives the id first further down.
        idtext = first;
        for ( pos = 0 ; pos < 10; pos++) {
            // The listener runs after the loop ends, when pos has reached 10, so each swatch keeps
            // its own index in a final local.
            final int i = pos;
            CircularTextView circularTextView = new CircularTextView(this);
            //set the Stroke of 1dp
            circularTextView.setStrokeWidth(1);
            //Set the gravity as center so that the text will always be in center
            circularTextView.setGravity(Gravity.CENTER);
            //set the color that you want to be as stroke
            circularTextView.setStrokeColor("#ffffff");
            //Set color as solid
            circularTextView.setSolidColor(colors[pos]);
            //To Set the height and width
            //Convert dp to pixels
            Resources r = getResources();
            // 35 dp converted to pixels, for example 70 px at a density of 2.0; width and height
            // match so the swatch is round.
            int buttonSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, r.getDisplayMetrics());
            int buttonSizeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, r.getDisplayMetrics());
            circularTextView.setWidth(buttonSizeWidth);
            circularTextView.setHeight(buttonSize);
            ColorPanel.addView(circularTextView);
            circularTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the selected sticker changes, and its snapshot is pushed before the new
                    // color so that undo restores the old one.
                    if (idtext == tv_sticker.getId()) {

                        SVProperties sv = new SVProperties(tv_sticker.getId(), tv_sticker.getColor(), tv_sticker.getTextSize(), tv_sticker.getTypeface()
                                , tv_sticker.getShadowDy(), shadow, tv_sticker.getAlpha());
                        undo_list.add(sv);
                        btnundo.setAlpha(1f);
                        tv_sticker.setColor(Color.parseColor(colors[i]));
                        // While the shared shadow flag is on, the shadow is drawn again in the new
                        // color.
                        if (shadow) {
                            tv_sticker.setTextShadow(shadow_seekbar.getProgress(), Color.parseColor(colors[i]));
                        }
                    }

                    if (idtext == tv_sticker2.getId()) {

                        SVProperties sv = new SVProperties(tv_sticker2.getId(), tv_sticker2.getColor(), tv_sticker2.getTextSize(), tv_sticker2.getTypeface()
                                , tv_sticker2.getShadowDy(), shadow,tv_sticker2.getAlpha());
                        undo_list.add(sv);
                        btnundo.setAlpha(1f);
                        tv_sticker2.setColor(Color.parseColor(colors[i]));
                        if (shadow) {
                            tv_sticker2.setTextShadow(shadow_seekbar.getProgress(), Color.parseColor(colors[i]));
                        }
                    }
                }
            });
        }

        btnCrop = findViewById(R.id.btnCrop);
        btnCrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The first tap enters crop mode and the second tap saves, so cropped toggles the
                // button's meaning; it is never reset here.
                if (!cropped ) {
                    // Handles and controls are hidden first so they do not appear in the snapshot.
                    tv_sticker.disableAll();
                    tv_sticker2.disableAll();
                    iv_sticker.setControlItemsHidden(true);

                    crop_iv.setVisibility(View.VISIBLE);
                    btnCrop.setImageResource(R.drawable.save);

                    // The drawing cache holds rvMain's current pixels; it is read while enabled
                    // and then switched off again.
                    ViewGroup vg = findViewById(R.id.rvMain);
                    vg.setDrawingCacheEnabled(true);
                    Bitmap b = Bitmap.createBitmap(vg.getDrawingCache());
                    vg.setDrawingCacheEnabled(false);
                    crop_iv.setImageBitmap(b);
                    // rvMain is hidden while the crop view shows the snapshot in its place.
                    rvMain.setVisibility(View.INVISIBLE);

                    cropped = true;
                } else {
                    saveImage();
                }
            }
        });


        TextView tvColor = findViewById(R.id.tvColor);
        TextView tvFontStyles = findViewById(R.id.tvFonts);
        TextView tvSize = findViewById(R.id.tvSize);
        TextView tvShadow = findViewById(R.id.tvShadow);
        TextView tvOpacity = findViewById(R.id.tvOpacity);

        // All five tab labels use the same asset font.
        tvColor.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/AvenirLTStdRoman.otf"));
        tvFontStyles.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/AvenirLTStdRoman.otf"));
        tvSize.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/AvenirLTStdRoman.otf"));
        tvShadow.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/AvenirLTStdRoman.otf"));
        tvOpacity.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/AvenirLTStdRoman.otf"));

        //Color picker alert Dialog
        findViewById(R.id.btncolorPicker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater inflater = LayoutInflater.from(MainTemplateDesignActivity.this);
                // A new dialog view is inflated on each tap; the dialog is kept in
                // colorPickerDialog so the Ok handler can dismiss it.
                final View dialogView = inflater.inflate(R.layout.colorpicker_dialog, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(MainTemplateDesignActivity.this);
                builder.setTitle("Select Color");
                builder.setCancelable(true);
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        // Ok applies textColorValue to the selected sticker, after pushing its
                        // current look for undo.
                        if (idtext == tv_sticker.getId()) {

                            SVProperties sv = new SVProperties(tv_sticker.getId(), tv_sticker.getColor(), tv_sticker.getTextSize(), tv_sticker.getTypeface(), tv_sticker.getShadowDy(), shadow, tv_sticker.getAlpha());
                            undo_list.add(sv);
                            tv_sticker.setColor(textColorValue);
                            if (shadow) {
                                tv_sticker.setTextShadow(shadow_seekbar.getProgress(), textColorValue);
                            }
                            colorPickerDialog.dismiss();
                        }
                        if (idtext == tv_sticker2.getId()) {
                            SVProperties sv = new SVProperties(tv_sticker2.getId(), tv_sticker2.getColor(), tv_sticker2.getTextSize(), tv_sticker2.getTypeface()
                                    , tv_sticker2.getShadowDy(), shadow, tv_sticker2.getAlpha());
                            undo_list.add(sv);

                            tv_sticker2.setColor(textColorValue);
                            if (shadow) {
                                tv_sticker2.setTextShadow(shadow_seekbar.getProgress(), textColorValue);
                            }
                            colorPickerDialog.dismiss();
                        }
                        btnundo.setAlpha(1.0f);
                    }
                });
                builder.setView(dialogView);
                colorPickerDialog = builder.create();

                ColorPickerView colorPickerView = dialogView.findViewById(R.id.color_picker_view);

                colorPickerView.addOnColorChangedListener(new OnColorChangedListener() {
                    @Override
                    public void onColorChanged(int newColor) {
                        textColorValue = tv_sticker.getColor();
                        Log.d("ColorPicker", "onColorChanged: 0x" + Integer.toHexString(newColor));
                    }
                });

                // textColorValue follows the color the user settles on in the picker, which is
                // what Ok applies.
                colorPickerView.addOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(final int color) {
                        textColorValue = color;
                    }
                });

                colorPickerDialog.show();
            }
        });

        // A tap on the background hides the controls of all three stickers.
        MainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_sticker.setControlItemsHidden(true);
                tv_sticker.disableAll();
                tv_sticker2.disableAll();


            }
        });

        iv_sticker.setControlItemsHidden(true);
        tv_sticker.disableAll();
        tv_sticker2.disableAll();

        // The name sticker gets a 400 by 180 px box, centered across, 380 px from the top.
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(400,180);
        tv_sticker.setText(cname);
        rp.setMargins(0,380,0,0);
        rp.addRule(RelativeLayout.CENTER_HORIZONTAL);

        tv_sticker.setId(first);
        tv_sticker.setTextSize(22);
        // Font and color come from arrays indexed by logoNumber, the same index that chose the
        // logo.
        tv_sticker.setTypeface(DesignTemplateAdapter.fontsMain[logoNumber]);
        tv_sticker.setColor(Color.parseColor(DesignTemplateAdapter.fontColorsMain[logoNumber]));
        tv_sticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores 1 for the name sticker; the tagline's handler stores 2.
                PrefManager.setSelect(MainTemplateDesignActivity.this,1);
                tv_sticker2.disableAll();
                iv_sticker.setControlItemsHidden(true);
                // From here on, the panels act on the name sticker.
                idtext=tv_sticker.getId();
                tv = 1;
            }
        });

        rvMain.addView(tv_sticker,rp);

        // tagLine must not be null here, since calling equalsIgnoreCase on null throws; the
        // tagline sticker is added and given its id only when the text is non-empty.
        if (!tagLine.equalsIgnoreCase("")) {
            RelativeLayout.LayoutParams rp1 = new RelativeLayout.LayoutParams(400, 190);
            tv_sticker2.setText(tagLine);
            tv_sticker2.setTextSize(20);

            rp1.setMargins(0, 460, 0, 0);
            rp1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            tv_sticker2.setTypeface(DesignTemplateAdapter.fontstagline[logoNumber]);
            tv_sticker2.setColor(Color.parseColor(DesignTemplateAdapter.fontsColorTagline[logoNumber]));
            rvMain.addView(tv_sticker2,rp1);
            tv_sticker2.setId(second);

            // A tap on the logo hides the handles of both text stickers; this listener is set only
            // when there is a tagline.
            iv_sticker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_sticker.disableAll();
                    tv_sticker2.disableAll();
                }
            });
        }

        // The name sticker starts as the target of the panels.
        idtext = tv_sticker.getId();
        tv_sticker2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefManager.setSelect(MainTemplateDesignActivity.this,2);
                tv_sticker.disableAll();
                iv_sticker.setControlItemsHidden(true);
                // The font list is rebuilt with the tagline's text so each row previews it in that
                // font.
                FontsAdapter fontsAdapter = new FontsAdapter(MainTemplateDesignActivity.this,tv_sticker2.getText());
                linearListView.setAdapter(fontsAdapter);
                idtext=tv_sticker2.getId();

            }
        });

        // position indexes FontsAdapter.fonts, and the snapshot is pushed before the typeface
        // changes.
        linearListView.setOnItemClickListener(new LinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(LinearListView parent, View view, int position, long id) {
                if (idtext == tv_sticker.getId()) {
                    SVProperties sv = new SVProperties(tv_sticker.getId(), tv_sticker.getColor(), tv_sticker.getTextSize(), tv_sticker.getTypeface()
                            , tv_sticker.getShadowDy(), shadow, tv_sticker.getAlpha());
                    undo_list.add(sv);
                    tv_sticker.setTypeface(FontsAdapter.fonts[position]);
                }
                if (idtext == tv_sticker2.getId()) {
                    SVProperties sv = new SVProperties(tv_sticker2.getId(), tv_sticker2.getColor(), tv_sticker2.getTextSize(), tv_sticker2.getTypeface()
                            , tv_sticker2.getShadowDy(), shadow, tv_sticker2.getAlpha());
                    undo_list.add(sv);
                    tv_sticker2.setTypeface(FontsAdapter.fonts[position]);
                }
                btnundo.setAlpha(1f);
            }
        });

        // The bar position is used directly as the text size. A setProgress call from onBtnClick
        // also reaches onProgressChanged, which resizes the sticker to the value shown.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                               @Override
                                               public void onProgressChanged(SeekBar seekBar1, int progress, boolean fromUser) {
                                                   if (idtext == tv_sticker.getId()) {
                                                       tv_sticker.setTextSize(progress);
                                                       sizeProgress1=progress;
                                                   }
                                                   if (idtext == tv_sticker2.getId()) {
                                                       tv_sticker2.setTextSize(progress);
                                                       sizeProgress2=progress;
                                                   }
                                               }

                                               @Override
                                               public void onStartTrackingTouch(SeekBar seekBar1) {


                                                   // A snapshot is taken once per drag, when the touch
                                                   // starts, so a whole drag is one undo step.
                                                   if (idtext == tv_sticker.getId()) {
                                                       SVProperties sv = new SVProperties(tv_sticker.getId(), tv_sticker.getColor(), tv_sticker.getTextSize(), tv_sticker.getTypeface()
                                                               , tv_sticker.getShadowDy(), shadow, tv_sticker.getAlpha());
                                                       undo_list.add(sv);
                                                   }
                                                   if (idtext == tv_sticker2.getId()) {
                                                       SVProperties sv = new SVProperties(tv_sticker2.getId(), tv_sticker2.getColor(), tv_sticker2.getTextSize(), tv_sticker2.getTypeface()
                                                               , tv_sticker2.getShadowDy(), shadow, tv_sticker2.getAlpha());
                                                       undo_list.add(sv);

                                                   }
                                                   btnundo.setAlpha(1f);
                                               }

                                               @Override
                                               public void onStopTrackingTouch(SeekBar seekBar1) {

                                               }

                                           }
        );
    }

    /**
     * Reapplies the newest redo_list snapshot to the sticker whose id it holds, after pushing that
     * sticker's current look onto undo_list so the step can be undone again. The caller must make
     * sure redo_list is not empty.
     */
    public void redoFunction() {
        // Placeholder that is pushed as it is if the snapshot's id matches neither sticker.
        SVProperties sv = new SVProperties(0, 0, 0, Typeface.DEFAULT_BOLD, 0, shadow,0f);

        if (redo_list.get(redo_list.size() - 1).getId() == tv_sticker.getId()) {
            // Captures the sticker's present look; the shadow counts as on when the text view's
            // shadow radius is positive, not by the shared flag.
            sv = new SVProperties(tv_sticker.getId(), tv_sticker.getColor(), tv_sticker.getTextSize(), tv_sticker.getTypeface()
                    , tv_sticker.getShadowDy(), tv_sticker.getTextView().getShadowRadius() > 0,tv_sticker.getAlpha());
            tv_sticker.setColor(redo_list.get(redo_list.size() - 1).getColor());
            tv_sticker.setTypeface(redo_list.get(redo_list.size() - 1).getFont());
            tv_sticker.setTextSize(redo_list.get(redo_list.size() - 1).getSize());
            // A saved shadow is redrawn with its stored offset, in the snapshot's text color.
            if (redo_list.get(redo_list.size() - 1).getShadowVisibility()) {
                tv_sticker.setTextShadow(redo_list.get(redo_list.size() - 1).getShadow(), redo_list.get(redo_list.size() - 1).getColor());
            } else {
                tv_sticker.removeShadow();
            }
            tv_sticker.setAlpha(redo_list.get(redo_list.size() - 1).getAlpha());

        }

        if (redo_list.get(redo_list.size() - 1).getId() == tv_sticker2.getId()) {
            sv = new SVProperties(tv_sticker2.getId(), tv_sticker2.getColor(), tv_sticker2.getTextSize(), tv_sticker2.getTypeface()
                    , tv_sticker2.getShadowDy(), tv_sticker2.getTextView().getShadowRadius() > 0,tv_sticker2.getAlpha());
            tv_sticker2.setColor(redo_list.get(redo_list.size() - 1).getColor());
            tv_sticker2.setTypeface(redo_list.get(redo_list.size() - 1).getFont());
            tv_sticker2.setTextSize(redo_list.get(redo_list.size() - 1).getSize());
            if (redo_list.get(redo_list.size() - 1).getShadowVisibility()) {
                tv_sticker2.setTextShadow(redo_list.get(redo_list.size() - 1).getShadow(), redo_list.get(redo_list.size() - 1).getColor());
            } else {
                tv_sticker2.removeShadow();
            }

            tv_sticker2.setAlpha(redo_list.get(redo_list.size() - 1).getAlpha());
        }

        undo_list.add(sv);
        btnundo.setAlpha(1f);
        // The top entry is removed only after all the reads above, which use size() - 1.
        redo_list.remove(redo_list.size() - 1);
    }




    /**
     * Mirror of redoFunction: pops the newest undo_list snapshot onto the sticker it names, and
     * pushes that sticker's present look onto redo_list. It needs a non-empty undo_list, which the
     * click handler checks.
     */
    public void undoFunction() {
        // Placeholder that is pushed as it is if the snapshot's id matches neither sticker.
        SVProperties sv = new SVProperties(0, 0, 0, Typeface.DEFAULT_BOLD, 0, shadow,0f);

        if (undo_list.get(undo_list.size() - 1).getId() == tv_sticker.getId()) {
            // The present state, shadow included, is what redo brings back.
            sv = new SVProperties(tv_sticker.getId(), tv_sticker.getColor(), tv_sticker.getTextSize(), tv_sticker.getTypeface()
                    , tv_sticker.getShadowDy(), tv_sticker.getTextView().getShadowRadius() > 0,tv_sticker.getAlpha());
            tv_sticker.setColor(undo_list.get(undo_list.size() - 1).getColor());
            tv_sticker.setTypeface(undo_list.get(undo_list.size() - 1).getFont());
            tv_sticker.setTextSize(undo_list.get(undo_list.size() - 1).getSize());
            if (undo_list.get(undo_list.size() - 1).getShadowVisibility()) {
                tv_sticker.setTextShadow(undo_list.get(undo_list.size() - 1).getShadow(), undo_list.get(undo_list.size() - 1).getColor());
            } else {
                tv_sticker.removeShadow();
            }

            tv_sticker.setAlpha(undo_list.get(undo_list.size() - 1).getAlpha());
        }

        // A snapshot carries one id, so at most one of the two branches applies.
        if (undo_list.get(undo_list.size() - 1).getId() == tv_sticker2.getId()) {
            sv = new SVProperties(tv_sticker2.getId(), tv_sticker2.getColor(), tv_sticker2.getTextSize(), tv_sticker2.getTypeface()
                    , tv_sticker2.getShadowDy(), tv_sticker2.getTextView().getShadowRadius() > 0,tv_sticker2.getAlpha());
            tv_sticker2.setColor(undo_list.get(undo_list.size() - 1).getColor());
            tv_sticker2.setTypeface(undo_list.get(undo_list.size() - 1).getFont());
            tv_sticker2.setTextSize(undo_list.get(undo_list.size() - 1).getSize());
            if (undo_list.get(undo_list.size() - 1).getShadowVisibility()) {
                tv_sticker2.setTextShadow(undo_list.get(undo_list.size() - 1).getShadow(), undo_list.get(undo_list.size() - 1).getColor());
            } else {
                tv_sticker2.removeShadow();
            }
            tv_sticker2.setAlpha(undo_list.get(undo_list.size() - 1).getAlpha());

        }

        redo_list.add(sv);
        btnredo.setAlpha(1f);
        // The top entry is removed only after all the reads above, which use size() - 1.
        undo_list.remove(undo_list.size() - 1);
    }

    /**
     * Writes the crop view's selection as a PNG under the external storage folder, then either
     * asks for storage permission and returns, or announces the file and moves to the gallery. It
     * relies on the first crop tap having filled crop_iv.
     */
    public void saveImage() {
       File file = new File(dir, fname);
       // The folder is created before any stream is opened on a file inside it.
       dir.mkdirs();
       ViewGroup vg = findViewById(R.id.rvMain);
        vg.setDrawingCacheEnabled(true);
        // The area inside the crop window of the snapshot taken by the first crop tap.
        Bitmap b = crop_iv.getCroppedImage();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            // A new timestamp is taken here, so the saved name can differ from fname and from
            // imageUri2, which were built when the activity was created; the scan below is told
            // about this file.
            file = new File(Environment.getExternalStorageDirectory().toString() + "/LogosByLogoMaker000/", "Logo-" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 100 does not change the output.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
            try {
                out.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        b.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        try {
            file.createNewFile();
            FileOutputStream fo = new FileOutputStream(file);
            fo.write(bytes.toByteArray());
            fo.flush();
            fo.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A file URI, used both for the permission check and for the scanner broadcast.
        Uri imageUri = Uri.fromFile(file);
        // Before the scan broadcast, read permission may need to be requested on API 23 and later,
        // where permissions are granted at runtime; onRequestPermissionsResult saves again once
        // they are granted.
        if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
            // The URI is kept; after the grant, saveImage runs again from the start.
            mCropImageUri = imageUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Request code 0 is the one onRequestPermissionsResult checks for. Below API 23 no
                // request is made, and the method still returns without the broadcast or the
                // gallery.
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            }
            return;
        } else {
            // Nothing was written: the screen stays so the user can try again.
            if (file.length() == 0) {
                Toast.makeText(this, "Unable to save the logo. Please try again", Toast.LENGTH_LONG).show();
                return;
            }
            // The media scanner broadcast lets gallery apps index the new PNG.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(imageUri);
            this.sendBroadcast(intent);
        }
        // The gallery opens once the logo is saved.
        startActivity(new Intent(MainTemplateDesignActivity.this,GalleryViewActivity.class));
        // finish removes the editor from the back stack, so going back from the gallery does not
        // return here.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The storage asked for by saveImage is granted: the save is made again.
        if (requestCode == 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            saveImage();
        }
    }

    /**
     * Rebuilds the font list preview for whichever sticker idtext selects.
     */
    public void setAdap(Context context){
        // If idtext matches neither id, the adapter already set is left as it is.
        if (idtext == second) {
            FontsAdapter fontsAdapter = new FontsAdapter(context, tv_sticker2.getText());
            linearListView.setAdapter(fontsAdapter);
        }
        // The name sticker's preview uses cname, the text received in the intent.
        if (idtext == first) {
            FontsAdapter fontsAdapter = new FontsAdapter(context, cname);
            linearListView.setAdapter(fontsAdapter);
        }
    }
    String name;
    int pos;
    @SuppressLint("AppCompatCustomView")
    public class CircularTextView extends TextView {
        /**
         * Fill color, ring color, and ring thickness in pixels, set through the setters below.
         */
        int solidColor;
        int strokeColor;
        private float strokeWidth;
        //Constructor

        public CircularTextView(Context context) {
            super(context);
        }

        public CircularTextView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public CircularTextView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        /**
         * Draws the ring as a full circle and the fill as a smaller circle on top, then lets
         * TextView draw the text over both.
         */
        @Override
        public void draw(Canvas canvas) {
            // Using Paint Class to Fill the whole shape with color
            Paint fillColorPaint = new Paint();
            fillColorPaint.setColor(solidColor);
            fillColorPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

            // Using Paint Class to add Border color to the shape
            Paint borderColorPaint = new Paint();
            borderColorPaint.setColor(strokeColor);
            borderColorPaint.setFlags(Paint.ANTI_ALIAS_FLAG);


            //Returns the height of this view as a convenience.
            int h = this.getHeight();
            //Returns the width of this view as a convenience.
            int w = this.getWidth();

            //Get the radius of the circle that we have to draw
            int diameter = ((h > w) ? h : w);
            // For a 70 by 70 px view with a 2 px stroke, the ring's circle has radius 35 and the
            // fill's has 33, which leaves a 2 px ring.
            int radius = diameter / 2;

            //set the height and width of the view
            this.setHeight(diameter);
            // The view is resized to a square of its longer side, which takes effect at the next
            // layout.
            this.setWidth(diameter);

            //Draw Border
            //cx,cy is the center of the circle as an float

            canvas.drawCircle(radius, radius, radius, borderColorPaint);

            //Now draw the inner circle, smaller by strokeWidth, on top of the border circle.
            canvas.drawCircle(radius, radius, radius - strokeWidth, fillColorPaint);

            //Now call the super draw method
            super.draw(canvas);
        }

        //setter for stroke
        public void setStrokeWidth(int dp) {
            // dp times screen density gives pixels, for example 1 dp at 2.0 gives 2 px.
            float scale = getContext().getResources().getDisplayMetrics().density;
            strokeWidth = dp * scale;
        }

        public void setStrokeColor(String color) {
            // Color.parseColor takes strings such as "#ffffff" and throws IllegalArgumentException
            // on text it cannot parse.
            this.strokeColor = Color.parseColor(color);
        }

        public void setSolidColor(String solidColor) {
            this.solidColor = Color.parseColor(solidColor);
        }

    }

    /**
     * Handles the five edit tabs and the delete-shadow button. Each tab case shows its own panel,
     * hides the others and marks its tab with the selected_button color, acting on the sticker
     * that idtext names.
     */
    public void onBtnClick(View view) {

        switch (view.getId()) {
            case R.id.btnTextSize:

                shadow_seekbar.setVisibility(View.GONE);
                seekBar.setVisibility(View.VISIBLE);
                opacityLayout.setVisibility(View.GONE);

                // Size bar positions run from 0 to 140.
                textsize_or_opacity = 1;
                // A size of 0 counts as never set, so the bar starts at the size of a sticker the
                // user has not resized yet.
                seekBar.setMax(140);
                // setProgress here fires the size bar's listener, so the selected sticker takes
                // the size shown.
                if (idtext == tv_sticker.getId()) {

                    if(sizeProgress1!= 0){
                       seekBar.setProgress(sizeProgress1);
                    }
                    else {
                        seekBar.setProgress((int) tv_sticker.getTextSize());
                    }

                }
                if (idtext == tv_sticker2.getId()) {
                    if(sizeProgress2!= 0){
                        seekBar.setProgress(sizeProgress2);
                    }
                    else {
                        seekBar.setProgress((int) tv_sticker2.getTextSize());
                    }
                }
                // The size row becomes visible with the shadow controls hidden, so the one panel
                // area shows only the size bar.
                seekbarLayout.setVisibility(View.VISIBLE);
                seekBar.setVisibility(View.VISIBLE);
                shadow_seekbar.setVisibility(View.GONE);
                btnRemoveShadow.setVisibility(View.GONE);
                fontPanel.setVisibility(View.GONE);
                mainColorLayout.setVisibility(View.GONE);
                findViewById(R.id.btnTextFont).setBackgroundColor(getResources().getColor(R.color.unselected_button));
                findViewById(R.id.btnTextColor).setBackgroundColor(getResources().getColor(R.color.unselected_button));
                findViewById(R.id.btnTextSize).setBackgroundColor(getResources().getColor(R.color.selected_button));
                findViewById(R.id.btnArc).setBackgroundColor(getResources().getColor(R.color.unselected_button));
                findViewById(R.id.btnopacity).setBackgroundColor(getResources().getColor(R.color.unselected_button));

                break;
            // Opacity tab: shows its own layout and hides the size, shadow, font and color panels.
            case R.id.btnopacity:
                opacityLayout.setVisibility(View.VISIBLE);
                seekbarLayout.setVisibility(View.GONE);
                fontPanel.setVisibility(View.GONE);
                mainColorLayout.setVisibility(View.GONE);
                shadow_seekbar.setVisibility(View.GONE);
                seekBar.setVisibility(View.GONE);
                shadow_seekbar.setVisibility(View.GONE);
                btnRemoveShadow.setVisibility(View.GONE);
                findViewById(R.id.btnTextFont).setBackgroundColor(getResources().getColor(R.color.unselected_button));
                findViewById(R.id.btnTextColor).setBackgroundColor(getResources().getColor(R.color.unselected_button));
                findViewById(R.id.btnTextSize).setBackgroundColor(getResources().getColor(R.color.unselected_button));
                findViewById(R.id.btnArc).setBackgroundColor(getResources().getColor(R.color.unselected_button));
                findViewById(R.id.btnopacity).setBackgroundColor(getResources().getColor(R.color.selected_button));


                // 255 steps map the bar onto alpha: for example, position 128 gives 128 / 255,
                // about 0.50.
                seekbarOpacity.setMax(255);

                if(idtext==tv_sticker.getId())
                {
                    // 0 counts as unset, so the bar then starts at the sticker's own alpha.
                    if(opacityProgress1!= 0){
                        seekbarOpacity.setProgress(opacityProgress1);
                    }
                    else {
                        // Alpha runs from 0 to 1 here, so full opacity, 1.0, becomes position 255.
                        seekbarOpacity.setProgress((int) (tv_sticker.getAlpha() * 255));
                    }
                }


                if(idtext==tv_sticker2.getId())
                {
                    if(opacityProgress2!= 0){
                        seekbarOpacity.setProgress(opacityProgress2);
                    }
                    else {
                        seekbarOpacity.setProgress((int) (tv_sticker2.getAlpha() * 255));
                    }
                }

                // The listener is replaced each time the tab opens; idtext is read when the event
                // arrives, not when the listener is set.
                seekbarOpacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar1, int progress, boolean fromUser) {

                        if (idtext == tv_sticker.getId()) {
                            // Position over max gives the alpha: for example, 51 / 255 gives 0.2.
                            tv_sticker.setAlpha(seekbarOpacity.getProgress() / (float) seekBar1.getMax());
                            opacityProgress1=progress;
                        }

                        if (idtext == tv_sticker2.getId()) {
                            tv_sticker2.setAlpha(seekbarOpacity.getProgress() / (float) seekBar1.getMax());
                            opacityProgress2=progress;
                        }

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar1) {

                        // A snapshot is taken once per drag, when the touch starts, so a whole
                        // drag is one undo step.
                        if (idtext == tv_sticker.getId()) {
                            SVProperties sv = new SVProperties(tv_sticker.getId(), tv_sticker.getColor(), tv_sticker.getTextSize(), tv_sticker.getTypeface()
                                    , tv_sticker.getShadowDy(), shadow,tv_sticker.getAlpha());
                            undo_list.add(sv);

                        }
                        if (idtext == tv_sticker2.getId()) {
                            SVProperties sv = new SVProperties(tv_sticker2.getId(), tv_sticker2.getColor(), tv_sticker2.getTextSize(), tv_sticker2.getTypeface()
                                    , tv_sticker2.getShadowDy(), shadow,tv_sticker2.getAlpha());
                            undo_list.add(sv);
                        }
                        btnundo.setAlpha(1f);
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar1) {

                    }

                });

                break;
            // Font tab: the previews use the intent's text for the selected sticker.
            case R.id.btnTextFont:

                fontPanel.setVisibility(View.VISIBLE);
                opacityLayout.setVisibility(View.GONE);

                // If idtext matches neither id, name keeps the value from the last opening.
                if (idtext == first) {
                            name = cname;
                }
                if (idtext == second) {
                    name = tagLine;
                }

                FontsAdapter fontsAdapter = new FontsAdapter(MainTemplateDesignActivity.this, name);
                linearListView.setAdapter(fontsAdapter);
                mainColorLayout.setVisibility(View.GONE);
                seekbarLayout.setVisibility(View.GONE);
                findViewById(R.id.btnTextFont).setBackgroundColor(getResources().getColor(R.color.selected_button));
                findViewById(R.id.btnTextColor).setBackgroundColor(getResources().getColor(R.color.unselected_button));
                findViewById(R.id.btnTextSize).setBackgroundColor(getResources().getColor(R.color.unselected_button));
                findViewById(R.id.btnArc).setBackgroundColor(getResources().getColor(R.color.unselected_button));
                findViewById(R.id.btnopacity).setBackgroundColor(getResources().getColor(R.color.unselected_button));
                break;

            // Color tab: shows the swatch row set up in onCreate and the picker button.
            case R.id.btnTextColor:

                mainColorLayout.setVisibility(View.VISIBLE);

                fontPanel.setVisibility(View.GONE);
                seekbarLayout.setVisibility(View.GONE);
                opacityLayout.setVisibility(View.GONE);

                findViewById(R.id.btnTextFont).setBackgroundColor(getResources().getColor(R.color.unselected_button));
                findViewById(R.id.btnTextColor).setBackgroundColor(getResources().getColor(R.color.selected_button));
                findViewById(R.id.btnTextSize).setBackgroundColor(getResources().getColor(R.color.unselected_button));
                findViewById(R.id.btnArc).setBackgroundColor(getResources().getColor(R.color.unselected_button));
                findViewById(R.id.btnopacity).setBackgroundColor(getResources().getColor(R.color.unselected_button));

                break;

            // Shadow tab: the shadow bar and the delete-shadow button share the panel row with the
            // size bar, which is hidden here.
            case R.id.btnArc:
                seekbarLayout.setVisibility(View.VISIBLE);
                fontPanel.setVisibility(View.GONE);
                mainColorLayout.setVisibility(View.GONE);
                opacityLayout.setVisibility(View.GONE);
                shadow_seekbar.setVisibility(View.VISIBLE);
                seekBar.setVisibility(View.GONE);
                shadow_seekbar.setVisibility(View.VISIBLE);
                btnRemoveShadow.setVisibility(View.VISIBLE);
                findViewById(R.id.btnTextFont).setBackgroundColor(getResources().getColor(R.color.unselected_button));
                findViewById(R.id.btnTextColor).setBackgroundColor(getResources().getColor(R.color.unselected_button));
                findViewById(R.id.btnTextSize).setBackgroundColor(getResources().getColor(R.color.unselected_button));
                findViewById(R.id.btnArc).setBackgroundColor(getResources().getColor(R.color.selected_button));
                findViewById(R.id.btnopacity).setBackgroundColor(getResources().getColor(R.color.unselected_button));
                // Positions 0 to 100 map to shadow offsets from -10 to 90.
                shadow_seekbar.setMax(100);

                // The listener of the last opening would act on the bar's new position.
                shadow_seekbar.setOnSeekBarChangeListener(null);
                if (idtext == tv_sticker.getId()) {
                    // The bar starts at the stored offset + 10, the position that gives it.
                    shadow_seekbar.setProgress((int) tv_sticker.getShadowDy() + 10);
                }
                if (idtext == tv_sticker2.getId()) {

                    shadow_seekbar.setProgress((int) tv_sticker2.getShadowDy() + 10);
                }

                shadow_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar1, int progress, boolean fromUser) {

                        // Moving the bar redraws the selected sticker's shadow in its current text
                        // color.
                        if (idtext == tv_sticker.getId()) {

                            // Offset is the position minus 10, for example position 25 gives an
                            // offset of 15.
                            tv_sticker.setTextShadow(progress - 10, tv_sticker.getTextColor());
                        }

                        if (idtext == tv_sticker2.getId()) {
                            tv_sticker2.setTextShadow(progress - 10, tv_sticker2.getTextColor());
                        }

                        // The flag is shared, so it also marks shadows as on for color changes
                        // made to the other sticker.
                        shadow = true;
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar1) {

                        // A snapshot is taken once per drag, when the touch starts, so a whole
                        // drag is one undo step.
                        if (idtext == tv_sticker.getId()) {
                            SVProperties sv = new SVProperties(tv_sticker.getId(), tv_sticker.getColor(), tv_sticker.getTextSize(), tv_sticker.getTypeface()
                                    , tv_sticker.getShadowDy(), shadow, tv_sticker.getAlpha());
                            undo_list.add(sv);
                        }
                        if (idtext == tv_sticker2.getId()) {
                            SVProperties sv = new SVProperties(tv_sticker2.getId(), tv_sticker2.getColor(), tv_sticker2.getTextSize(), tv_sticker2.getTypeface()
                                    , tv_sticker2.getShadowDy(), shadow, tv_sticker2.getAlpha());
                            undo_list.add(sv);

                        }
                        btnundo.setAlpha(1f);
                    }
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar1) {
                    }
                });
                break;

            // Pushes the selected sticker's look, with the shadow, for undo, then removes the
            // shadow.
            case R.id.btnDeleteShadow:
                if (idtext == tv_sticker.getId()) {

                    SVProperties sv = new SVProperties(tv_sticker.getId(), tv_sticker.getColor(), tv_sticker.getTextSize(), tv_sticker.getTypeface()
                            , tv_sticker.getShadowDy(), shadow, tv_sticker.getAlpha());
                    undo_list.add(sv);
                    tv_sticker.removeShadow();
                    // Clearing the shared flag stops later color changes from redrawing a shadow
                    // on either sticker.
                    shadow = false;
                }
                if (idtext == tv_sticker2.getId()) {
                    SVProperties sv = new SVProperties(tv_sticker2.getId(), tv_sticker2.getColor(), tv_sticker2.getTextSize(), tv_sticker2.getTypeface()
                            , tv_sticker2.getShadowDy(), shadow, tv_sticker2.getAlpha());
                    undo_list.add(sv);
                    tv_sticker2.removeShadow();
                    shadow = false;
                }
                btnundo.setAlpha(1f);
                break;

        }
    }

    /**
     * Defers to the default handling, which finishes this activity; the back button in the top bar
     * calls it too.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
