/*
 * Runs a logo editor screen. A RelativeLayout canvas (pRl) holds a ClipArt logo, two EditText
 * fields for name and tagline, and an image view for the background, while the bottom tool panels
 * switch between logo, text, background, overlay and solid-color editing. Each edit first pushes a
 * CollegviewProperties snapshot onto undo_list; undoFunction and redoFunction move snapshots
 * between undo_list and redo_list and reapply them to iv and the logo. Three fields are shared by
 * nearly every handler and decide what a tap or seek-bar change acts on: checkView (active tool),
 * check (text field state) and currentiv (text field last touched). Premium grid cells unlock
 * through an in-app purchase, or through a per-category counter read and written through
 * PrefManager that a rewarded video refills. Saving copies the canvas into a CropImageView, writes
 * the cropped PNG under external storage and moves to GalleryViewActivity.
 */
package com.example.yasir.logomakerwithcollageview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.bumptech.glide.Glide;
import com.example.yasir.logomakerwithcollageview.Downloader.DownloadMainActivity;
import com.example.yasir.logomakerwithcollageview.adapter.ImageOverlayAdapters;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;
import com.flask.colorpicker.OnColorSelectedListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.linearlistview.LinearListView;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Besides the lifecycle, the activity is the listener for click, seek-bar, billing and touch
 * callbacks. Of these, only onProgressChanged does real work (a gray tint on the logo), and
 * onClick only shows a toast. The billing callbacks and onTouch are empty, so purchase state is
 * read on demand through billingProcessor.isPurchased.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, BillingProcessor.IBillingHandler,View.OnTouchListener {

    /**
     * Loaded once in onCreate and shown after a save. When it is not ready yet, the save handler
     * asks for a new load instead, and its AdListener reloads after each close.
     */
    InterstitialAd mInterstitialAd;
    /**
     * Answers isPurchased("logo_maker") for every premium check in the logo, overlay and
     * background grids. The purchase dialogs call purchase on it with the same product id.
     */
    BillingProcessor billingProcessor;
    /**
     * First text field, filled from the cname extra by addText. Undo snapshots and undoFunction
     * read and write this field even when currentiv points at iv2.
     */
    EditText iv;
    /**
     * iv2 holds the tagline. currentiv is whichever of the two fields was last touched (set in
     * touchMethod2) and is the target of color, size, font, opacity and shadow edits.
     */
    EditText iv2 , currentiv;
    /**
     * Receives a copy of the canvas when the crop button is pressed; the save button writes out
     * the area the user selected in it.
     */
    CropImageView crop_iv;
    /**
     * Looked up from the same id as pRl. Many handlers reassign it before acting, and delete reads
     * its child count.
     */
    RelativeLayout ll;
    /**
     * Alpha 1 means the matching stack has entries and 0.5 means it is empty; every snapshot push
     * sets btnUndo back to 1.
     */
    Button btnUndo, btnRedo;
    ArrayList<String> sdcardPaths;
    File[] listFile;
    /**
     * Child count of the canvas, recorded by delete just before it hides the current text field.
     */
    int childCountBeforeDelete = 0;
    /**
     * Text field state: 0 until addText creates the fields, 1 while they are shown, 2 after delete
     * hides one. textBold, textItalic and delete act only at 1, addText only at 0, and textMethod2
     * restores iv at 2.
     */
    int check = 0;
    private int statusBarColor;
    ImageView bgimgg;
    /**
     * Canvas holding the logo, text fields and shape image. overlay and solidOverlay pick which
     * ClipArt to repaint from its child count, and disableall walks its children.
     */
    public RelativeLayout pRl;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Tracks whether shadow(View) has switched the drop shadow on, so the next call switches it
     * off.
     */
    boolean dropShadowOn = false;
    /**
     * Toggled by the border button and stored in snapshots as the shadow flag. undoFunction and
     * redoFunction reapply a shadow layer only when that stored flag is true.
     */
    boolean shadow = false;
    /**
     * textBold and textItalic remember the current style, so each button can combine with the
     * other into BOLD_ITALIC or fall back to the remaining style.
     */
    boolean textBold = false;
    boolean textItalic = false;
    /**
     * Text of iv before an edit, recorded by the logotext click handler and text watcher in
     * textMethod; afterTextChanged reads it.
     */
    String oldtext;
    String newtext;
    ImageView line;
    /**
     * Logo holder whose image shows the selected logo. The grid handlers, undo, redo and overlay
     * write its image, and a double tap in logo mode can point it at another child of the canvas.
     */
    ClipArt tv;
    /**
     * Empty image view that addImage places at the left edge of the canvas.
     */
    ImageView shapeImage;
    ArrayList<TextViewState> tvStates;
    ArrayList<TextViewState> tvstatesOnestep;
    float height;
    float width;
    boolean boldset = false;
    boolean italicset = false;
    boolean underlineset = false;
    /**
     * Active tool: 0 logo, 1 text, 2 background. The size, color and font handlers act only at 1,
     * and resetXY picks its edge limits from it.
     */
    int checkView = 0;

    /**
     * Built once, when the activity is created, from the current time in milliseconds. The crop
     * button deletes a file of this name and savefile writes to it, while the save button builds
     * its own name.
     */
    String fname = "Logo-" + System.currentTimeMillis() + ".PNG";
    /**
     * Set only when saving needs storage permission; onRequestPermissionsResult goes on only when
     * it is non-null.
     */
    private Uri mCropImageUri;
    /**
     * Output bitmap reused by overlay when the canvas has more than four children.
     */
    Bitmap result;
    ImageView saveFab;
    Typeface face1;
    /**
     * Filled by initFonts; the cname_font and tagline_font extras index into it.
     */
    public Typeface[] fontsMain;
    String tagline;
    String cname;
    int cnamecolor;
    int taglinecolor;
    GridView gridView;
    GridView gridViewShape;
    SeekBar seek;
    File sdCard = Environment.getExternalStorageDirectory();
    /**
     * Output folder for saved logos under the external storage root; the crop button and savefile
     * create it on demand.
     */
    File dir = new File(sdCard.getAbsolutePath() + "/LogosByLogoMaker000");
    ImageView imgtg;
    Button logo_icons;
    Button add_Text;
    Button Background;
    Button overlay_btn;
    Button color_btn;
    View line2;
    String folderName;
    /**
     * File URI of fname inside the output folder; onActivityResult only checks that it is not
     * empty.
     */
    String imageUri2 = "file:///sdcard/LogosByLogoMaker000/" + fname.toString();
    Context mContext;
    ImageView collapse;
    RelativeLayout addTextLayout;
    LinearLayout edittext, shapes, buttons_layout;
    int textColorValue;
    ClipArt clipArt;
    int colorValue;
    DisplayMetrics metrics;
    SingeltonPattern sPattern;
    String logosFolder;
    ArrayList<String> logosFashion;
    String position;
    GridView overlay_gridview;

    /**
     * Bucket list copied from the singleton for the chosen category.
     */
    ArrayList<String> bucket_data = new ArrayList<>();
    String name_of_folder;
    /**
     * Paths of downloaded logos for the category, passed on to ImageAdapter and
     * DownloadMainActivity.
     */
    ArrayList<String> cloud_images_path = new ArrayList<>();

    private static void refreshGallery(String filePath, Context mContext) {
    }

    /**
     * Builds the editor, and the order of steps matters. cname and tagline are read before
     * textMethod2 because addText uses them, and initializeViews runs before textMethod2 and
     * gridFunc because those use the panels it finds. The category chain fills local_images_path
     * and folder_logo_name before gridViewFunctionality and the first logo placement read them.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rain);

        setupDrawer();

        // Asks for camera permission at start with request code 1. onRequestPermissionsResult
        // ignores the code and acts only once a save has set mCropImageUri, so this grant triggers
        // nothing there.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);

        cname = getIntent().getStringExtra("cname");
        tagline = getIntent().getStringExtra("tagline");

        bgimgg = findViewById(R.id.bgimg);
        line2 = findViewById(R.id.line2);
        seek = findViewById(R.id.seekbar);
        ll = findViewById(R.id.linearlay);

        line = findViewById(R.id.line);
        tv = new ClipArt(this, line, line2);
        tv.setTag("0");

        //get key details for handling in app purchases
        billingProcessor = new BillingProcessor(this, getString(R.string.license_key), this);

        pRl = findViewById(R.id.linearlay);
        // Tapping empty canvas calls disableAll on every ClipArt child through disableall.
        pRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                disableall();
            }
        });

        initializeViews();
        textMethod2();
        gridFunc();

        btnUndo = findViewById(R.id.btnundo);
        btnRedo = findViewById(R.id.btnredo);

        btnUndo.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Undo runs only when a snapshot is on the stack. The button dims once the last
                // one is used, and a tap on an empty stack just shows a toast.
                if (undo_list.size() > 0) {
                    undoFunction();
                    if (undo_list.size() == 0) {
                        btnUndo.setAlpha(0.5f);
                    }
                } else {
                    btnUndo.setAlpha(0.5f);
                    Toast.makeText(MainActivity.this, "No Steps to Undo", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnRedo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Mirror of the undo button over redo_list; redoFunction pushes the current state
                // back onto undo_list.
                if (redo_list.size() > 0) {
                    redoFunction();
                    if (redo_list.size() == 0) {
                        btnRedo.setAlpha(0.5f);
                    }
                } else {
                    btnRedo.setAlpha(0.5f);
                    Toast.makeText(MainActivity.this, "No Steps to Redo", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Both stacks start empty, so both buttons start dimmed.
        btnUndo.setAlpha(0.5f);
        btnRedo.setAlpha(0.5f);
        freeMemory();


        imgtg = findViewById(R.id.tg);
        logo_icons = findViewById(R.id.addImage);
        add_Text = findViewById(R.id.addText);
        Background = findViewById(R.id.addBgnd);
        overlay_btn = findViewById(R.id.overlay_btn);
        color_btn = findViewById(R.id.color_btn);
        Intent intent = getIntent();
        // Index of the logo picked on the previous screen. Values below local_images_path.size()
        // are bundled assets; higher values are downloaded files.
        position_of_image = intent.getIntExtra("position", 0);
        name_of_folder = intent.getStringExtra("name");
        folderName = getIntent().getStringExtra("name");
        // Local variable hiding the sPattern field; only the category chain below reads it.
        SingeltonPattern sPattern = SingeltonPattern.getInstance();
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        loadRewardedVideoAd();
        // Of the rewarded-video callbacks, only onRewardedVideoAdClosed and onRewarded act.
        // Closing reloads the ad so the next dialog can offer a video, and a finished video grants
        // five free uses to the category named by video_from.
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {

            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {
                loadRewardedVideoAd();
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {

            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                // video_from is set by the dialog that showed the video: folderName for the logo
                // grid, or the OVERLAY or BACKGROUNDS keys. Each branch stores a count of 5 and
                // rebuilds its grid so the new count applies at once.
                if (video_from != null) {
                    if (video_from.equalsIgnoreCase(folderName)) {
                        PrefManager.setno_of_freepremiumlogo(MainActivity.this, folder_logo_name, 5);
                        dir2 = new File(root.getAbsolutePath() + "/LOGO/." + folder_logo_name);
                        // Cell count is the number of bundled asset names plus the files in the
                        // hidden download folder and the download cell, the same sum
                        // gridViewFunctionality uses for the first adapter.
                        int total_available_logos = local_images_path.size() + dir2.listFiles().length + 1;
                        gridView.setAdapter(new ImageAdapter(MainActivity.this, local_images_path, total_available_logos, 0, folder_logo_name, cloud_images_path, null, null, null));
                        Toast.makeText(MainActivity.this, "Congrats! You can use premium logos of " + folder_logo_name + " category for 5 instances", Toast.LENGTH_SHORT).show();
                    } else if (video_from.equalsIgnoreCase("OVERLAY")) {
                        PrefManager.setno_of_freepremiumlogo(MainActivity.this, "OVERLAY", 5);
                        overlayGrid();
                        Toast.makeText(MainActivity.this, "Congrats! You can use premium logos of OVERLAY category for 5 instances", Toast.LENGTH_SHORT).show();
                    } else if (video_from.equalsIgnoreCase("BACKGROUNDS")) {
                        PrefManager.setno_of_freepremiumlogo(MainActivity.this, "BACKGROUNDS", 5);
                        gridFunc();
                        Toast.makeText(MainActivity.this, "Congrats! You can use premium logos of BACKGROUNDS category for 5 instances", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        Glide.with(this).load(R.drawable.abc).into(imgtg);
        // Maps the tab position saved in the singleton to the string-array resource and asset
        // folder of that category: 0 BUSINESS, 1 FOODANDDRINK, 2 FASHION, 3 CREATIVE, 4 EDUCATION,
        // 5 BIRTHDAY, 6 LIFESTYLE, 7 ICONIC, 8 HEARTS, 9 ABSTRACT, 10 ART, 11 ANIMALSBIRDS, 12
        // ALPHANUMERICS, 13 HEALTH, 14 SPORTS, 15 COLOURFUL, 16 ARCHITECTURE, 17 BLACKANDWHITE, 18
        // LAW, 19 BARBER. Any other value leaves local_images_path empty and folder_logo_name
        // null.
        if (sPattern.getTab_position() == 0) {
            ArrayList<String> images = new ArrayList<String>();

            // The array is looked up by name at run time, so the resource name must match the
            // category string exactly. getIdentifier gives 0 for an unknown name, and
            // getStringArray then throws.
            int resId = getResources().getIdentifier("BUSINESS", "array", getPackageName());
            String[] blankArray = getResources().getStringArray(resId);
            if (blankArray != null && blankArray.length > 0) {
                for (int i = 0; i < blankArray.length; i++) {
                    images.add(blankArray[i]);
                }
            }
            // Every branch takes the cloud list and bucket from the singleton's alpha-numerics
            // getters, whatever the category; only the array name and folder name differ between
            // branches.
            local_images_path = images;
            cloud_images_path = sPattern.getAlpha_numerics_cloud();
            bucket_data = sPattern.getAlpha_numerics_Bucket();
            folder_logo_name = "BUSINESS";

        } else if (sPattern.getTab_position() == 13) {
            ArrayList<String> images = new ArrayList<String>();
            int resId = getResources().getIdentifier("HEALTH", "array", getPackageName());
            String[] blankArray = getResources().getStringArray(resId);
            for (int i = 0; i < blankArray.length; i++) {
                images.add(blankArray[i]);
            }
            local_images_path = images;
            cloud_images_path = sPattern.getAlpha_numerics_cloud();
            bucket_data = sPattern.getAlpha_numerics_Bucket();
            folder_logo_name = "HEALTH";

        } else if (sPattern.getTab_position() == 2) {
            ArrayList<String> images = new ArrayList<String>();

            int resId = getResources().getIdentifier("FASHION", "array", getPackageName());
            String[] blankArray = getResources().getStringArray(resId);
            for (int i = 0; i < blankArray.length; i++) {
                images.add(blankArray[i]);
            }

            local_images_path = images;
            cloud_images_path = sPattern.getAlpha_numerics_cloud();
            bucket_data = sPattern.getAlpha_numerics_Bucket();
            folder_logo_name = "FASHION";

        } else if (sPattern.getTab_position() == 12) {
            ArrayList<String> images = new ArrayList<String>();

            int resId = getResources().getIdentifier("ALPHANUMERICS", "array", getPackageName());
            String[] blankArray = getResources().getStringArray(resId);
            for (int i = 0; i < blankArray.length; i++) {
                images.add(blankArray[i]);
            }
            local_images_path = images;
            cloud_images_path = sPattern.getAlpha_numerics_cloud();
            bucket_data = sPattern.getAlpha_numerics_Bucket();
            folder_logo_name = "ALPHANUMERICS";

        } else if (sPattern.getTab_position() == 14) {
            ArrayList<String> images = new ArrayList<String>();

            int resId = getResources().getIdentifier("SPORTS", "array", getPackageName());
            String[] blankArray = getResources().getStringArray(resId);
            for (int i = 0; i < blankArray.length; i++) {
                images.add(blankArray[i]);
            }

            local_images_path = images;
            cloud_images_path = sPattern.getAlpha_numerics_cloud();
            bucket_data = sPattern.getAlpha_numerics_Bucket();
            folder_logo_name = "SPORTS";

        } else if (sPattern.getTab_position() == 15) {
            ArrayList<String> images = new ArrayList<String>();

            int resId = getResources().getIdentifier("COLOURFUL", "array", getPackageName());
            String[] blankArray = getResources().getStringArray(resId);
            for (int i = 0; i < blankArray.length; i++) {
                images.add(blankArray[i]);
            }

            local_images_path = images;
            cloud_images_path = sPattern.getAlpha_numerics_cloud();
            bucket_data = sPattern.getAlpha_numerics_Bucket();
            folder_logo_name = "COLOURFUL";

        } else if (sPattern.getTab_position() == 6) {
            ArrayList<String> images = new ArrayList<String>();

            int resId = getResources().getIdentifier("LIFESTYLE", "array", getPackageName());
            String[] blankArray = getResources().getStringArray(resId);
            for (int i = 0; i < blankArray.length; i++) {
                images.add(blankArray[i]);
            }

            local_images_path = images;
            cloud_images_path = sPattern.getAlpha_numerics_cloud();
            bucket_data = sPattern.getAlpha_numerics_Bucket();
            folder_logo_name = "LIFESTYLE";

        } else if (sPattern.getTab_position() == 7) {
            ArrayList<String> images = new ArrayList<String>();

            int resId = getResources().getIdentifier("ICONIC", "array", getPackageName());
            String[] blankArray = getResources().getStringArray(resId);
            for (int i = 0; i < blankArray.length; i++) {
                images.add(blankArray[i]);
            }

            local_images_path = images;
            cloud_images_path = sPattern.getAlpha_numerics_cloud();
            bucket_data = sPattern.getAlpha_numerics_Bucket();
            folder_logo_name = "ICONIC";

        } else if (sPattern.getTab_position() == 8) {
            ArrayList<String> images = new ArrayList<String>();

            int resId = getResources().getIdentifier("HEARTS", "array", getPackageName());
            String[] blankArray = getResources().getStringArray(resId);
            for (int i = 0; i < blankArray.length; i++) {
                images.add(blankArray[i]);
            }

            local_images_path = images;
            cloud_images_path = sPattern.getAlpha_numerics_cloud();
            bucket_data = sPattern.getAlpha_numerics_Bucket();
            folder_logo_name = "HEARTS";

        } else if (sPattern.getTab_position() == 9) {
            ArrayList<String> images = new ArrayList<String>();

            int resId = getResources().getIdentifier("ABSTRACT", "array", getPackageName());
            String[] blankArray = getResources().getStringArray(resId);
            for (int i = 0; i < blankArray.length; i++) {
                images.add(blankArray[i]);
            }

            local_images_path = images;
            cloud_images_path = sPattern.getAlpha_numerics_cloud();
            bucket_data = sPattern.getAlpha_numerics_Bucket();
            folder_logo_name = "ABSTRACT";

        } else if (sPattern.getTab_position() == 10) {
            ArrayList<String> images = new ArrayList<String>();

            int resId = getResources().getIdentifier("ART", "array", getPackageName());
            String[] blankArray = getResources().getStringArray(resId);
            for (int i = 0; i < blankArray.length; i++) {
                images.add(blankArray[i]);
            }

            local_images_path = images;
            cloud_images_path = sPattern.getAlpha_numerics_cloud();
            bucket_data = sPattern.getAlpha_numerics_Bucket();
            folder_logo_name = "ART";

        } else if (sPattern.getTab_position() == 11) {
            ArrayList<String> images = new ArrayList<String>();

            int resId = getResources().getIdentifier("ANIMALSBIRDS", "array", getPackageName());
            String[] blankArray = getResources().getStringArray(resId);
            for (int i = 0; i < blankArray.length; i++) {
                images.add(blankArray[i]);
            }

            local_images_path = images;
            cloud_images_path = sPattern.getAlpha_numerics_cloud();
            bucket_data = sPattern.getAlpha_numerics_Bucket();
            folder_logo_name = "ANIMALSBIRDS";

        } else if (sPattern.getTab_position() == 3) {
            ArrayList<String> images = new ArrayList<String>();

            int resId = getResources().getIdentifier("CREATIVE", "array", getPackageName());
            String[] blankArray = getResources().getStringArray(resId);
            for (int i = 0; i < blankArray.length; i++) {
                images.add(blankArray[i]);
            }

            local_images_path = images;
            cloud_images_path = sPattern.getAlpha_numerics_cloud();
            bucket_data = sPattern.getAlpha_numerics_Bucket();
            folder_logo_name = "CREATIVE";

        } else if (sPattern.getTab_position() == 1) {
            ArrayList<String> images = new ArrayList<String>();

            int resId = getResources().getIdentifier("FOODANDDRINK", "array", getPackageName());
            String[] blankArray = getResources().getStringArray(resId);
            for (int i = 0; i < blankArray.length; i++) {
                images.add(blankArray[i]);
            }

            local_images_path = images;
            cloud_images_path = sPattern.getAlpha_numerics_cloud();
            bucket_data = sPattern.getAlpha_numerics_Bucket();
            folder_logo_name = "FOODANDDRINK";

        } else if (sPattern.getTab_position() == 4) {
            ArrayList<String> images = new ArrayList<String>();

            int resId = getResources().getIdentifier("EDUCATION", "array", getPackageName());
            String[] blankArray = getResources().getStringArray(resId);
            for (int i = 0; i < blankArray.length; i++) {
                images.add(blankArray[i]);
            }

            local_images_path = images;
            cloud_images_path = sPattern.getAlpha_numerics_cloud();
            bucket_data = sPattern.getAlpha_numerics_Bucket();
            folder_logo_name = "EDUCATION";

        } else if (sPattern.getTab_position() == 5) {
            ArrayList<String> images = new ArrayList<String>();

            int resId = getResources().getIdentifier("BIRTHDAY", "array", getPackageName());
            String[] blankArray = getResources().getStringArray(resId);
            for (int i = 0; i < blankArray.length; i++) {
                images.add(blankArray[i]);
            }

            local_images_path = images;
            cloud_images_path = sPattern.getAlpha_numerics_cloud();
            bucket_data = sPattern.getAlpha_numerics_Bucket();
            folder_logo_name = "BIRTHDAY";

        } else if (sPattern.getTab_position() == 16) {
            ArrayList<String> images = new ArrayList<String>();

            int resId = getResources().getIdentifier("ARCHITECTURE", "array", getPackageName());
            String[] blankArray = getResources().getStringArray(resId);
            for (int i = 0; i < blankArray.length; i++) {
                images.add(blankArray[i]);
            }

            local_images_path = images;
            cloud_images_path = sPattern.getAlpha_numerics_cloud();
            bucket_data = sPattern.getAlpha_numerics_Bucket();
            folder_logo_name = "ARCHITECTURE";

        } else if (sPattern.getTab_position() == 17) {
            ArrayList<String> images = new ArrayList<String>();

            int resId = getResources().getIdentifier("BLACKANDWHITE", "array", getPackageName());
            String[] blankArray = getResources().getStringArray(resId);
            for (int i = 0; i < blankArray.length; i++) {
                images.add(blankArray[i]);
            }

            local_images_path = images;
            cloud_images_path = sPattern.getAlpha_numerics_cloud();
            bucket_data = sPattern.getAlpha_numerics_Bucket();
            folder_logo_name = "BLACKANDWHITE";

        } else if (sPattern.getTab_position() == 18) {
            ArrayList<String> images = new ArrayList<String>();

            int resId = getResources().getIdentifier("LAW", "array", getPackageName());
            String[] blankArray = getResources().getStringArray(resId);
            for (int i = 0; i < blankArray.length; i++) {
                images.add(blankArray[i]);
            }

            local_images_path = images;
            cloud_images_path = sPattern.getAlpha_numerics_cloud();
            bucket_data = sPattern.getAlpha_numerics_Bucket();
            folder_logo_name = "LAW";

        } else if (sPattern.getTab_position() == 19) {
            ArrayList<String> images = new ArrayList<String>();

            int resId = getResources().getIdentifier("BARBER", "array", getPackageName());
            String[] blankArray = getResources().getStringArray(resId);
            for (int i = 0; i < blankArray.length; i++) {
                images.add(blankArray[i]);
            }

            local_images_path = images;
            cloud_images_path = sPattern.getAlpha_numerics_cloud();
            bucket_data = sPattern.getAlpha_numerics_Bucket();
            folder_logo_name = "BARBER";

        }


        // Shared detector fed by the touch listeners from touchMethod, touchMethod2 and
        // touchMethod3; its GestureListener reacts to double taps.
        mGestureDetector = new GestureDetector(new GestureListener());
        mContext = this;

        // Wires the logo, text and background toolbar buttons.
        toolbarhideshow();

        // Needs local_images_path and folder_logo_name from the chain above to size the logo grid.
        gridViewFunctionality();

        // This is the logo holder used from here on, and the one the branches below add to the
        // canvas.
        tv = new ClipArt(this, line, line2);


        checkView = 0;
        Bundle extras = getIntent().getExtras();
        // Places the starting logo in one of three ways: a file-path extra decoded at reduced
        // size; a bundled asset when the position falls inside local_images_path; otherwise a
        // downloaded file in the hidden category folder.
        if (extras != null) {
            if (extras.getString("path") != null) {

                String path = getIntent().getStringExtra("path");

                try {
                    // Decoded through getResizedBitmap so a large photo is sampled down before it
                    // is shown. A failure is printed and leaves bitmap5 null.
                    bitmap5 = getResizedBitmap(300, 300, path);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Each toolbar button gets the same asset font; only this branch sets it.
                logo_icons.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/AvenirLTStdRoman.otf"));
                add_Text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/AvenirLTStdRoman.otf"));
                Background.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/AvenirLTStdRoman.otf"));
                color_btn.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/AvenirLTStdRoman.otf"));
                overlay_btn.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/AvenirLTStdRoman.otf"));

                tv.image.setImageBitmap(bitmap5);
                // imageBackUpForOverlay keeps the source of the unmodified logo, so cell 0 of the
                // overlay and solid-color grids can load it again after masking.
                imageBackUpForOverlay = path;

                pRl.addView(tv);

                // Tapping the logo switches the bottom area to the logo grid and hides the other
                // panels.
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        color_btn.setBackgroundColor(getResources().getColor(R.color.unselected_button));
                        logo_icons.setBackgroundColor(getResources().getColor(R.color.selected_button));
                        add_Text.setBackgroundColor(getResources().getColor(R.color.unselected_button));
                        Background.setBackgroundColor(getResources().getColor(R.color.unselected_button));
                        gridView.setVisibility(View.VISIBLE);
                        addTextLayout.setVisibility(View.INVISIBLE);
                        shapes.setVisibility(View.INVISIBLE);
                        edittext = findViewById(R.id.edittextlayout);
                        edittext.setVisibility(View.INVISIBLE);
                        ScrollView colorPickerScroll = findViewById(R.id.scrolcolorpicker);
                        colorPickerScroll.setVisibility(View.INVISIBLE);
                        overlay_btn.setBackgroundColor(getResources().getColor(R.color.unselected_button));
                        LinearLayout overlay = findViewById(R.id.overlay_layout);
                        overlay.setVisibility(View.INVISIBLE);
                        LinearLayout solid_layout = findViewById(R.id.solidcolor_layout);
                        solid_layout.setVisibility(View.INVISIBLE);

                    }
                });
            } else if (position_of_image < local_images_path.size()) {
                imageBackUpForOverlay = "file:///android_asset/" + folder_logo_name + "/" + local_images_path.get(getIntent().getIntExtra("position", 1)) + ".png";
                Picasso.with(this).load("file:///android_asset/" + folder_logo_name + "/" + local_images_path.get(getIntent().getIntExtra("position", 1)) + ".png").into(tv.image);
                // Bundled logos get a fixed 400 by 400 pixel box, centered horizontally and 20
                // pixels from the top.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(400, 400);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                layoutParams.topMargin = 20;

                pRl.addView(tv, layoutParams);


                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        color_btn.setBackgroundColor(getResources().getColor(R.color.unselected_button));
                        logo_icons.setBackgroundColor(getResources().getColor(R.color.selected_button));
                        add_Text.setBackgroundColor(getResources().getColor(R.color.unselected_button));
                        Background.setBackgroundColor(getResources().getColor(R.color.unselected_button));
                        HorizontalScrollView hs = new HorizontalScrollView(MainActivity.this);
                        hs.fullScroll(View.FOCUS_BACKWARD);
                        gridView.setVisibility(View.VISIBLE);
                        addTextLayout.setVisibility(View.INVISIBLE);
                        shapes.setVisibility(View.INVISIBLE);
                        edittext = findViewById(R.id.edittextlayout);
                        edittext.setVisibility(View.INVISIBLE);
                        ScrollView colorPickerScroll = findViewById(R.id.scrolcolorpicker);
                        colorPickerScroll.setVisibility(View.INVISIBLE);
                        overlay_btn.setBackgroundColor(getResources().getColor(R.color.unselected_button));
                        LinearLayout overlay = findViewById(R.id.overlay_layout);
                        overlay.setVisibility(View.INVISIBLE);
                        LinearLayout solid_layout = findViewById(R.id.solidcolor_layout);
                        solid_layout.setVisibility(View.INVISIBLE);
                    }
                });

                checkView = 0;

            } else if (cloud_images_path != null && position_of_image >= local_images_path.size()) {
                // Downloaded files are numbered from 1 after the bundled entries. With 30 bundled
                // names, position 32 gives 32 + 1 - 30 = 3, so 3.png is loaded.
                int number_of_image_on_cloud = position_of_image + 1 - local_images_path.size();
                pRl.addView(tv);
                imageBackUpForOverlay = "/storage/emulated/0/LOGO/." + folderName + "/" + String.valueOf(number_of_image_on_cloud) + ".png";
                tv.image.setImageURI(Uri.parse("/storage/emulated/0/LOGO/." + folderName + "/" + String.valueOf(number_of_image_on_cloud) + ".png"));
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        color_btn.setBackgroundColor(getResources().getColor(R.color.unselected_button));
                        logo_icons.setBackgroundColor(getResources().getColor(R.color.selected_button));
                        add_Text.setBackgroundColor(getResources().getColor(R.color.unselected_button));
                        Background.setBackgroundColor(getResources().getColor(R.color.unselected_button));
                        color_btn.setBackgroundColor(getResources().getColor(R.color.unselected_button));
                        overlay_btn.setBackgroundColor(getResources().getColor(R.color.unselected_button));
                        HorizontalScrollView hs = new HorizontalScrollView(MainActivity.this);
                        hs.fullScroll(View.FOCUS_BACKWARD);
                        gridView.setVisibility(View.VISIBLE);
                        addTextLayout.setVisibility(View.INVISIBLE);
                        shapes.setVisibility(View.INVISIBLE);
                        edittext = findViewById(R.id.edittextlayout);
                        edittext.setVisibility(View.INVISIBLE);
                        ScrollView colorPickerScroll = findViewById(R.id.scrolcolorpicker);
                        colorPickerScroll.setVisibility(View.INVISIBLE);
                        overlay_btn.setBackgroundColor(getResources().getColor(R.color.unselected_button));
                        LinearLayout overlay = findViewById(R.id.overlay_layout);
                        overlay.setVisibility(View.INVISIBLE);
                        LinearLayout solid_layout = findViewById(R.id.solidcolor_layout);
                        solid_layout.setVisibility(View.INVISIBLE);
                    }
                });
            }


        }


        crop_iv = findViewById(R.id.cropImageView);
        ((SeekBar) findViewById(R.id.tint_seekbar)).setOnSeekBarChangeListener(this);


        //AdMob
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();
        // Starts loading the interstitial now so it may be ready by the time the user saves.
        mInterstitialAd.loadAd(adRequest);

        // The collapse button only hides itself.
        collapse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collapse.setVisibility(View.INVISIBLE);
            }
        });

        // Opacity slider: progress 0 to 255 becomes alpha = progress / 255, so 128 gives about
        // 0.5. The slider starts full at 255.
        SeekBar seekBaropacity = findViewById(R.id.seekbarOpacity);
        seekBaropacity.setMax(255);
        seekBaropacity.setProgress(255);
        seekBaropacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                float alpha = (float) seekBaropacity.getProgress() / seekBar.getMax();
                currentiv.setAlpha(alpha);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // One snapshot is taken per drag, when the touch starts, so a single undo returns
                // the alpha from before the whole drag. The snapshot reads iv even when currentiv
                // is iv2.
                CollegviewProperties cvprop = new CollegviewProperties(iv.getId(), iv.getCurrentTextColor(),
                        iv.getTextSize(), iv.getTypeface(), iv.getShadowDy(), shadow, bgimgg.getDrawable(), tv.image.getDrawable(), iv.getAlpha(), false);
                undo_list.add(cvprop);
                btnUndo.setAlpha(1f);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });




        seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (checkView == 1 && fromUser) {
                    ll = findViewById(R.id.linearlay);
                    // Size rule: (progress + 6) * 1.5 in sp, so progress 10 gives 24 sp and
                    // progress 0 gives 9 sp. Acts only in text mode and on the user's drag.
                    currentiv.setTextSize((progress + 6) * 1.5f);

                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Moves the thumb to iv's current size by the size rule before taking the snapshot.
                // The snapshot keeps the size in pixels with sizeChanged true, so undoFunction also
                // restores the size.
                seek.setProgress((int) (iv.getTextSize() / getResources().getDisplayMetrics().scaledDensity / 1.5f) - 6);
                CollegviewProperties cvprop = new CollegviewProperties(iv.getId(), iv.getCurrentTextColor(),
                        iv.getTextSize(), iv.getTypeface(), iv.getShadowDy(), shadow, bgimgg.getDrawable(), tv.image.getDrawable(), iv.getAlpha(), true);
                undo_list.add(cvprop);
                btnUndo.setAlpha(1f);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        /* Color Picker Functions */
        Button backfromcpicker = findViewById(R.id.backfromcolorpicker);
        // Closes the full color picker and shows the text panel again.
        backfromcpicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                findViewById(R.id.undo).setEnabled(true);
                ScrollView cpicker = findViewById(R.id.scrolcolorpicker);
                cpicker.setVisibility(View.INVISIBLE);
                edittext = findViewById(R.id.edittextlayout);
                edittext.setVisibility(View.VISIBLE);
            }
        });

        ColorPickerView colorPickerView = findViewById(R.id.color_picker_view);
        colorPickerView.addOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int selectedColor) {
                // Only logs while the wheel moves; the color is applied on selection.
                if (checkView == 1) {

                    ll = findViewById(R.id.linearlay);
                    textColorValue = iv.getCurrentTextColor();
                    Log.d("ColorPicker", "onColorChanged: 0x" + Integer.toHexString(selectedColor));

                }
            }
        });

        colorPickerView.addOnColorSelectedListener(new OnColorSelectedListener() {
            @Override
            public void onColorSelected(int selectedColor) {

                // Pushes a snapshot first, then sets both text and hint color, so an empty field's
                // hint shows the same color.
                if (checkView == 1) {
                    findViewById(R.id.undo).setEnabled(true);
                    findViewById(R.id.redo).setEnabled(true);
                    ll = findViewById(R.id.linearlay);
                    CollegviewProperties cpv = new CollegviewProperties(iv.getId(), iv.getCurrentTextColor(),
                            iv.getTextSize(), iv.getTypeface(), iv.getShadowDy(), shadow, bgimgg.getDrawable(), tv.image.getDrawable(), iv.getAlpha(), false);
                    undo_list.add(cpv);
                    btnUndo.setAlpha(1f);
                    currentiv.setTextColor(selectedColor);
                    currentiv.setHintTextColor(selectedColor);
                }
            }
        });

        SeekBar shadow_seekbar = findViewById(R.id.shadow_seekbar);
        shadow_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Shadow with blur 6, x offset 0 and y offset equal to the progress, in iv's text
                // color. Progress 0 puts the shadow directly under the text.
                currentiv.setShadowLayer(6, 0, progress, iv.getCurrentTextColor());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The snapshot marks the shadow flag true, so undo and redo reapply a shadow layer
                // from its stored offset.
                CollegviewProperties cpv = new CollegviewProperties(iv.getId(), iv.getCurrentTextColor(),
                        iv.getTextSize(), iv.getTypeface(), iv.getShadowDy(), true, bgimgg.getDrawable(), tv.image.getDrawable(), iv.getAlpha(), false);
                undo_list.add(cpv);
                btnUndo.setAlpha(1f);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        for (int i = 0, length = colors.length; i < length; i++) {
            // Builds one round swatch per entry of colors for the text panel, 30 dp square with a
            // 1 dp white ring.
            CircularTextView circularTextView = new CircularTextView(MainActivity.this);
            circularTextView.setStrokeWidth(1);
            circularTextView.setStrokeColor("#ffffff");
            circularTextView.setSolidColor(colors[i]);
            // Copy of the loop index for the click listener, which needs an effectively final
            // value.
            int finalI = i;

            Resources r = mContext.getResources();
            // 30 dp converted to pixels by screen density, for example 60 px at density 2.0.
            int pxwidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, r.getDisplayMetrics());
            int pxheight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, r.getDisplayMetrics());
            circularTextView.setWidth(pxwidth);
            circularTextView.setHeight(pxheight);
            ((LinearLayout) findViewById(R.id.forcolors)).addView(circularTextView);

            circularTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkView == 1) {
                        ll = findViewById(R.id.linearlay);
                        // Always true when iv is set, since iv is declared as EditText; a null iv
                        // fails the test and the tap does nothing.
                        if (iv instanceof EditText) {
                            CollegviewProperties cvp = new CollegviewProperties(iv.getId(), iv.getCurrentTextColor(),
                                    iv.getTextSize(), iv.getTypeface(), iv.getShadowDy(), shadow, bgimgg.getDrawable(), tv.image.getDrawable(), iv.getAlpha(), false);
                            undo_list.add(cvp);
                            btnUndo.setAlpha(1f);
                            currentiv.setTextColor(Color.parseColor(colors[finalI]));
                            currentiv.setHintTextColor(Color.parseColor(colors[finalI]));
                        }


                    }
                }
            });

        }

        // Trailing icon in the text color row; in text mode it opens the full color picker.
        ImageView moreImageView = new ImageView(MainActivity.this);
        moreImageView.setImageResource(R.drawable.cg);

        ((LinearLayout) findViewById(R.id.forcolors)).addView(moreImageView);

        moreImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (checkView == 1) {
                    findViewById(R.id.undo).setEnabled(true);
                    gridView.setVisibility(View.INVISIBLE);
                    addTextLayout.setVisibility(View.INVISIBLE);
                    shapes.setVisibility(View.INVISIBLE);
                    edittext = findViewById(R.id.edittextlayout);
                    edittext.setVisibility(View.INVISIBLE);
                    ScrollView cpicker = findViewById(R.id.scrolcolorpicker);
                    cpicker.setVisibility(View.VISIBLE);
                }
            }
        });


        //Color Picker Functionality For Background


        for (int i = 0, length = colors.length; i < length; i++) {
            // Background swatches use the same 23 colors as the text row, but at 40 dp, each
            // tagged with its index.
            CircularTextView circularTextView = new CircularTextView(MainActivity.this);
            circularTextView.setStrokeWidth(1);
            circularTextView.setStrokeColor("#ffffff");
            circularTextView.setSolidColor(colors[i]);
            final int finalI = i;
            circularTextView.setTag(i);
            Resources r = mContext.getResources();
            int pxwidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, r.getDisplayMetrics());
            int pxheight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, r.getDisplayMetrics());
            circularTextView.setWidth(pxwidth);
            circularTextView.setHeight(pxheight);
            ((LinearLayout) findViewById(R.id.forcolorsshapes)).addView(circularTextView);


            circularTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageView bgimg = findViewById(R.id.bgimg);
                    if (iv != null) {
                        undo_list.add(new CollegviewProperties(iv.getId(), iv.getCurrentTextColor(),
                                iv.getTextSize(), iv.getTypeface(), iv.getShadowDy(), shadow, bgimg.getDrawable(), tv.image.getDrawable(), iv.getAlpha(), false));
                    } else {
                        undo_list.add(new CollegviewProperties(0, 0, 0, Typeface.DEFAULT_BOLD,
                                0, shadow, bgimg.getDrawable(), tv.image.getDrawable(), iv.getAlpha(), false));
                    }
                    btnUndo.setAlpha(1f);

                    // Replaces the background image with a flat ColorDrawable of the chosen swatch
                    // color.
                    bgimg.setImageDrawable(new ColorDrawable(Color.parseColor(colors[finalI])));
                }
            });
        }

        //for transparency
        ImageView moreImageViewshape = new ImageView(MainActivity.this);
        // Trailing transparency icon for the background row, fixed at 80 by 80 pixels.
        moreImageViewshape.setImageResource(R.drawable.transparency);
        moreImageViewshape.setLayoutParams(new LinearLayout.LayoutParams(80, 80));

        ((LinearLayout) findViewById(R.id.forcolorsshapes)).addView(moreImageViewshape);

        moreImageViewshape.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ImageView bgimg = findViewById(R.id.bgimg);
                if (iv != null) {
                    CollegviewProperties cpv = new CollegviewProperties(iv.getId(), iv.getCurrentTextColor(),
                            iv.getTextSize(), iv.getTypeface(), iv.getShadowDy(), shadow, bgimg.getDrawable(), tv.image.getDrawable(), iv.getAlpha(), false);
                    undo_list.add(cpv);
                    btnUndo.setAlpha(1f);
                } else {
                    CollegviewProperties cpv = new CollegviewProperties(0, 0, 0, Typeface.DEFAULT_BOLD,
                            0, shadow, bgimg.getDrawable(), tv.image.getDrawable(), 100, false);
                    undo_list.add(cpv);
                    btnUndo.setAlpha(1f);
                }
                // Clearing both the image and the view background leaves nothing drawn behind the
                // logo and text.
                bgimg.setImageBitmap(null);
                bgimg.setBackground(null);

            }
        });

        /* [ Crop Button Initialization ] */
        findViewById(R.id.cropbutton).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                // Prepares the canvas for capture: the keyboard is hidden, ClipArt children are
                // told to disableAll, and the text cursor is hidden. The try block lets this step
                // pass when iv was never created.
                hideSoftKeyboard();
                disableall();
                try {
                    iv.setCursorVisible(false);
                } catch (Exception e) {

                }

                // Swaps the crop button for the save button, so the next tap saves.
                findViewById(R.id.cropbutton).setVisibility(View.INVISIBLE);
                findViewById(R.id.savebutton).setVisibility(View.VISIBLE);
                imgtg.setVisibility(View.GONE);
                collapse.setVisibility(View.INVISIBLE);

                //Create Directory
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                // Any leftover file named fname is removed before the new capture.
                File file = new File(dir, fname);

                if (file.exists())
                    file.delete();

                /*  [ Crop Image and Show ] */
                crop_iv.setVisibility(View.VISIBLE);
                // The canvas is drawn into its drawing cache at high quality and copied with
                // createBitmap while the cache is on; the cache is then turned off and crop_iv
                // shows the copy.
                RelativeLayout relativeLayout = findViewById(R.id.linearlay);
                relativeLayout.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                relativeLayout.setDrawingCacheEnabled(true);
                Bitmap bitmap = Bitmap.createBitmap(relativeLayout.getDrawingCache());
                relativeLayout.setDrawingCacheEnabled(false);
                crop_iv.setImageBitmap(bitmap);
                // The live canvas and tool panels are hidden so only the crop view shows.
                pRl.setVisibility(View.INVISIBLE);
                findViewById(R.id.toolcontainer).setVisibility(View.GONE);

            }
        });

        /* [ To Save Image Button Initialization @ onClick ] */
        saveFab = findViewById(R.id.savebutton);
        saveFab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                File file = new File(dir, fname);

                ViewGroup rl = findViewById(R.id.linearlay);
                rl.setDrawingCacheEnabled(true);

                // The area the user selected in crop_iv; this is the image that gets saved.
                Bitmap bitmap = crop_iv.getCroppedImage();

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                FileOutputStream fos = null;

                try {
                    // A new file name is built here from the current time, so every save writes a
                    // separate PNG in the output folder. PNG is lossless and ignores the quality
                    // value.
                    file = new File(Environment.getExternalStorageDirectory().toString() + "/LogosByLogoMaker000/", "Logo-" + System.currentTimeMillis() + ".png");


                    fos = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);

                    try {
                        fos.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                }

                // The same bitmap is encoded again into a byte buffer and written over the same
                // file, so the file ends up holding that second copy.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
                try {
                    file.createNewFile();
                    FileOutputStream fo;
                    fo = new FileOutputStream(file);
                    //write the bytes in file
                    fo.write(bytes.toByteArray());
                    fo.flush();
                    fo.close();

                } catch (Exception e2) {
                    e2.printStackTrace();
                }

                Uri uri = Uri.fromFile(file);

                // If the cropping library says reading the URI needs a permission, the URI is kept
                // and read and write storage permissions are requested with code 0;
                // onRequestPermissionsResult continues from there. Otherwise the media scanner is
                // told about the file and the gallery screen opens.
                if (CropImage.isReadExternalStoragePermissionsRequired(MainActivity.this, uri)) {
                    // request permissions and handle the result in onRequestPermissionsResult()
                    mCropImageUri = uri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                    }
                } else {

                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(uri);
                    mContext.sendBroadcast(intent);

                    // The editor finishes after starting the gallery screen. The interstitial is
                    // shown if it is ready; otherwise a new load is requested.
                    Intent i = new Intent(MainActivity.this, GalleryViewActivity.class);
                    startActivity(i);
                    finish();
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Log.d("TAG", "The interstitial wasn't loaded yet.");
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    }
                    // After every close of the ad, the next interstitial starts loading.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            // Load the next interstitial.
                            mInterstitialAd.loadAd(new AdRequest.Builder().build());
                        }

                    });

                }
            }
        });

        // R.id.undo and R.id.redo are separate views from btnUndo and btnRedo; this activity only
        // sets their enabled state.
        findViewById(R.id.donetextbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.undo).setEnabled(false);
                findViewById(R.id.redo).setEnabled(false);
            }
        });

        //initialize images layout
        addImage();

        tvStates = new ArrayList<>();
        tvstatesOnestep = new ArrayList<>();

        // Two empty TextViewState entries, one per text field.
        TextViewState tv1 = new TextViewState();
        TextViewState tv2 = new TextViewState();
        tvstatesOnestep.add(tv1);
        tvstatesOnestep.add(tv2);

        /* Undo and Redo Buttons Initialization*/
        findViewById(R.id.undo).setEnabled(false);
        findViewById(R.id.redo).setEnabled(false);
        if (oldtext == "Tap here to Add text") {
            findViewById(R.id.redo).setEnabled(false);
        } else {
            findViewById(R.id.redo).setEnabled(true);
        }

    }

    /**
     * Two-pass decode. The first pass sets inJustDecodeBounds so only the size is read, and the
     * sample size is the smaller of width / reqWidth and height / reqHeight in integer division.
     * The decoder rounds that down to a power of two: a 1200x900 file at 300x300 gives min(4, 3) =
     * 3, used as 2, for a 600x450 bitmap. Images smaller than the request give 0, which decodes at
     * full size.
     */
    public Bitmap getResizedBitmap(int reqWidth, int reqHeight, String filepath) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filepath, options);

//      Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = Math.min(width / reqWidth, height / reqHeight);


        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        options.inPurgeable = true;

        return BitmapFactory.decodeFile(filepath, options);
    }

    /**
     * Hides the keyboard only when some view has focus; with none there is no window token to
     * pass.
     */
    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(), 0);
        }
    }




    /* Undo Redo Functionality*/
    public void undoFunction() {

        // Precondition: undo_list is not empty (the undo button checks). The current state is
        // captured in cp first so redo can return to it; cp borrows the size flag from the
        // snapshot being undone. The top snapshot is then applied to iv (never to iv2), to tv.image
        // and to the background, cp goes onto redo_list, and the top entry is removed. With iv
        // null, only the logo image and the background are restored.
        CollegviewProperties cp = new CollegviewProperties(
                iv != null ? iv.getId() : 0,
                iv != null ? iv.getCurrentTextColor() : 0,
                iv != null ? iv.getTextSize() : 0.0,
                iv != null ? iv.getTypeface() : Typeface.DEFAULT_BOLD,
                iv != null ? iv.getShadowDy() : 0,
                shadow,
                bgimgg.getDrawable(),
                tv.image.getDrawable(),
                iv != null ? iv.getAlpha() : 100,
                iv != null ? undo_list.get(undo_list.size() - 1).getSizeChanged() : false);
        if (iv != null)
            iv.setTextColor(undo_list.get(undo_list.size() - 1).getColor());
        if (iv != null)
            iv.setHintTextColor(undo_list.get(undo_list.size() - 1).getColor());
        if (iv != null)
            iv.setTypeface(undo_list.get(undo_list.size() - 1).getFont());
        // Size is restored only for snapshots that carry the size flag, which the size slider
        // sets.
        if (iv != null && undo_list.get(undo_list.size() - 1).getSizeChanged())
            iv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) undo_list.get(undo_list.size() - 1).getSize());
        // The shadow is reapplied with blur 5, the stored offset, and the stored text color; a
        // false flag leaves the current shadow as it is.
        if (undo_list.get(undo_list.size() - 1).getShadowVisibility()) {
            if (iv != null)
                iv.setShadowLayer(5, 0, undo_list.get(undo_list.size() - 1).getShadow(), undo_list.get(undo_list.size() - 1).getColor());
        }
        if (iv != null)
            iv.setAlpha(undo_list.get(undo_list.size() - 1).getAlpha());
        tv.image.setImageDrawable(undo_list.get(undo_list.size() - 1).getLogo_drawable());
        ImageView bgimg = findViewById(R.id.bgimg);
        bgimg.setImageDrawable(undo_list.get(undo_list.size() - 1).getBackground_drawable());

        // The push and pop come last, after every read of the top entry.
        redo_list.add(cp);
        btnRedo.setAlpha(1f);
        undo_list.remove(undo_list.size() - 1);
    }

    /**
     * Mirror of undoFunction over redo_list. The current state goes onto undo_list as a new
     * snapshot, the top redo entry is applied to iv, the logo and the background image, and then
     * that entry is removed. The caller checks that redo_list is not empty.
     */
    public void redoFunction() {
        CollegviewProperties cp = new CollegviewProperties(
                iv != null ? iv.getId() : 0,
                iv != null ? iv.getCurrentTextColor() : 0,
                iv != null ? iv.getTextSize() : 0.0,
                iv != null ? iv.getTypeface() : Typeface.DEFAULT_BOLD,
                iv != null ? iv.getShadowDy() : 0,
                shadow,
                bgimgg.getDrawable(),
                tv.image.getDrawable(),
                iv != null ? iv.getAlpha() : 100,
                iv != null ? redo_list.get(redo_list.size() - 1).getSizeChanged() : false);
        if (iv != null)
            iv.setTextColor(redo_list.get(redo_list.size() - 1).getColor());
        if (iv != null)
            iv.setHintTextColor(redo_list.get(redo_list.size() - 1).getColor());
        if (iv != null)
            iv.setTypeface(redo_list.get(redo_list.size() - 1).getFont());

        if (iv != null && redo_list.get(redo_list.size() - 1).getSizeChanged())
            iv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) redo_list.get(redo_list.size() - 1).getSize());
        if (redo_list.get(redo_list.size() - 1).getShadowVisibility()) {
            if (iv != null)
                iv.setShadowLayer(5, 0, redo_list.get(redo_list.size() - 1).getShadow(), redo_list.get(redo_list.size() - 1).getColor());
        }

        if (iv != null)
            iv.setAlpha(redo_list.get(redo_list.size() - 1).getAlpha());
        tv.image.setImageDrawable(redo_list.get(redo_list.size() - 1).getLogo_drawable());
        ImageView bgimage = findViewById(R.id.bgimg);
        // Like undo, redo writes the stored background drawable back to the background view.
        bgimage.setImageDrawable(redo_list.get(redo_list.size() - 1).getBackground_drawable());


        undo_list.add(cp);
        btnUndo.setAlpha(1f);
        redo_list.remove(redo_list.size() - 1);
    }

    /**
     * Lists fonts from FontsAdapter in a linear list. A tap sets currentiv's typeface from
     * FontsAdapter.fonts at the same position, after pushing an undo snapshot.
     */
    private void setfontstyle() {
        LinearListView lv = findViewById(R.id.linear_list);

        lv.setAdapter(new FontsAdapter(this, "Font"));
        lv.setOnItemClickListener(new LinearListView.OnItemClickListener() {

            @Override
            public void onItemClick(LinearListView parent, View view,
                                    int position, long id) {
                undo_list.add(new CollegviewProperties(iv.getId(), iv.getCurrentTextColor(),
                        iv.getTextSize(), iv.getTypeface(), iv.getShadowDy(), shadow, bgimgg.getDrawable(), tv.image.getDrawable(), iv.getAlpha(), false));
                btnUndo.setAlpha(1f);
                currentiv.setTypeface(FontsAdapter.fonts[position]);
            }
        });

    }

    //Fonts Functionality

    private String fontsName[] = {"OpenSans.ttf", "CaslonAntique.ttf", "FFF_Tusj.ttf", "Alien League.ttf",
            "Bankgothic.ttf", "CarbonType.ttf", "Coolvetica.ttf", "Especial Kay.ttf",
            "Capture_it_2.ttf", "Rambo Killer.ttf", "Vivaldi.ttf", "Wierdo.ttf", "Continuum.ttf",
            "Windsong.ttf", "cac_champagne.ttf", "chawp.ttf", "SEASRN__.ttf"

    };

    //Solid color names
    String solidColor[] = {"one", "two", "three", "four", "five", "six", "seven", "eight", "nine", "ten"};

    /**
     * Font buttons from the layout: each view's tag holds an index into fontsName, so tag 4 loads
     * assets/fonts/Bankgothic.ttf. Works only in text mode and pushes a snapshot first. A tag that
     * is not a number, or is past the 17 names, throws.
     */
    public void atClick(View v) {
        if (checkView == 1) {
            findViewById(R.id.undo).setEnabled(true);
            int tag = Integer.parseInt(v.getTag().toString());

            String selectedFont = fontsName[tag];

            ll = findViewById(R.id.linearlay);
            CollegviewProperties cpv = new CollegviewProperties(iv.getId(), iv.getCurrentTextColor(),
                    iv.getTextSize(), iv.getTypeface(), iv.getShadowDy(), shadow, bgimgg.getDrawable(), tv.image.getDrawable(), iv.getAlpha(), false);
            undo_list.add(cpv);
            btnUndo.setAlpha(1f);

            Typeface fontOne = Typeface.createFromAsset(getAssets(), "fonts/" + selectedFont);
            currentiv.setTypeface(fontOne);

        }
    }

    /**
     * Returns the part before the first dot: "logo.final.png" gives "logo", and a string with no
     * dot comes back whole.
     */
    public String textBeforeFirstDot(String str) {
        String array[] = str.split("\\.");
        return array[0];
    }

    /**
     * Toggles bold on currentiv while keeping italic. Bold plus italic becomes italic, bold alone
     * becomes normal, italic alone becomes bold italic, and plain becomes bold; each path pushes a
     * snapshot first and acts only when check is 1. Passing null as the family makes setTypeface
     * use the default family for that style, so a custom font is dropped.
     */
    public void textBold(View v) {

        if (textBold == true && check == 1) {
            if (textItalic == true) {
                CollegviewProperties cpv = new CollegviewProperties(iv.getId(), iv.getCurrentTextColor(),
                        iv.getTextSize(), iv.getTypeface(), iv.getShadowDy(), shadow, bgimgg.getDrawable(), tv.image.getDrawable(), iv.getAlpha(), false);
                undo_list.add(cpv);
                btnUndo.setAlpha(1f);
                currentiv.setTypeface(null, Typeface.ITALIC);
                textBold = false;
                textItalic = true;
            } else {
                CollegviewProperties cpv = new CollegviewProperties(iv.getId(), iv.getCurrentTextColor(),
                        iv.getTextSize(), iv.getTypeface(), iv.getShadowDy(), shadow, bgimgg.getDrawable(), tv.image.getDrawable(), iv.getAlpha(), false);
                undo_list.add(cpv);
                btnUndo.setAlpha(1f);
                currentiv.setTypeface(null, Typeface.NORMAL);
                textBold = false;
                textItalic = false;
            }

        } else if (check == 1) {
            if (textItalic == true) {
                CollegviewProperties cpv = new CollegviewProperties(iv.getId(), iv.getCurrentTextColor(),
                        iv.getTextSize(), iv.getTypeface(), iv.getShadowDy(), shadow, bgimgg.getDrawable(), tv.image.getDrawable(), iv.getAlpha(), false);
                undo_list.add(cpv);
                btnUndo.setAlpha(1f);
                currentiv.setTypeface(null, Typeface.BOLD_ITALIC);
                textBold = true;
                textItalic = true;
            } else {
                CollegviewProperties cpv = new CollegviewProperties(iv.getId(), iv.getCurrentTextColor(),
                        iv.getTextSize(), iv.getTypeface(), iv.getShadowDy(), shadow, bgimgg.getDrawable(), tv.image.getDrawable(), iv.getAlpha(), false);
                undo_list.add(cpv);
                btnUndo.setAlpha(1f);
                currentiv.setTypeface(null, Typeface.BOLD);
                textItalic = false;
                textBold = true;
            }

        }
    }

    /**
     * Same four-way toggle as textBold with the roles swapped: italic plus bold becomes bold,
     * italic alone becomes normal, bold alone becomes bold italic, and plain becomes italic.
     */
    public void textItalic(View v) {

        if (textItalic == true && check == 1) {
            if (textBold == true) {
                CollegviewProperties cpv = new CollegviewProperties(iv.getId(), iv.getCurrentTextColor(),
                        iv.getTextSize(), iv.getTypeface(), iv.getShadowDy(), shadow, bgimgg.getDrawable(), tv.image.getDrawable(), iv.getAlpha(), false);
                undo_list.add(cpv);
                btnUndo.setAlpha(1f);
                currentiv.setTypeface(null, Typeface.BOLD);
                textItalic = false;
                textBold = true;
            } else {
                CollegviewProperties cpv = new CollegviewProperties(iv.getId(), iv.getCurrentTextColor(),
                        iv.getTextSize(), iv.getTypeface(), iv.getShadowDy(), shadow, bgimgg.getDrawable(), tv.image.getDrawable(), 100, false);
                undo_list.add(cpv);
                btnUndo.setAlpha(1f);
                currentiv.setTypeface(null, Typeface.NORMAL);
                textItalic = false;
                textBold = false;
            }

        } else if (check == 1) {
            if (textBold == true) {
                CollegviewProperties cpv = new CollegviewProperties(iv.getId(), iv.getCurrentTextColor(),
                        iv.getTextSize(), iv.getTypeface(), iv.getShadowDy(), shadow, bgimgg.getDrawable(), tv.image.getDrawable(), iv.getAlpha(), false);
                undo_list.add(cpv);
                btnUndo.setAlpha(1f);
                currentiv.setTypeface(null, Typeface.BOLD_ITALIC);
                textBold = true;
                textItalic = true;
            } else {
                CollegviewProperties cpv = new CollegviewProperties(iv.getId(), iv.getCurrentTextColor(),
                        iv.getTextSize(), iv.getTypeface(), iv.getShadowDy(), shadow, bgimgg.getDrawable(), tv.image.getDrawable(), 100, false);
                undo_list.add(cpv);
                btnUndo.setAlpha(1f);
                currentiv.setTypeface(null, Typeface.ITALIC);
                textItalic = true;
                textBold = false;
            }
        }
    }


    private void createDirectoryAndSaveFile(Bitmap imageToSave, String fileName) {

        File direct = new File(Environment.getExternalStorageDirectory() + "/LOGO");

        if (!direct.exists()) {
            File wallpaperDirectory = new File("/sdcard/DirName/");
            wallpaperDirectory.mkdirs();
        }

        File file = new File(new File("/sdcard/DirName/"), fileName);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            imageToSave.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logo decoded from the path extra in onCreate.
     */
    Bitmap bitmap5;


    /* [ Result of the crop activity ] */
    @Override
    @SuppressLint("NewApi")
    protected void onActivityResult(int reqCode, int resCode, Intent data) {
        // Result of the cropping screen. On success, savefile copies the image (and finishes this
        // activity), and then the gallery screen is opened; a crop error shows its message in a
        // toast.
        if (reqCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                if (savefile(resultUri) && imageUri2.toString().length() > 1) {
                    Intent ii = new Intent(this, GalleryViewActivity.class);
                    startActivity(ii);
                    finish();
                }
            } else if (resCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(this, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /* [ Copies the cropped image into the logos folder ] */
    private boolean savefile(Uri sourceuri) {
        // Copies the file at the URI's path into the output folder as fname in 1 KB chunks,
        // overwriting any older file, and finishes the activity. A read or write error is told in
        // a toast and the activity stays; both streams are closed in finally.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fname);
        String sourceFilename = sourceuri.getPath();
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;

        try {
            bis = new BufferedInputStream(new FileInputStream(sourceFilename));
            bos = new BufferedOutputStream(new FileOutputStream(file, false));
            byte[] buf = new byte[1024];
            int len;
            while ((len = bis.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }
        } catch (IOException e) {
            Toast.makeText(this, "Unable to save the logo. Please try again", Toast.LENGTH_LONG).show();
            return false;
        } finally {
            try {
                if (bis != null) bis.close();
                if (bos != null) bos.close();
            } catch (IOException e) {
            }
        }

        finish();
        return true;
    }

    /* [ Starts the crop activity ] */
    private void startCropImageActivity(Uri imageUri) {
        // Opens the cropping screen with guidelines shown and multi-touch off; its result comes
        // back to onActivityResult.
        CropImage.activity(imageUri).setGuidelines(CropImageView.Guidelines.ON).setMultiTouchEnabled(false)
                .start(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Acts only when a save has set mCropImageUri and the first requested permission was
        // granted; the other grant results are not checked.
        if (mCropImageUri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = mCropImageUri;
            intent.setData(contentUri);
            mContext.sendBroadcast(intent);
            startCropImageActivity(contentUri);
        }
    }

    /**
     * Adds the shape image to the canvas layout
     */
    public void addImage() {
        // Adds an empty 85 dp square image view at the left edge of the canvas, 10 px in (170 px
        // wide at density 2.0), and enables the undo view.
        Resources r = mContext.getResources();
        int pxwidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 85, r.getDisplayMetrics());
        findViewById(R.id.undo).setEnabled(true);
        shapeImage = new ImageView(mContext);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(pxwidth, pxwidth);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        layoutParams.leftMargin = 10;
        pRl.addView(shapeImage, layoutParams);
    }


    /**
     * Loads 33 typefaces from assets, some files more than once. The cname_font and tagline_font
     * extras index this array, so they must be 0 to 32. addText calls this, so every typeface is
     * loaded again on each call.
     */
    public void initFonts() {

        fontsMain = new Typeface[]{
                Typeface.createFromAsset(getAssets(), "fonts/DinAlternateBold.ttf"),
                Typeface.createFromAsset(getAssets(), "fonts/Copperplate.ttc"),
                Typeface.createFromAsset(getAssets(), "fonts/Didot.ttc"),
                Typeface.createFromAsset(getAssets(), "fonts/Bira_PERSONAL_USE_ONLY.ttf"),
                Typeface.createFromAsset(getAssets(), "fonts/GillSans.ttc"),
                Typeface.createFromAsset(getAssets(), "fonts/GurmukhiMN.ttc"),
                Typeface.createFromAsset(getAssets(), "fonts/KannadaMN.ttc"),
                Typeface.createFromAsset(getAssets(), "fonts/Kefa.ttc"),
                Typeface.createFromAsset(getAssets(), "fonts/KhmerMN.ttc"),
                Typeface.createFromAsset(getAssets(), "fonts/NerisBlack.otf"),
                Typeface.createFromAsset(getAssets(), "fonts/OswaldStencil.ttf"),
                Typeface.createFromAsset(getAssets(), "fonts/ArialBlack.ttf"),
                Typeface.createFromAsset(getAssets(), "fonts/ExoBlack.otf"),
                Typeface.createFromAsset(getAssets(), "fonts/ExoExtraLight.otf"),
                Typeface.createFromAsset(getAssets(), "fonts/ExoRegular.otf"),
                Typeface.createFromAsset(getAssets(), "fonts/tt0586m.ttf"),
                Typeface.createFromAsset(getAssets(), "fonts/Bira_PERSONAL_USE_ONLY.ttf"),
                Typeface.createFromAsset(getAssets(), "fonts/contb.ttf"),
                Typeface.createFromAsset(getAssets(), "fonts/ferrum.otf"),
                Typeface.createFromAsset(getAssets(), "fonts/Giorgio.ttf"),
                Typeface.createFromAsset(getAssets(), "fonts/GothamRoundedBold.otf"),
                Typeface.createFromAsset(getAssets(), "fonts/GothamRoundedBook.otf"),
                Typeface.createFromAsset(getAssets(), "fonts/NerisBlack.otf"),
                Typeface.createFromAsset(getAssets(), "fonts/tt0627m.ttf"),
                Typeface.createFromAsset(getAssets(), "fonts/Kefa.ttc"),
                Typeface.createFromAsset(getAssets(), "fonts/tt0628m.ttf"),
                Typeface.createFromAsset(getAssets(), "fonts/NerisBlack.otf"),
                Typeface.createFromAsset(getAssets(), "fonts/Bira_PERSONAL_USE_ONLY.ttf"),
                Typeface.createFromAsset(getAssets(), "fonts/Copperplate.ttc"),
                Typeface.createFromAsset(getAssets(), "fonts/ferrum.otf"),
                Typeface.createFromAsset(getAssets(), "fonts/ExoExtraLight.otf"),
                Typeface.createFromAsset(getAssets(), "fonts/KannadaMN.ttc"),
                Typeface.createFromAsset(getAssets(), "fonts/OswaldBoldItalic.ttf")
        };

    }

    /**
     * Creates the two text fields once, only while check is 0. iv shows the cname extra with its
     * color and font extras, or a black hint when there is none; iv2 gets the tagline the same way
     * but is added to the canvas only when a tagline exists. Both get touch listeners from
     * touchMethod2, and iv becomes currentiv.
     */
    public void addText() {

        initFonts();


        if (check == 0) {

            iv = new EditText(this);
            iv2 = new EditText(this);
            iv.setBackground(null);
            iv.setVisibility(View.VISIBLE);
            iv.setCursorVisible(true);
            if (cname != null) {
                iv.setText(cname);

                // A missing color extra gives 0, which is fully transparent, and a missing font
                // extra gives index 0.
                int nameColor = getIntent().getIntExtra("cname_color", 0);

                int nameFontIndex = getIntent().getIntExtra("cname_font", 0);
                iv.setTextColor(nameColor);
                iv.setTypeface(fontsMain[nameFontIndex]);
                iv.setCursorVisible(false);
            } else {
                iv.setHint("Double Tap here to Add text");
                iv.setHintTextColor(Color.BLACK);
            }

            currentiv = iv;
            iv.setOnTouchListener(touchMethod2(iv));

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);


            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            // The name sits 380 px from the top and the tagline 450 px, both centered
            // horizontally. Margins are raw pixels, so where the fields land on screen depends on
            // density.
            layoutParams.topMargin = 380;
            // Setting check to 1 stops later calls from creating the fields again.
            check = 1;

            iv2.setBackground(null);
            iv2.setVisibility(View.VISIBLE);
            iv2.setCursorVisible(false);


            iv2.setOnTouchListener(touchMethod2(iv2));

            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            layoutParams2.topMargin = 450;

            pRl.addView(iv, layoutParams);


            if (tagline != null) {

                int taglinecolorint = getIntent().getIntExtra("tagline_color", 0);
                int taglinefontint = getIntent().getIntExtra("tagline_font", 0);
                iv2.setText(tagline);
                iv2.setTextColor(taglinecolorint);
                iv2.setTypeface(fontsMain[taglinefontint]);
                pRl.addView(iv2, layoutParams2);
            } else {
                iv2.setHintTextColor(Color.BLACK);
            }

        }
    }

    /* initialize layouts */
    public void initializeViews() {

        // Finds the panels and grids used by the toolbar handlers; must run before textMethod2,
        // gridFunc and gridViewFunctionality.
        collapse = findViewById(R.id.collapsebutton);
        addTextLayout = findViewById(R.id.addTextLayout);
        gridView = findViewById(R.id.gridview);
        gridViewShape = findViewById(R.id.gridviewshape);
        shapes = findViewById(R.id.shapeslayout);
        overlay_gridview = findViewById(R.id.overlay_gridview);
        color_gridview = findViewById(R.id.solidcolor_gridview);
        bold = findViewById(R.id.bold);
        italic = findViewById(R.id.italic);
        underline = findViewById(R.id.underline);
    }

    /**
     * Attaches the logo, text and background toolbar buttons. Each highlights its own button,
     * marks the others unselected, and shows only its own panel.
     */
    public void toolbarhideshow() {
        findViewById(R.id.addImage).setOnClickListener(new View.OnClickListener() {
                                                           @Override
                                                           public void onClick(View v) {
                                                               LinearLayout solid_layout = findViewById(R.id.solidcolor_layout);
                                                               solid_layout.setVisibility(View.INVISIBLE);
                                                               LinearLayout overlay = findViewById(R.id.overlay_layout);
                                                               overlay.setVisibility(View.INVISIBLE);
                                                               logo_icons.setBackgroundColor(getResources().getColor(R.color.selected_button));
                                                               add_Text.setBackgroundColor(getResources().getColor(R.color.unselected_button));
                                                               Background.setBackgroundColor(getResources().getColor(R.color.unselected_button));
                                                               overlay_btn.setBackgroundColor(getResources().getColor(R.color.unselected_button));

                                                               gridView.setVisibility(View.VISIBLE);
                                                               addTextLayout.setVisibility(View.INVISIBLE);
                                                               shapes.setVisibility(View.INVISIBLE);
                                                               edittext = findViewById(R.id.edittextlayout);
                                                               edittext.setVisibility(View.INVISIBLE);
                                                               ScrollView colorPickerScroll = findViewById(R.id.scrolcolorpicker);
                                                               colorPickerScroll.setVisibility(View.INVISIBLE);
                                                               color_btn.setBackgroundColor(getResources().getColor(R.color.unselected_button));
                                                           }
                                                       }
        );

        findViewById(R.id.addText).setOnClickListener(new View.OnClickListener() {

                                                          @Override
                                                          public void onClick(View v) {
                                                              // Switches to text mode. textMethod2 then shows the
                                                              // text panel, restores iv if it was deleted, and
                                                              // creates fields only when none exist.
                                                              checkView = 1;


                                                              LinearLayout overlay = findViewById(R.id.overlay_layout);
                                                              overlay.setVisibility(View.INVISIBLE);
                                                              add_Text.setBackgroundColor(getResources().getColor(R.color.selected_button));
                                                              Background.setBackgroundColor(getResources().getColor(R.color.unselected_button));
                                                              logo_icons.setBackgroundColor(getResources().getColor(R.color.unselected_button));
                                                              color_btn.setBackgroundColor(getResources().getColor(R.color.unselected_button));
                                                              overlay_btn.setBackgroundColor(getResources().getColor(R.color.unselected_button));
                                                              textMethod2();
                                                              textMethod();

                                                          }
                                                      }
        );

        findViewById(R.id.addBgnd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout solid_layout = findViewById(R.id.solidcolor_layout);
                solid_layout.setVisibility(View.INVISIBLE);
                LinearLayout overlay = findViewById(R.id.overlay_layout);
                overlay.setVisibility(View.INVISIBLE);
                // Backgrounds are downloaded the first time, when PrefManager reports
                // LOCALBACKGROUNDS as not yet fetched and a network is up; the grid is handed to
                // the downloader.
                if ((!PrefManager.getFirstDownload(MainActivity.this, "LOCALBACKGROUNDS"))) {
                    if (isNetworkAvailable()) {

                        new DownloadImageClass(MainActivity.this, "BACKGROUNDS", gridViewShape);
                    }
                }
                add_Text.setBackgroundColor(getResources().getColor(R.color.unselected_button));
                Background.setBackgroundColor(getResources().getColor(R.color.selected_button));
                color_btn.setBackgroundColor(getResources().getColor(R.color.unselected_button));
                logo_icons.setBackgroundColor(getResources().getColor(R.color.unselected_button));
                overlay_btn.setBackgroundColor(getResources().getColor(R.color.unselected_button));
                gridView.setVisibility(View.INVISIBLE);
                shapes.setVisibility(View.VISIBLE);
                addTextLayout.setVisibility(View.INVISIBLE);
                edittext = findViewById(R.id.edittextlayout);
                edittext.setVisibility(View.INVISIBLE);
                ScrollView colorPickerScroll = findViewById(R.id.scrolcolorpicker);
                colorPickerScroll.setVisibility(View.INVISIBLE);
                // Background mode.
                checkView = 2;

            }
        });


    }


    /**
     * Opens the overlay panel in logo mode and rebuilds its grid. Cell 0 restores the original
     * logo, cells 1 to 10 are bundled OVERLAY assets, cells from 11 up to 10 plus the number of
     * downloaded files are premium downloads, and the next cell starts a download. With 4
     * downloaded files, cells 11 to 14 load 1.png to 4.png and cell 15 downloads more.
     */
    public void overlay(View v) {

        checkView = 0;
        LinearLayout overlay = findViewById(R.id.overlay_layout);
        overlay.setVisibility(View.VISIBLE);
        LinearLayout solid_layout = findViewById(R.id.solidcolor_layout);
        solid_layout.setVisibility(View.INVISIBLE);
        overlay_btn.setBackgroundColor(getResources().getColor(R.color.selected_button));
        logo_icons.setBackgroundColor(getResources().getColor(R.color.unselected_button));
        color_btn.setBackgroundColor(getResources().getColor(R.color.unselected_button));

        add_Text.setBackgroundColor(getResources().getColor(R.color.unselected_button));
        Background.setBackgroundColor(getResources().getColor(R.color.unselected_button));
        gridView.setVisibility(View.INVISIBLE);
        shapes.setVisibility(View.INVISIBLE);
        addTextLayout.setVisibility(View.INVISIBLE);
        edittext = findViewById(R.id.edittextlayout);
        edittext.setVisibility(View.INVISIBLE);
        ScrollView colorPickerScroll = findViewById(R.id.scrolcolorpicker);
        colorPickerScroll.setVisibility(View.INVISIBLE);
        checkView = 0;
        overlayGrid();

        overlay_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                File directory = new File(Environment.getExternalStorageDirectory(), "LOGO/.OVERLAY");

                // Snapshot before any change. With iv null, the text parts of the snapshot are
                // filled with 0, DEFAULT_BOLD and alpha 100.
                CollegviewProperties cpv = new CollegviewProperties(iv != null ? iv.getId() : 0, iv != null ? iv.getCurrentTextColor() : 0, iv != null ? iv.getTextSize() : 0,
                        iv != null ? iv.getTypeface() : Typeface.DEFAULT_BOLD, iv != null ? iv.getShadowDy() : 0, shadow, bgimgg.getDrawable(), tv.image.getDrawable(),
                        iv != null ? iv.getAlpha() : 100, false);
                undo_list.add(cpv);
                btnUndo.setAlpha(1f);


                if (position == 0) {
                    if (imageBackUpForOverlay.contains("storage")) {
                        Picasso.with(MainActivity.this).load(Uri.parse("file:///" + imageBackUpForOverlay)).into(tv.image);
                    } else {
                        Picasso.with(MainActivity.this).load(imageBackUpForOverlay).into(tv.image);

                    }
                } else if (position > 0 && position <= 10) {

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_4444;
                    // Bundled overlay n.png is masked onto the logo's shape through
                    // overlay(Bitmap).
                    Bitmap bitmap = getBitmapFromAsset("OVERLAY/" + position + ".png");
                    overlay(bitmap);
                } else if (position > 10 && position <= (10 + directory.list().length)) {
                    // Premium overlays need the logo_maker purchase or a free count above 0.
                    // Otherwise a dialog offers the purchase and, when a video is loaded, a
                    // rewarded video that refills the count; if no video is loaded it offers Skip.
                    if (!billingProcessor.isPurchased("logo_maker") && PrefManager.getno_of_freepremiumlogo(MainActivity.this, "OVERLAY") <= 0) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                        builder.setTitle("Select");
                        builder.setCancelable(true);
                        builder.setPositiveButton("PURCHASE", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                billingProcessor.purchase(MainActivity.this, "logo_maker");
                            }
                        });
                        if (mRewardedVideoAd.isLoaded()) {
                            builder.setNegativeButton("See Video ad", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                        video_from = "OVERLAY";
                                    } else {
                                        Toast.makeText(MainActivity.this, "Failed to load", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        } else {
                            builder.setNegativeButton("Skip", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                        }
                        builder.show();
                    } else {
                        // Spends one free use: a stored count of 5 becomes 4, which is shown and
                        // saved before the overlay is applied.
                        int no_of_free_logos_left = PrefManager.getno_of_freepremiumlogo(MainActivity.this, "OVERLAY") - 1;
                        Toast.makeText(MainActivity.this, "Your remaining free instances of Overlays are " + no_of_free_logos_left, Toast.LENGTH_SHORT).show();
                        PrefManager.setno_of_freepremiumlogo(MainActivity.this, "OVERLAY", no_of_free_logos_left);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.ARGB_4444;
                        // The downloaded overlay number is the position minus 10, so cell 12 reads
                        // 2.png.
                        Bitmap bitmap = BitmapFactory.decodeFile("/storage/emulated/0/LOGO/.OVERLAY/" + (position - 10) + ".png", options);
                        overlay(bitmap);
                    }
                } else if (position == (11 + directory.list().length)) {
                    // Starts the downloader for the OVERLAY category with the grid, the original
                    // logo source and the logo lists.
                    new DownloadMainActivity(MainActivity.this, "OVERLAY", overlay_gridview, imageBackUpForOverlay, local_images_path, cloud_images_path);
                }
                checkView = 0;


            }
        });
    }


    /**
     * Opens and decodes an asset bitmap; returns null if the asset cannot be opened or decoded.
     */
    public Bitmap getBitmapFromAsset(String strName) {
        AssetManager assetManager = getAssets();

        InputStream istr = null;
        Bitmap bitmap = null;
        try {
            istr = assetManager.open(strName);
            bitmap = BitmapFactory.decodeStream(istr);
            istr.close();
        } catch (IOException e) {
            // handle exception
        }

        return bitmap;
    }

    // Overlay Grid Functionality
    public String imageBackUpForOverlay;
    /**
     * Solid-color grid, filled in solidcolor.
     */
    GridView color_gridview;
    /**
     * Drawables for the solid-color grid, looked up by grid position minus one in solidcolor.
     */
    public int[] solidColorDrawables = {R.drawable.cone, R.drawable.ctwo, R.drawable.cthree, R.drawable.cfour, R.drawable.cfive, R.drawable.csix,
            R.drawable.cseven, R.drawable.ceight, R.drawable.cnine, R.drawable.cten};
    /**
     * Hex colors shared by the text and background swatch rows, read with Color.parseColor, for
     * example "#cc0066".
     */
    String colors[] = {"#dddddd", "#cccccc", "#aaaaaa", "#777777", "#464646", "#252525",
            "#cc0066", "#ff9933", "#ff00ff", "#6666ff", "#229991", "#00cc66", "#eab700", "#ff282c",
            "#01f3ef", "#005b59", "#ffaa00", "#1b1f25", "#e74c3c", "#3498db", "#00ca7c", "#9b59b6",
            "#e9b816"};
    /**
     * Copied from the position extra in onCreate.
     */
    int position_of_image = 0;
    /**
     * Undo and redo stacks of snapshots, with the last element as the top. Handlers push onto
     * undo_list before they change anything.
     */
    public ArrayList<CollegviewProperties> undo_list = new ArrayList<>();
    public ArrayList<CollegviewProperties> redo_list = new ArrayList<>();

    /**
     * Singleton shared with the adapters. Overlay lists are kept in its birthday fields and
     * background lists in its background fields.
     */
    SingeltonPattern singeltonPattern = SingeltonPattern.getInstance();

    /**
     * Loads the bundled OVERLAY names into the singleton, counts them plus the files in
     * LOGO/.OVERLAY into total_size, and gives ImageOverlayAdapters total_size + 2 cells: the
     * first for the original logo and the last for the download cell. With 10 bundled and 4
     * downloaded, total_size is 14 and the grid has 16 cells, matching the click ranges in
     * overlay(View). total_size is a field that gridFunc also uses.
     */
    public void overlayGrid() {

        ArrayList<String> local_images_overlay = new ArrayList<>();

        String overlayCategory = "OVERLAY";

        int resId_overlay = getResources().getIdentifier(overlayCategory, "array", getPackageName());

        String[] overlayNames = getResources().getStringArray(resId_overlay);
        Log.e("reading grid_func", overlayCategory);

        for (int i = 0; i < overlayNames.length; i++) {
            local_images_overlay.add(overlayNames[i]);
        }

        File directory = new File(Environment.getExternalStorageDirectory(), "LOGO/." + overlayCategory);
        total_size = overlayNames.length;
        if (directory.exists()) {
            if (directory.listFiles().length > 0) {
                total_size = total_size + directory.listFiles().length;
            }
        }

        singeltonPattern.setBirthday_local(local_images_overlay);

        if (directory.exists()) {
            if (directory.listFiles().length > 0) {
                File base_path_overlay = Environment.getExternalStorageDirectory();
                File directory_path_overlay = new File(base_path_overlay.getAbsolutePath() + "/LOGO/");
                File directory_name_overlay = new File(directory_path_overlay.getAbsolutePath() + "/." + overlayCategory);
                Log.e("getting files folder", overlayCategory);
                // Collects the downloaded overlay paths into the singleton's cloud list before the
                // adapter reads it.
                getOverlaysFilesOfDir(directory_name_overlay);
                ImageOverlayAdapters gridAdapter = new ImageOverlayAdapters(MainActivity.this, singeltonPattern.getBirthday_local(), total_size + 2, 0, overlayCategory, singeltonPattern.getBirthday_cloud());
                gridAdapter.setOverlay(imageBackUpForOverlay);
                overlay_gridview.setAdapter(gridAdapter);
            } else {
                ImageOverlayAdapters gridAdapter = new ImageOverlayAdapters(MainActivity.this, singeltonPattern.getBirthday_local(), total_size + 2, 0, overlayCategory, singeltonPattern.getBirthday_cloud());
                gridAdapter.setOverlay(imageBackUpForOverlay);
                overlay_gridview.setAdapter(gridAdapter);
            }

        } else {
            ImageOverlayAdapters gridAdapter = new ImageOverlayAdapters(MainActivity.this, singeltonPattern.getBirthday_local(), total_size + 2, 0, overlayCategory, singeltonPattern.getBirthday_cloud());
            gridAdapter.setOverlay(imageBackUpForOverlay);
            overlay_gridview.setAdapter(gridAdapter);
        }
    }

    /**
     * Shows the logo grid, hides every other panel, and highlights the logo button.
     */
    public void logo(View view) {
        LinearLayout overlay = findViewById(R.id.overlay_layout);
        overlay.setVisibility(View.INVISIBLE);
        LinearLayout solid_layout = findViewById(R.id.solidcolor_layout);
        solid_layout.setVisibility(View.INVISIBLE);
        overlay_btn.setBackgroundColor(getResources().getColor(R.color.unselected_button));
        color_btn.setBackgroundColor(getResources().getColor(R.color.unselected_button));
        logo_icons.setBackgroundColor(getResources().getColor(R.color.selected_button));
        add_Text.setBackgroundColor(getResources().getColor(R.color.unselected_button));
        Background.setBackgroundColor(getResources().getColor(R.color.unselected_button));
        gridView.setVisibility(View.VISIBLE);
        addTextLayout.setVisibility(View.INVISIBLE);
        shapes.setVisibility(View.INVISIBLE);
        edittext = findViewById(R.id.edittextlayout);
        edittext.setVisibility(View.INVISIBLE);
        ScrollView colorPickerScroll = findViewById(R.id.scrolcolorpicker);
        colorPickerScroll.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the solid-color panel and builds its grid from the ten names. A click pushes a
     * snapshot. Cell 0 reloads the original logo; cell n from 1 on masks
     * solidColorDrawables[n - 1], the drawable of the colour that cell shows, onto the logo through
     * solidOverlay.
     */
    public void solidcolor(View v) {
        LinearLayout solid_layout = findViewById(R.id.solidcolor_layout);
        solid_layout.setVisibility(View.VISIBLE);
        LinearLayout overlay = findViewById(R.id.overlay_layout);
        overlay.setVisibility(View.INVISIBLE);

        overlay_btn.setBackgroundColor(getResources().getColor(R.color.unselected_button));
        color_btn.setBackgroundColor(getResources().getColor(R.color.unselected_button));
        logo_icons.setBackgroundColor(getResources().getColor(R.color.unselected_button));
        add_Text.setBackgroundColor(getResources().getColor(R.color.unselected_button));
        Background.setBackgroundColor(getResources().getColor(R.color.unselected_button));
        gridView.setVisibility(View.INVISIBLE);
        addTextLayout.setVisibility(View.INVISIBLE);
        shapes.setVisibility(View.INVISIBLE);
        edittext = findViewById(R.id.edittextlayout);
        edittext.setVisibility(View.INVISIBLE);
        ScrollView colorPickerScroll = findViewById(R.id.scrolcolorpicker);
        colorPickerScroll.setVisibility(View.INVISIBLE);
        overlay_btn.setBackgroundColor(getResources().getColor(R.color.unselected_button));
        color_btn.setBackgroundColor(getResources().getColor(R.color.selected_button));


        ColorAdapter gridColor = new ColorAdapter(this, solidColor, imageBackUpForOverlay);
        color_gridview.setAdapter(gridColor);

        color_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                CollegviewProperties cpv = new CollegviewProperties(iv != null ? iv.getId() : 0, iv != null ? iv.getCurrentTextColor() : 0, iv != null ? iv.getTextSize() : 0,
                        iv != null ? iv.getTypeface() : Typeface.DEFAULT_BOLD, iv != null ? iv.getShadowDy() : 0, shadow, bgimgg.getDrawable(), tv.image.getDrawable(), iv != null ? iv.getAlpha() : 100, false);
                undo_list.add(cpv);
                btnUndo.setAlpha(1f);

                if (position == 0) {
                    if (imageBackUpForOverlay.contains("storage")) {
                        Picasso.with(MainActivity.this).load(Uri.parse("file:///" + imageBackUpForOverlay)).into(tv.image);
                    } else {
                        Picasso.with(MainActivity.this).load(imageBackUpForOverlay).into(tv.image);

                    }

                } else if (position > 0 && position <= 10) {
                    solidOverlay(solidColorDrawables[position - 1]);
                }

            }
        });

    }


    /**
     * Sets up the background delete button, the logo grid and the background grid. The logo grid's
     * size counts the folder named by folder_logo_name, but its click handler builds paths from
     * folderName, so both must name the same category for positions to line up.
     */
    public void gridViewFunctionality() {

        Button btnShapeDel = findViewById(R.id.shapedel);

        // Clears the background image after a snapshot, the same way the transparency icon does.
        btnShapeDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView bgimg = findViewById(R.id.bgimg);
                CollegviewProperties cpv = new CollegviewProperties(iv != null ? iv.getId() : 0, iv != null ? iv.getCurrentTextColor() : 0, iv != null ? iv.getTextSize() : 0,
                        iv != null ? iv.getTypeface() : Typeface.DEFAULT_BOLD, iv != null ? iv.getShadowDy() : 0, shadow, bgimg.getDrawable(), tv.image.getDrawable(), iv != null ? iv.getAlpha() : 100, false);
                undo_list.add(cpv);
                btnUndo.setAlpha(1f);
                bgimg.setImageBitmap(null);
                bgimg.setBackground(null);
            }
        });


        sPattern = SingeltonPattern.getInstance();
        logosFashion = local_images_path;
        int res = 0;
        logosFolder = sPattern.getLogoFolder();
        root = android.os.Environment.getExternalStorageDirectory();
        dir2 = new File(root.getAbsolutePath() + "/LOGO/." + folder_logo_name);
        dir2.mkdirs();
        if (logosFashion != null) {
            // Cell count is bundled names plus downloaded files plus the download cell; 20 plus 5
            // gives 26 cells.
            int id = local_images_path.size() + dir2.listFiles().length + 1;
            gridView.setAdapter(new ImageAdapter(this, local_images_path, id, res, folder_logo_name, cloud_images_path, null, null, null));
        }

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v,
                                    final int position, long id) {

                File directory = new File(Environment.getExternalStorageDirectory() + "/LOGO/." + folderName);
                if (local_images_path != null) {
                    if (directory.list() != null) {
                        // A cell is let through when it is bundled, is the last cell, the user
                        // bought logo_maker, or the free count is not zero. Otherwise a dialog
                        // offers the purchase or a rewarded video.
                        if (position < local_images_path.size() || position == (local_images_path.size() + directory.list().length) || billingProcessor.isPurchased("logo_maker") || PrefManager.getno_of_freepremiumlogo(MainActivity.this, folderName) != 0) {


                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                            builder.setTitle("Select");
                            builder.setCancelable(true);
                            builder.setPositiveButton("PURCHASE", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    billingProcessor.purchase(MainActivity.this, "logo_maker");
                                }
                            });
                            if (mRewardedVideoAd.isLoaded()) {
                                builder.setNegativeButton("See Video ad", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (mRewardedVideoAd.isLoaded()) {
                                            mRewardedVideoAd.show();
                                            video_from = folderName;
                                        } else {

                                            Toast.makeText(MainActivity.this, "Failed to load", Toast.LENGTH_SHORT).show();

                                        }
                                    }
                                });
                            } else {
                                builder.setNegativeButton("Skip", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });
                            }
                            builder.show();


                        }
                    }
                }
                if (local_images_path != null) {
                    String[] split = directory.list();
                    if (split != null) {
                        // The last cell, bundled count plus file count, launches the downloader
                        // for this category.
                        if (position == (local_images_path.size() + directory.list().length)) {

                            new DownloadMainActivity(MainActivity.this, folderName, gridView, "no", local_images_path, cloud_images_path);
                        }
                    }
                }

                // Applies the logo when the cell is bundled or the user may take a premium one.
                if (position < local_images_path.size() || (billingProcessor.isPurchased("logo_maker") || (PrefManager.getno_of_freepremiumlogo(MainActivity.this, folderName) > 0))) {
                    if (position >= local_images_path.size()) {
                        // The downloaded logo number is position + 1 - bundled count, so with 20
                        // bundled names cell 22 loads 3.png; one free use is spent and the new
                        // count is shown.
                        imageBackUpForOverlay = String.valueOf(Uri.parse("/storage/emulated/0/LOGO/." + folderName + "/" + String.valueOf((position + 1 - local_images_path.size()) + ".png")));
                        tv.image.setImageURI(Uri.parse("/storage/emulated/0/LOGO/." + folderName + "/" + String.valueOf((position + 1 - local_images_path.size()) + ".png")));
                        checkView = 0;
                        int availibility_free = PrefManager.getno_of_freepremiumlogo(MainActivity.this, folderName) - 1;

                        PrefManager.setno_of_freepremiumlogo(MainActivity.this, folderName, availibility_free);
                        Toast.makeText(MainActivity.this, "your free logos of" + folderName + " are " + availibility_free, Toast.LENGTH_SHORT).show();
                        tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                logo_icons.setBackgroundColor(getResources().getColor(R.color.selected_button));
                                add_Text.setBackgroundColor(getResources().getColor(R.color.unselected_button));
                                Background.setBackgroundColor(getResources().getColor(R.color.unselected_button));
                                color_btn.setBackgroundColor(getResources().getColor(R.color.unselected_button));
                                gridView.setVisibility(View.VISIBLE);
                                addTextLayout.setVisibility(View.INVISIBLE);
                                shapes.setVisibility(View.INVISIBLE);
                                edittext = findViewById(R.id.edittextlayout);
                                edittext.setVisibility(View.INVISIBLE);
                                ScrollView colorPickerScroll = findViewById(R.id.scrolcolorpicker);
                                colorPickerScroll.setVisibility(View.INVISIBLE);

                                HorizontalScrollView hs = new HorizontalScrollView(MainActivity.this);
                                hs.fullScroll(View.FOCUS_BACKWARD);
                                overlay_btn.setBackgroundColor(getResources().getColor(R.color.unselected_button));
                                LinearLayout overlay = findViewById(R.id.overlay_layout);
                                overlay.setVisibility(View.INVISIBLE);
                                LinearLayout solid_layout = findViewById(R.id.solidcolor_layout);
                                solid_layout.setVisibility(View.INVISIBLE);
                            }
                        });

                        checkView = 0;

                    } else {

                        new ClipArt(MainActivity.this, line, line2);
                        CollegviewProperties cpv = new CollegviewProperties(iv != null ? iv.getId() : 0, iv != null ? iv.getCurrentTextColor() : 0, iv != null ? iv.getTextSize() : 0,
                                iv != null ? iv.getTypeface() : Typeface.DEFAULT_BOLD, iv != null ? iv.getShadowDy() : 0, shadow, bgimgg.getDrawable(), tv.image.getDrawable(), iv != null ? iv.getAlpha() : 100, false);
                        undo_list.add(cpv);
                        btnUndo.setAlpha(1f);
                        // Bundled logo: after a snapshot, the asset is loaded into the logo holder
                        // with Picasso and its URI is kept for overlay resets.
                        imageBackUpForOverlay = "file:///android_asset/" + folder_logo_name + "/" + local_images_path.get(position) + ".png";
                        if (position < local_images_path.size()) {
                            Picasso.with(MainActivity.this).load("file:///android_asset/" + folder_logo_name + "/" + local_images_path.get(position) + ".png").into(tv.image);
                        }
                        tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LinearLayout solid_layout = findViewById(R.id.solidcolor_layout);
                                solid_layout.setVisibility(View.INVISIBLE);
                                LinearLayout overlay = findViewById(R.id.overlay_layout);
                                overlay.setVisibility(View.INVISIBLE);

                                logo_icons.setBackgroundColor(getResources().getColor(R.color.selected_button));
                                add_Text.setBackgroundColor(getResources().getColor(R.color.unselected_button));
                                Background.setBackgroundColor(getResources().getColor(R.color.unselected_button));
                                overlay_btn.setBackgroundColor(getResources().getColor(R.color.unselected_button));
                                color_btn.setBackgroundColor(getResources().getColor(R.color.unselected_button));
                                gridView.setVisibility(View.VISIBLE);
                                addTextLayout.setVisibility(View.INVISIBLE);
                                shapes.setVisibility(View.INVISIBLE);
                                edittext = findViewById(R.id.edittextlayout);
                                edittext.setVisibility(View.INVISIBLE);
                                ScrollView colorPickerScroll = findViewById(R.id.scrolcolorpicker);
                                colorPickerScroll.setVisibility(View.INVISIBLE);


                            }
                        });
                    }
                }

            }
        });


        /* Background grid */
        gridViewShape.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                // Background cells: the cell whose position equals the LOCALBACKGROUNDS file count
                // is the download cell, while fewer than 200 files exist. Cells 0 to 24 are free,
                // and the rest need the purchase or a free count. Files are numbered from 1, so
                // cell 0 shows 1.png.
                ImageView bgimg = findViewById(R.id.bgimg);


                // Fetching more backgrounds needs a connection; without one, a toast says so.
                if (position == backgroundsDir.listFiles().length && backgroundsDir.exists() && backgroundsDir.listFiles().length < 200) {
                    if (isNetworkAvailable()) {
                        new DownloadImageClass(MainActivity.this, "NEWBACKGROUND", gridViewShape);
                    } else {
                        Toast.makeText(MainActivity.this, "No internet connection", Toast.LENGTH_LONG).show();
                    }
                } else if (position < 25) {
                    bgimg.setImageURI(Uri.parse("/storage/emulated/0/LOGO/.LOCALBACKGROUNDS/" + String.valueOf(position + 1) + ".png"));
                } else if (!billingProcessor.isPurchased("logo_maker") && PrefManager.getno_of_freepremiumlogo(MainActivity.this, "BACKGROUNDS") <= 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setTitle("Select");
                    builder.setCancelable(true);
                    builder.setPositiveButton("PURCHASE", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            billingProcessor.purchase(MainActivity.this, "logo_maker");
                        }
                    });

                    if (mRewardedVideoAd.isLoaded()) {
                        builder.setNegativeButton("See Video ad", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                if (mRewardedVideoAd.isLoaded()) {
                                    mRewardedVideoAd.show();
                                    video_from = "BACKGROUNDS";
                                } else {

                                    Toast.makeText(MainActivity.this, "Failed to load", Toast.LENGTH_SHORT).show();

                                }
                            }
                        });
                    } else {

                        builder.setNegativeButton("Skip", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                    }
                    builder.show();
                } else {
                    // Spends one free background use, then shows the background.
                    int availibility_free = PrefManager.getno_of_freepremiumlogo(MainActivity.this, "BACKGROUNDS") - 1;
                    Toast.makeText(MainActivity.this, "Your remaining free instances of BACKGROUNDS are " + availibility_free, Toast.LENGTH_SHORT).show();
                    PrefManager.setno_of_freepremiumlogo(MainActivity.this, "BACKGROUNDS", availibility_free);
                    bgimg.setImageURI(Uri.parse("/storage/emulated/0/LOGO/.LOCALBACKGROUNDS/" + String.valueOf(position + 1) + ".png"));
                }
            }
        });
    }


    /**
     * Rewarded video that refills the free counts; created and first loaded in onCreate.
     */
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Key of the grid that showed the video; onRewarded uses it to decide which count to refill.
     */
    String video_from;
    /**
     * Requests a rewarded video with the unit id from string resources.
     */
    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(getString(R.string.rewarded_video_ad_id),
                new AdRequest.Builder().build());
    }


    String logosFolder2;
    /**
     * Hidden download folder of the current logo category, set in gridViewFunctionality and reused
     * in onRewarded.
     */
    File dir2;
    File root;

    /**
     * Bundled logo names of the current category, taken from its string array.
     */
    ArrayList<String> local_images_path = new ArrayList<>();
    /**
     * Category key, used both as the string-array name and as the asset folder.
     */
    String folder_logo_name;
    /**
     * Builds the background grid adapter. The LOCALBACKGROUNDS file count is added to total_size
     * only on the first call, guarded by first, and the adapter gets total_size + 1 cells so the
     * extra last cell is the download cell. When the folder is missing, no adapter is set.
     */
    public void gridFunc() {

        ArrayList<String> local_images_for_background = new ArrayList<>();


        if (first == false) {
            if (backgroundsDir.listFiles() != null) {

                total_size = total_size + backgroundsDir.listFiles().length;
            }
            first = true;
        }
        // An empty list is stored as the local background list.
        singeltonPattern.setBackground_local(local_images_for_background);

        if (backgroundsDir.exists()) {
            BackgroundAdapter gridAdapter = new BackgroundAdapter(MainActivity.this, singeltonPattern.getBackground_local(), total_size + 1, 0, "LOCALBACKGROUNDS", singeltonPattern.getBackground_cloud());

            gridViewShape.setAdapter(gridAdapter);

        }
    }

    /**
     * Guards gridFunc so the file count is added only once per activity.
     */
    boolean first = false;
    /**
     * Cell count shared by gridFunc and overlayGrid; overlayGrid assigns it outright, while
     * gridFunc only adds to it.
     */
    int total_size = 0;
    /**
     * Folder of downloaded backgrounds; its file count drives the background grid.
     */
    File backgroundsDir = new File(Environment.getExternalStorageDirectory() + "/LOGO/.LOCALBACKGROUNDS");


    private void getAllFilesOfDir(File directory) {
        File[] fList = directory.listFiles();
        ArrayList<String> paths = new ArrayList<>();
        if (fList != null)
            for (File file : fList) {
                if (file != null) {
                    if (file.isDirectory()) {
                        getAllFilesOfDir(file);
                    } else {
                        Log.d("path", "File: " + file.getAbsolutePath() + "\n");

                        paths.add(file.getAbsolutePath());
                    }
                }
            }
        singeltonPattern.setBackground_cloud(paths);

    }

    /**
     * Collects the absolute paths of files in a folder into the singleton's birthday cloud list.
     * Every call, nested ones included, stores its own list, and the outermost call stores last.
     */
    private void getOverlaysFilesOfDir(File directory) {
        File[] fList = directory.listFiles();
        ArrayList<String> paths = new ArrayList<>();
        if (fList != null)
            for (File file : fList) {
                if (file != null) {
                    if (file.isDirectory()) {
                        getOverlaysFilesOfDir(file);
                    } else {
                        Log.d("path", "File: " + file.getAbsolutePath() + "\n");

                        paths.add(file.getAbsolutePath());
                    }
                }
            }
        singeltonPattern.setBirthday_cloud(paths);

    }

    /**
     * Paints a texture inside the logo's shape. With exactly four canvas children the target is
     * tv; with more, it is the last ClipArt found counting down from the end; with fewer, nothing
     * happens. The texture is drawn first at 0,0, then the logo with DST_IN keeps texture pixels
     * only where the logo has alpha, so the result has the logo's size and outline. Neither bitmap
     * is scaled.
     */
    public void overlay(Bitmap bitmap) {
        int childCount = pRl.getChildCount();
        int i = 0;
        if (childCount == 4) {
            checkView = 0;
            Bitmap logoBitmap = ((BitmapDrawable) tv.image.getDrawable()).getBitmap();
            // ARGB_4444 stores 4 bits per channel: half the memory of ARGB_8888, with coarser
            // color steps.
            Bitmap masked = Bitmap.createBitmap(logoBitmap.getWidth(), logoBitmap.getHeight(), Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(masked);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // keep the overlay only where the logo is opaque
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(bitmap, 0, 0, null);
            canvas.drawBitmap(logoBitmap, 0, 0, paint);
            paint.setXfermode(null);
            tv.image.setImageBitmap(masked);
        }
        if (pRl.getChildCount() > 4) {
            checkView = 0;
            for (; i < pRl.getChildCount(); i++) {
                // With i at 0 the index equals the child count, for which getChildAt returns null,
                // so the first real check is on the last child.
                if (pRl.getChildAt(pRl.getChildCount() - i) instanceof ClipArt) {
                    clipArt = (ClipArt) pRl.getChildAt(pRl.getChildCount() - i);
                    break;
                }
            }
            // Errors in this branch, such as a drawable that is not a bitmap, are ignored and the
            // logo stays unchanged.
            try {
                Bitmap logoBitmap = ((BitmapDrawable) clipArt.image.getDrawable()).getBitmap();
                result = Bitmap.createBitmap(logoBitmap.getWidth(), logoBitmap.getHeight(), Bitmap.Config.ARGB_4444);
                Canvas canvas = new Canvas(result);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                canvas.drawBitmap(bitmap, 0, 0, null);
                canvas.drawBitmap(logoBitmap, 0, 0, paint);
                paint.setXfermode(null);
                clipArt.image.setImageBitmap(result);
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the canvas reference as the activity is destroyed.
        pRl = null;
        super.onDestroy();
    }

    /**
     * Touch listener for a logo. It passes the event to the gesture detector, switches to logo
     * mode and highlighting, brings the view to the front, and shows the logo grid;
     * MultiTouchListener then handles the move.
     */
    public MultiTouchListener touchMethod() {


        return new MultiTouchListener(this, iv) {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                mGestureDetector.onTouchEvent(event);
                checkView = 0;
                logo_icons.setBackgroundColor(getResources().getColor(R.color.selected_button));
                add_Text.setBackgroundColor(getResources().getColor(R.color.unselected_button));
                Background.setBackgroundColor(getResources().getColor(R.color.unselected_button));
                color_btn.setBackgroundColor(getResources().getColor(R.color.unselected_button));
                overlay_btn.setBackgroundColor(getResources().getColor(R.color.unselected_button));

                RelativeLayout ll = findViewById(R.id.linearlay);
                ll.bringChildToFront(view);
                ((View) view.getParent()).invalidate();
                imageMethod();
                return super.onTouch(view, event);
            }
        };
    }

    /**
     * Shows the logo grid, only in logo mode.
     */
    private void imageMethod() {
        if (checkView == 0) {
            gridView.setVisibility(View.VISIBLE);
            shapes.setVisibility(View.INVISIBLE);
            addTextLayout.setVisibility(View.INVISIBLE);
            edittext = findViewById(R.id.edittextlayout);
            edittext.setVisibility(View.INVISIBLE);
            ScrollView colorPickerScroll = findViewById(R.id.scrolcolorpicker);
            colorPickerScroll.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the background panel and hides the rest.
     */
    private void shapeMethod() {
        gridView.setVisibility(View.INVISIBLE);
        shapes.setVisibility(View.VISIBLE);
        addTextLayout.setVisibility(View.INVISIBLE);
        edittext = findViewById(R.id.edittextlayout);
        edittext.setVisibility(View.INVISIBLE);
        ScrollView colorPickerScroll = findViewById(R.id.scrolcolorpicker);
        colorPickerScroll.setVisibility(View.INVISIBLE);
    }

    /**
     * Touch listener for a text field. It first makes the touched field currentiv, so later style
     * edits go to it; then it brings the field to the front, switches to text mode, sets check to
     * 1, and puts the cursor at the end before MultiTouchListener moves the view. When a company
     * name came with the intent, the cursor stays hidden.
     */
    public MultiTouchListener touchMethod2(final EditText newiv) {

        return new MultiTouchListener(this, newiv) {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                currentiv = newiv;
                mGestureDetector.onTouchEvent(event);
                RelativeLayout ll = findViewById(R.id.linearlay);

                // bringChildToFront moves the view to the last index of the canvas, which the
                // double-tap handler relies on.
                ll.bringChildToFront(view);
                logo_icons.setBackgroundColor(getResources().getColor(R.color.unselected_button));
                add_Text.setBackgroundColor(getResources().getColor(R.color.selected_button));
                Background.setBackgroundColor(getResources().getColor(R.color.unselected_button));
                color_btn.setBackgroundColor(getResources().getColor(R.color.unselected_button));
                overlay_btn.setBackgroundColor(getResources().getColor(R.color.unselected_button));
                checkView = 1;
                ((View) view.getParent()).invalidate();
                if (cname != null) {
                    newiv.setCursorVisible(false);
                }
                check = 1;
                newiv.setSelection(newiv.getText().length());
                return super.onTouch(view, event);
            }
        };
    }

    Button bold, italic, underline;

    /**
     * Wires the bold, italic, underline and border buttons and the logotext watcher, but only when
     * called in text mode. Bold toggles without a snapshot, while italic and underline push one
     * first.
     */
    public void textMethod() {

        if (checkView == 1) {


            bold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (checkView == 1) {
                        ll = findViewById(R.id.linearlay);
                        if (boldset) {
                            currentiv.setTypeface(null, Typeface.NORMAL);
                            boldset = false;
                        } else {
                            currentiv.setTypeface(null, Typeface.BOLD);
                            boldset = true;
                        }
                    }

                }
            });
            italic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (checkView == 1) {
                        ll = findViewById(R.id.linearlay);

                        if (italicset) {
                            CollegviewProperties cpv = new CollegviewProperties(iv.getId(), iv.getCurrentTextColor(),
                                    iv.getTextSize(), iv.getTypeface(), iv.getShadowDy(), shadow, bgimgg.getDrawable(), tv.image.getDrawable(), iv.getAlpha(), false);
                            undo_list.add(cpv);
                            btnUndo.setAlpha(1f);
                            currentiv.setTypeface(null, Typeface.NORMAL);
                            italicset = false;
                        } else {
                            CollegviewProperties cpv = new CollegviewProperties(iv.getId(), iv.getCurrentTextColor(),
                                    iv.getTextSize(), iv.getTypeface(), iv.getShadowDy(), shadow, bgimgg.getDrawable(), tv.image.getDrawable(), 100, false);
                            undo_list.add(cpv);
                            btnUndo.setAlpha(1f);
                            currentiv.setTypeface(null, Typeface.ITALIC);
                            italicset = true;
                        }
                    }
                }
            });
            underline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (checkView == 1) {
                        ll = findViewById(R.id.linearlay);

                        if (underlineset) {
                            CollegviewProperties cpv = new CollegviewProperties(iv.getId(), iv.getCurrentTextColor(),
                                    iv.getTextSize(), iv.getTypeface(), iv.getShadowDy(), shadow, bgimgg.getDrawable(), tv.image.getDrawable(), iv.getAlpha(), false);
                            undo_list.add(cpv);
                            btnUndo.setAlpha(1f);

                            currentiv.setTypeface(null, Typeface.NORMAL);
                            String text_latest = currentiv.getText().toString();
                            currentiv.setText(text_latest);
                            underlineset = false;
                        } else {
                            CollegviewProperties cpv = new CollegviewProperties(iv.getId(), iv.getCurrentTextColor(),
                                    iv.getTextSize(), iv.getTypeface(), iv.getShadowDy(), shadow, bgimgg.getDrawable(), tv.image.getDrawable(), 100, false);
                            undo_list.add(cpv);
                            btnUndo.setAlpha(1f);
                            String text_latest = currentiv.getText().toString();
                            // Underline wraps the text in <u> and parses it with Html.fromHtml, so
                            // any markup characters in the text are parsed too. Removing it sets
                            // the plain string back, which drops all spans.
                            String underlined = "<u>" + text_latest + "</u>";
                            currentiv.setText(Html.fromHtml(underlined));
                            underlineset = true;
                        }
                    }

                }
            });

            gridView.setVisibility(View.INVISIBLE);
            shapes.setVisibility(View.INVISIBLE);
            addTextLayout.setVisibility(View.INVISIBLE);
            edittext = findViewById(R.id.edittextlayout);
            edittext.setVisibility(View.VISIBLE);
            ScrollView colorPickerScroll = findViewById(R.id.scrolcolorpicker);
            colorPickerScroll.setVisibility(View.INVISIBLE);
            EditText editText = findViewById(R.id.logotext);
            editText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ll = findViewById(R.id.linearlay);

                    oldtext = iv.getText().toString();
                }
            });

            editText.clearComposingText();

            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    ll = findViewById(R.id.linearlay);

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    ll = findViewById(R.id.linearlay);
                    oldtext = iv.getText().toString();
                    findViewById(R.id.undo).setEnabled(true);
                    findViewById(R.id.redo).setEnabled(true);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    ll = findViewById(R.id.linearlay);
                    // Copies the typed text into currentiv, so the logotext field drives the
                    // canvas text.
                    currentiv.setText(editable.toString());
                    newtext = editable.toString();
                    findViewById(R.id.undo).setEnabled(true);
                    if (!oldtext.contentEquals("")) {
                        findViewById(R.id.redo).setEnabled(true);
                    }
                }
            };
            if (checkView == 1) {

                editText.addTextChangedListener(textWatcher);

            }


            Button btnborder = findViewById(R.id.border);

            // Toggles a 1 px black stroke background on currentiv and flips the shadow flag that
            // snapshots store.
            btnborder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ll = findViewById(R.id.linearlay);
                    GradientDrawable shape = new GradientDrawable();
                    shape.setCornerRadius(1f);
                    shape.setStroke(1, Color.BLACK);
                    currentiv.setBackground(shape);

                    GradientDrawable shapeFalse = new GradientDrawable();
                    shapeFalse.setCornerRadius(0f);
                    shapeFalse.setStroke(0, 0);
                    if (shadow) {
                        currentiv.setBackground(shapeFalse);
                        shadow = false;
                    } else {
                        currentiv.setBackground(shape);
                        shadow = true;
                    }
                }
            });
        }
    }

    /**
     * Hides currentiv, resets its shadow and colors to black, and sets check to 2, so textMethod2
     * restores iv on the next text tap. Acts only at check 1, so a second call does nothing until
     * then.
     */
    public void delete(View view) {

        if (check == 1) {
            childCountBeforeDelete = ll.getChildCount();

            currentiv.setVisibility(View.INVISIBLE);
            savedTypeface = iv.getTypeface();
            currentiv.setShadowLayer(0, 0, 0, 0);
            currentiv.setTextColor(Color.BLACK);
            currentiv.setHintTextColor(Color.BLACK);

            check = 2;
        }

    }

    /**
     * Touch listener that switches to logo mode and shows the background panel before
     * MultiTouchListener handles the event.
     */
    public MultiTouchListener touchMethod3() {

        return new MultiTouchListener(this, iv) {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                mGestureDetector.onTouchEvent(event);
                checkView = 0;
                shapeMethod();
                return super.onTouch(view, event);
            }
        };
    }

    /**
     * Created in onCreate; the touch listeners feed it every event.
     */
    private GestureDetector mGestureDetector;


    /* !Double Tap on Background Detector */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Returning true from onDown lets the detector keep following the gesture, so double taps
         * are reported.
         */
        @Override
        public boolean onDown(MotionEvent event) {

            return true;
        }


        @Override
        public boolean onDoubleTap(MotionEvent e) {

            Log.d("Double Tap", "Tapped at: (" + e.getX() + "," + e.getY() + ")");

            // In logo mode, the last canvas child becomes tv. Touch listeners bring the touched
            // view to the front, so this is normally the view just tapped; the cast needs it to be
            // a ClipArt.
            if (checkView == 0) {

                RelativeLayout pRl = findViewById(R.id.linearlay);
                tv = (ClipArt) pRl.getChildAt(pRl.getChildCount() - 1);

            }
            return true;
        }

    }

    /**
     * Connects the drawer toggle to the drawer layout with open and close description strings.
     */
    private void setupDrawer() {
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
                R.string.opendrawer, R.string.closedrawer);

        drawerLayout.setDrawerListener(drawerToggle);
    }

    /**
     * Opens the start drawer when it is closed and closes it when it is visible; reached from the
     * home menu item.
     */
    private void toggleDrawer() {
        if (drawerLayout.isDrawerVisible(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            drawerLayout.openDrawer(Gravity.START);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Calling syncState after restore keeps the toggle's icon in step with the drawer.
        drawerToggle.syncState();
    }

    /**
     * Back asks for confirmation: Yes finishes and clears pRl, and No only closes the dialog.
     */
    @Override
    public void onBackPressed() {
        new android.support.v7.app.AlertDialog.Builder(this)
                .setMessage("Are you sure you want to exit current logo?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        finish();
                        pRl = null;


                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    /**
     * Activity-wide click callback; shows a fixed toast.
     */
    @Override
    public void onClick(View view) {
        Toast.makeText(this, R.string.sheet_item_pressed, Toast.LENGTH_SHORT).show();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item is handled here, by toggling the drawer; other items go to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                toggleDrawer();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public void setBackground(View view) {

    }

    /**
     * Gray multiply tint on the logo: progress p gives rgb(p, p, p), so 255 leaves colors
     * unchanged and 128 roughly halves each channel. mutate keeps the filter off other users of
     * the same drawable state. The progress also stays in colorValue.
     */
    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, boolean fromUser) {

        colorValue = progress;
        tv.image.getDrawable().mutate()
                .setColorFilter(Color.rgb(colorValue, colorValue, colorValue), PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Pulls a dragged view back toward the screen using its on-screen position. Right edge: past
     * width minus half the view, x becomes width minus the view width, so on a 1080 px screen a
     * 200 px view at x 1000 moves to 880. Top and bottom limits depend on mode: logo mode uses y
     * 80 and height minus view minus 100, and text mode uses 40 and height minus view minus 200.
     */
    public void resetXY(View view) {
        int[] location = {0, 0};
        view.getLocationOnScreen(location);

        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        height = metrics.heightPixels;
        width = metrics.widthPixels;

        if (location[0] > width - view.getWidth() / 2) {
            view.setX(width - view.getWidth());
        }
        if (location[0] < width - width - view.getWidth() / 1.5) {

            // width - width is 0, so these are offsets from the left edge; the view moves to minus
            // 1/60 of its width in integer division once it lies more than two thirds off screen.
            view.setX(width - width - view.getWidth() / 60);
        }
        if (checkView == 0) {
            if (location[1] < view.getHeight() / 1.5) {

                view.setY(80);
            }
        }
        if (checkView == 1) {
            if (location[1] < view.getHeight()) {

                view.setY(40);
            }
        }

        if (checkView == 1) {
            if (location[1] > height - view.getHeight() - 50) {

                view.setY(height - view.getHeight() - 200);
            }
        }
        if (checkView == 0) {
            if (location[1] > height - view.getHeight()) {
                view.setY(height - view.getHeight() - 100);
            }
        }

    }

    public void getFromSdcard() {
        File file = new File(android.os.Environment.getExternalStorageDirectory().getAbsolutePath(), "LogoMakerWebIcons/android");

        if (file.isDirectory()) {
            listFile = file.listFiles();

            String TotalNumberOfFile = String.valueOf(listFile.length);
            Toast.makeText(this, TotalNumberOfFile, Toast.LENGTH_SHORT).show();
            for (int i = 0; i < listFile.length; i++) {
                sdcardPaths.add(listFile[i].getAbsolutePath());
            }
        }
    }

    /**
     * True only when an active network exists and reports itself connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        return isConnected;

    }

    private void gridViewSetting(GridView gridview) {
        int size = SingeltonPattern.getInstance().getLogoTypeArray().size();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int totalWidth = (int) (size * 200 * dm.density);
        gridview.setLayoutParams(new LinearLayout.LayoutParams(totalWidth, LinearLayout.LayoutParams.MATCH_PARENT));
        gridview.setColumnWidth(200);
        gridview.setHorizontalSpacing(2);
        gridview.setStretchMode(GridView.STRETCH_SPACING);
        gridview.setNumColumns(size);
    }

    /**
     * Resets the undo and redo views, rebuilds the font list, and shows the text panel. With check
     * at 2, it brings iv back with a hint, black text, face1, centered 22 sp text and the size
     * slider at 2; otherwise it calls addText, which creates fields only when check is 0.
     */
    public void textMethod2() {
        findViewById(R.id.undo).setEnabled(false);
        findViewById(R.id.redo).setEnabled(false);
        setfontstyle();
        if (check == 2) {
            iv.setVisibility(View.VISIBLE);
            iv.setHint("Double Tap Here to Add text");
            iv.setTextColor(Color.BLACK);
            iv.setTypeface(face1);
            // Only moves the thumb: the size listener acts on a user's drag alone. iv gets 22 sp
            // two lines later.
            seek.setProgress(2);
            iv.setCursorVisible(false);
            iv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            iv.setGravity(Gravity.CENTER);
        } else {
            addText();
        }
        shapes.setVisibility(View.INVISIBLE);
        addTextLayout.setVisibility(View.INVISIBLE);
        edittext = findViewById(R.id.edittextlayout);
        edittext.setVisibility(View.VISIBLE);
        ScrollView colorPickerScroll = findViewById(R.id.scrolcolorpicker);
        colorPickerScroll.setVisibility(View.INVISIBLE);
    }

    /**
     * Calls disableAll on every ClipArt child of the canvas. The loop runs one past the last
     * index, where getChildAt returns null and the instanceof test skips it.
     */
    public void disableall() {
        for (int i = 0; i < pRl.getChildCount() + 1; i++) {
            if (pRl.getChildAt(i) instanceof ClipArt) {
                ((ClipArt) pRl.getChildAt(i)).disableAll();
            }
        }
    }

    /**
     * Same exit confirmation as the back button, for a layout button; Yes only finishes.
     */
    public void goback(View view) {
        new android.support.v7.app.AlertDialog.Builder(this)
                .setMessage("Are you sure you want to exit current logo?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    /**
     * Drop-shadow toggle for currentiv, after a snapshot. On means blur 10 with offset -5, 5 in
     * black; off clears the layer. dropShadowOn records which state is on.
     */
    public void shadow(View view) {
        if (dropShadowOn) {
            CollegviewProperties cpv = new CollegviewProperties(iv.getId(), iv.getCurrentTextColor(),
                    iv.getTextSize(), iv.getTypeface(), iv.getShadowDy(), shadow, bgimgg.getDrawable(), tv.image.getDrawable(), iv.getAlpha(), false);
            undo_list.add(cpv);
            btnUndo.setAlpha(1f);
            currentiv.setShadowLayer(0, 0, 0, 0);
            dropShadowOn = false;
        } else {
            CollegviewProperties cpv = new CollegviewProperties(iv.getId(), iv.getCurrentTextColor(),
                    iv.getTextSize(), iv.getTypeface(), iv.getShadowDy(), shadow, bgimgg.getDrawable(), tv.image.getDrawable(), 100, false);
            undo_list.add(cpv);
            btnUndo.setAlpha(1f);
            currentiv.setShadowLayer(10, -5, 5, Color.BLACK);
            dropShadowOn = true;
        }
    }

    /**
     * Same masking as overlay(Bitmap), but the texture is a drawable resource such as one of
     * solidColorDrawables, decoded on every call. The four-child and more-than-four rules are the
     * same, and this version has no try block.
     */
    public void solidOverlay(int resId) {
        int childCount = pRl.getChildCount();
        int i = 0;
        if (childCount == 4) {
            checkView = 0;
            Bitmap colorBitmap = BitmapFactory.decodeResource(getResources(), resId);
            Bitmap logoBitmap = ((BitmapDrawable) tv.image.getDrawable()).getBitmap();
            Bitmap masked = Bitmap.createBitmap(logoBitmap.getWidth(), logoBitmap.getHeight(), Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(masked);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // keep the color only where the logo is opaque
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(colorBitmap, 0, 0, null);
            canvas.drawBitmap(logoBitmap, 0, 0, paint);
            paint.setXfermode(null);
            tv.image.setImageBitmap(masked);
        }
        if (pRl.getChildCount() > 4) {
            checkView = 0;
            for (; i < pRl.getChildCount(); i++) {
                if (pRl.getChildAt(pRl.getChildCount() - i) instanceof ClipArt) {
                    clipArt = (ClipArt) pRl.getChildAt(pRl.getChildCount() - i);
                    break;
                }
            }
            Bitmap colorBitmap = BitmapFactory.decodeResource(getResources(), resId);
            Bitmap logoBitmap = ((BitmapDrawable) clipArt.image.getDrawable()).getBitmap();
            Bitmap masked = Bitmap.createBitmap(logoBitmap.getWidth(), logoBitmap.getHeight(), Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(masked);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(colorBitmap, 0, 0, null);
            canvas.drawBitmap(logoBitmap, 0, 0, paint);
            paint.setXfermode(null);
            clipArt.image.setImageBitmap(masked);
        }
    }

    ArrayList<TextViewState> tvStatesUnused;
    Typeface savedTypeface;

    /**
     * Asks the runtime to run pending finalizers and a garbage collection; the runtime may treat
     * both as hints.
     */
    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();

    }

    /**
     * Takes no action; purchase state is read through isPurchased whenever a premium cell is
     * tapped.
     */
    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {

    }

    @Override
    public void onBillingInitialized() {

    }

    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {

    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    /**
     * Returns false so the event is not consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * Text view drawn as a filled circle with a ring, used for the color swatches. The ring is a
     * full-radius circle in strokeColor with a solidColor circle strokeWidth smaller on top, and
     * the text is drawn last.
     */
    @SuppressLint("AppCompatCustomView")
    public class CircularTextView extends TextView {

        int strokeColor;
        int solidColor;
        private float strokeWidth;

        public CircularTextView(Context context) {
            super(context);
        }

        public CircularTextView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public CircularTextView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        @Override
        public void draw(Canvas canvas) {
            Paint circlePaint2 = new Paint();
            circlePaint2.setColor(solidColor);
            circlePaint2.setFlags(Paint.ANTI_ALIAS_FLAG);

            Paint circlePaint = new Paint();
            circlePaint.setColor(strokeColor);
            circlePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

            int h = this.getHeight();
            int w = this.getWidth();

            // The diameter is the larger side, so 60 by 60 px gives radius 30; with a 2 px stroke,
            // the inner circle has radius 28 and the ring is 2 px wide. The view is set square to
            // that diameter on every draw.
            int diameter = (h > w ? h : w);
            int radius = (diameter / 2);

            this.setHeight(diameter);
            this.setWidth(diameter);

            canvas.drawCircle(radius, radius, radius, circlePaint);
            canvas.drawCircle(radius, radius, radius - strokeWidth, circlePaint2);

            super.draw(canvas);
        }

        /**
         * Converts dp to pixels by screen density, so 1 dp at density 2.0 gives 2 px.
         */
        public void setStrokeWidth(int dp) {
            float scale = getContext().getResources().getDisplayMetrics().density;
            strokeWidth = dp * scale;
        }

        /**
         * Color.parseColor accepts forms like "#ffffff" and throws IllegalArgumentException for a
         * string it cannot read.
         */
        public void setStrokeColor(String color) {
            strokeColor = Color.parseColor(color);
        }

        public void setSolidColor(String color) {
            solidColor = Color.parseColor(color);
        }
    }
}
