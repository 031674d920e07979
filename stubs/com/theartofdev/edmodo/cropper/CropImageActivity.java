// Stand-in for the Android Image Cropper library's crop screen: shows the image of the Intent's
// URI in a CropImageView with a "Crop" button, saves the crop as a PNG in the cache folder and
// returns its Uri in a CropImage.ActivityResult (the library is not available from any registry
// here).
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Decodes the Intent's image and, if that fails, returns the error code at once; otherwise the
 * user drags a crop window, and the button writes the cut-out to a new cache file and returns its
 * file Uri through finishWith.
 */
public class CropImageActivity extends Activity {
    private CropImageView cropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap bitmap;
        try {
            bitmap = loadBitmap(getIntent().getData());
        } catch (Exception e) {
            finishWith(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, new CropImage.ActivityResult(null, e));
            return;
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        cropImageView = new CropImageView(this);
        String guidelines = getIntent().getStringExtra(CropImage.EXTRA_GUIDELINES);
        if (guidelines != null) {
            cropImageView.setGuidelines(CropImageView.Guidelines.valueOf(guidelines));
        }
        cropImageView.setImageBitmap(bitmap);
        root.addView(cropImageView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button cropButton = new Button(this);
        cropButton.setText("Crop");
        cropButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCropAndFinish();
            }
        });
        root.addView(cropButton, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private Bitmap loadBitmap(Uri uri) throws IOException {
        if (uri == null) {
            throw new IOException("No image URI given");
        }
        // A bare path (no scheme) is read as a file; anything else goes through the resolver.
        InputStream in = uri.getScheme() == null
                ? new FileInputStream(uri.getPath())
                : getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("Not a readable image: " + uri);
            }
            return bitmap;
        } finally {
            in.close();
        }
    }

    private void saveCropAndFinish() {
        File file = new File(getCacheDir(), "cropped-" + System.currentTimeMillis() + ".png");
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                // Writes lossless PNG, whereas the library's default output is JPEG at quality 90.
                cropImageView.getCroppedImage().compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            finishWith(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, new CropImage.ActivityResult(null, e));
            return;
        }
        finishWith(RESULT_OK, new CropImage.ActivityResult(Uri.fromFile(file), null));
    }

    private void finishWith(int resultCode, CropImage.ActivityResult result) {
        Intent data = new Intent();
        data.putExtra(CropImage.EXTRA_RESULT, result);
        setResult(resultCode, data);
        finish();
    }
}
