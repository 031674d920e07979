/*
 * Composites a sticker over a background image, both given as URI strings in the intent, and saves
 * a cropped copy as a PNG. The first press of the crop button snapshots the rvMain layout into a
 * CropImageView and hides the layout; the second press calls saveImage, which writes the crop to
 * LogosByLogoMaker000 on external storage, asks the media scanner to index it and opens
 * GalleryViewActivity. If read permission is still needed, saveImage asks for it and
 * onRequestPermissionsResult repeats the save on grant. onActivityResult loads camera or gallery
 * results from Croperino's temp file into the background view.
 */
package com.example.yasir.logomakerwithcollageview.VRFeature;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.example.yasir.logomakerwithcollageview.GalleryViewActivity;
import com.example.yasir.logomakerwithcollageview.MultiTouchListener;
import com.example.yasir.logomakerwithcollageview.R;
import com.mikelau.croperino.Croperino;
import com.mikelau.croperino.CroperinoConfig;
import com.mikelau.croperino.CroperinoFileUtil;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class VRShowActivity extends AppCompatActivity {
    /**
     * Permission request code whose grant opens the camera through Croperino.
     */
    public static final int REQUEST_EXTERNAL_PERMISSION_CODE = 666;
    ImageView btnBack;
    ImageView btnCrop;
    ImageView ivMain;
    CropImageView cropImageView;
    RelativeLayout rvMain;
    /**
     * False until the first crop press; it decides whether the button snapshots or saves.
     */
    boolean cropped = false;
    ImageView sticker;
    /**
     * Holds the saved file's URI while storage permission is requested.
     */
    private Uri mCropImageUri;
    boolean camera = true;

    File sdCard = Environment.getExternalStorageDirectory();
    /**
     * The timestamp is fixed when the activity is created; saveImage names the written file with a
     * fresh timestamp instead.
     */
    String fname = "Logo-" + System.currentTimeMillis() + ".PNG";
    File dir = new File(sdCard.getAbsolutePath() + "/LogosByLogoMaker000");
    String imageUri2 = "file:///sdcard/LogosByLogoMaker000/" + fname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vrshow);
        ivMain = findViewById(R.id.ivMain);
        cropImageView = findViewById(R.id.cropImageView);
        sticker = findViewById(R.id.image1);
        rvMain = findViewById(R.id.rvMain);

        btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The qualified super call is needed inside the anonymous listener to reach the
                // activity's own back handling.
                VRShowActivity.super.onBackPressed();
            }
        });

        btnCrop = findViewById(R.id.btnCrop);
        btnCrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!cropped) {
                    cropImageView.setVisibility(View.VISIBLE);
                    btnCrop.setImageResource(R.drawable.save);
                    // The drawing cache is enabled just long enough to copy what rvMain shows into
                    // a bitmap for cropping.
                    ViewGroup viewGroup = findViewById(R.id.rvMain);
                    viewGroup.setDrawingCacheEnabled(true);
                    Bitmap b = Bitmap.createBitmap(viewGroup.getDrawingCache());
                    viewGroup.setDrawingCacheEnabled(false);
                    cropImageView.setImageBitmap(b);
                    // Hiding the layout leaves only the crop view on screen, and the flag makes
                    // the next press save.
                    findViewById(R.id.rvMain).setVisibility(View.INVISIBLE);
                    cropped = true;
                } else {
                    saveImage();
                }
            }
        });


        Uri frameUri = Uri.parse(getIntent().getStringExtra("uri"));
        if (frameUri!=null){
            sticker.setImageURI(frameUri);
        }

        Uri mainbackground = Uri.parse(getIntent().getStringExtra("mainBackground"));
        if (mainbackground!=null){
            ivMain.setImageURI(mainbackground);
        }

        sticker.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        // A view keeps one touch listener, so this MultiTouchListener replaces the one set just
        // above and receives the sticker's touches.
        sticker.setOnTouchListener(new MultiTouchListener());
    }
    /**
     * Writes the crop view's current crop as a PNG, creating the folder if needed, then either
     * requests storage permission and stays, or scans the file and moves on to the gallery.
     */
    public void saveImage() {
        File pictureFile = new File(dir, fname);
        ViewGroup viewGroup = findViewById(R.id.rvMain);
        viewGroup.setDrawingCacheEnabled(true);
        // getCroppedImage returns the area inside the crop window of the snapshot set on the first
        // press.
        Bitmap b = cropImageView.getCroppedImage();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {

            FileOutputStream ostream;
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // A new timestamp here gives each save its own file rather than reusing fname.
            pictureFile = new File(Environment.getExternalStorageDirectory().toString()+ "/LogosByLogoMaker000/", "Logo-" + System.currentTimeMillis() + ".png");


            ostream = new FileOutputStream(pictureFile);
            b.compress(Bitmap.CompressFormat.PNG, 100, ostream);
            try {
                ostream.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                ostream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }


        } catch (FileNotFoundException e) {

            e.printStackTrace();
        }
        // The bitmap is also encoded into memory, and those bytes are written over the same file
        // in a second pass.
        b.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        try {
            pictureFile.createNewFile();
            try (FileOutputStream fos = new FileOutputStream(pictureFile)) {
                fos.write(bytes.toByteArray());
                fos.flush();
            }
        } catch (Exception error) {
            error.printStackTrace();
        }


        Uri imageUri = Uri.fromFile(pictureFile);
        // Without read permission only the request is sent and the screen stays; its grant, code
        // 0 below, saves again.
        if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
            // Request permissions
            mCropImageUri = imageUri;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            }
            return;
        } else {
            // Nothing was written: the screen stays so the user can try again.
            if (pictureFile.length() == 0) {
                Toast.makeText(this, "Unable to save the logo. Please try again", Toast.LENGTH_LONG).show();
                return;
            }
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(imageUri);
            // The broadcast asks the media scanner to index the new file so gallery apps can list
            // it.
            sendBroadcast(mediaScanIntent);

        }
        startActivity(new Intent(this, GalleryViewActivity.class));
        // The activity is finished so that Back from the gallery does not return to this editor.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // handle result of camera, gallery and crop
        switch (requestCode) {
            // Cases 1 and 3 read the image already in Croperino's temp file; case 2 first copies
            // the gallery pick into it with newGalleryFile. Results other than OK leave the
            // background unchanged.
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    Uri photoUri = Uri.fromFile(CroperinoFileUtil.getmFileTemp());
                    ivMain.setImageURI(photoUri);
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    CroperinoFileUtil.newGalleryFile(data, this);
                    Uri photoUri = Uri.fromFile(CroperinoFileUtil.getmFileTemp());
                    ivMain.setImageURI(photoUri);
                }
                break;
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    Uri photoUri = Uri.fromFile(CroperinoFileUtil.getmFileTemp());
                    ivMain.setImageURI(photoUri);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                // The storage asked for by saveImage is granted: the save is made again.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveImage();
                }
                break;
            // Only the first grant result is checked; on grant, Croperino is configured with a
            // timestamped JPEG name and its folders, and its camera is opened, with any failure
            // logged.
            case REQUEST_EXTERNAL_PERMISSION_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Open up the Camera
                    CroperinoConfig config = new CroperinoConfig("IMG_" + System.currentTimeMillis() + ".jpg", "/ExampleUser/Pictures", "/sdcard/ExampleUser/Pictures");
                    CroperinoFileUtil.verifyStoragePermissions(this);
                    CroperinoFileUtil.setupDirectory(this);
                    try {
                        Croperino.prepareCamera(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(this, "Write External Storage Permission Denied.", Toast.LENGTH_SHORT).show();
                }
        }
    }
}
