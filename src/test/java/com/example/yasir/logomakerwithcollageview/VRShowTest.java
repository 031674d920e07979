/*
 * Tests the VR preview (VRShowActivity) with Robolectric. The preview puts a sticker picture over
 * a background picture, both written as solid-colour PNGs and passed as file URIs. Touch tests
 * build raw single- and multi-pointer MotionEvents to drag and pinch the sticker. Other tests
 * cover a two-click crop-then-save that writes a PNG and opens the gallery, a save that fails, and
 * camera, gallery and crop results that replace the background.
 */
package com.example.yasir.logomakerwithcollageview;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.example.yasir.logomakerwithcollageview.VRFeature.VRShowActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VRShowTest {

    @Before
    public void setUp() {
        Device.setUp();
    }

    private static File picture(File file, int width, int height, int color) throws Exception {
        // ARGB_8888 with eraseColor gives a picture of one solid colour at exactly the requested
        // size.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect, and the decoded file keeps the
            // given width and height.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The preview of a 60x60 sticker over a 40x30 background. */
    private VRShowActivity open() throws Exception {
        // Both pictures are passed as file URI strings, the sticker under "uri" and the background
        // under "mainBackground".
        Intent intent = new Intent().putExtra("uri", Uri.fromFile(picture(new File(Device.STORAGE, "sticker.png"), 60, 60, Color.RED)).toString())
                .putExtra("mainBackground", Uri.fromFile(picture(new File(Device.STORAGE, "background.png"), 40, 30, Color.BLUE)).toString());
        VRShowActivity preview = Robolectric.buildActivity(VRShowActivity.class, intent).setup().get();
        Device.settle(200);
        return preview;
    }

    private static int backgroundWidth(Activity preview) {
        // The intrinsic width shows which picture ivMain holds: 40 for the opening background and
        // 64 after a result loads a new one.
        return ((ImageView) preview.findViewById(R.id.ivMain)).getDrawable().getIntrinsicWidth();
    }

    private static void touch(View view, int action, float... xy) {
        // xy holds one x,y pair per pointer; an odd trailing value is dropped by the integer
        // division.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids run from 0 to count-1, so each pointer's id equals its index.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same, with no meta or button state and a precision of
        // 1; dispatchTouchEvent delivers the event the way a real touch would.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void theStickerShowsOverTheBackgroundAndMovesAndScalesUnderTheFingers() throws Exception {
        VRShowActivity preview = open();
        ImageView sticker = preview.findViewById(R.id.image1);
        assertEquals(60, sticker.getDrawable().getIntrinsicWidth());
        assertEquals(40, backgroundWidth(preview));

        float x = sticker.getX(), y = sticker.getY();
        touch(sticker, MotionEvent.ACTION_DOWN, 10, 10);
        // Moving from (10,10) to (60,40) is a move of 50 across and 30 down, which the sticker's
        // position must follow.
        touch(sticker, MotionEvent.ACTION_MOVE, 60, 40);
        touch(sticker, MotionEvent.ACTION_UP, 60, 40);
        assertEquals(x + 50, sticker.getX(), 0.01);
        assertEquals(y + 30, sticker.getY(), 0.01);

        touch(sticker, MotionEvent.ACTION_DOWN, 0, 0);
        // A second pointer goes down at index 1, at (100,0), so the two fingers start 100 apart.
        touch(sticker, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0, 100, 0);
        // Spreading them to 200 apart doubles the distance, so a scale of 2 is expected.
        touch(sticker, MotionEvent.ACTION_MOVE, 0, 0, 200, 0);
        assertEquals(2, sticker.getScaleX(), 0.01);
        assertEquals(2, sticker.getScaleY(), 0.01);
    }

    @Test
    public void cropThenSaveWritesThePreviewAsAPngAndOpensTheGallery() throws Exception {
        VRShowActivity preview = open();
        View scene = preview.findViewById(R.id.rvMain);
        preview.findViewById(R.id.btnCrop).performClick();
        assertEquals(View.VISIBLE, preview.findViewById(R.id.cropImageView).getVisibility());
        // INVISIBLE, not GONE, keeps the scene's laid-out size, which the saved PNG is compared
        // against below.
        assertEquals(View.INVISIBLE, scene.getVisibility());

        // The second click on the same button saves.
        preview.findViewById(R.id.btnCrop).performClick();
        // The folder must hold exactly one file, the PNG written by this save.
        File[] saved = new File(Device.STORAGE, "LogosByLogoMaker000").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(scene.getWidth(), png.getWidth());
        assertEquals(scene.getHeight(), png.getHeight());
        assertEquals(GalleryViewActivity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
        assertTrue(preview.isFinishing());
    }

    @Test
    public void aSaveThatCannotWriteStaysAndSaysSo() throws Exception {
        VRShowActivity preview = open();
        // A plain file with the folder's name stops the folder from being created; createNewFile
        // returns false if the name is already taken, so the assertion checks this setup.
        assertTrue("storage with no room for the folder", new File(Device.STORAGE, "LogosByLogoMaker000").createNewFile());
        preview.findViewById(R.id.btnCrop).performClick();
        preview.findViewById(R.id.btnCrop).performClick();
        assertEquals("Unable to save the logo. Please try again", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(preview).getNextStartedActivity());
        assertFalse(preview.isFinishing());
    }

    @Test
    public void theCameraGalleryAndCropResultsLoadTheBackground() throws Exception {
        // Each request code gets a new preview that starts from the 40-wide background.
        for (int requestCode = 1; requestCode <= 3; requestCode++) {
            VRShowActivity preview = open();
            // Granting CAMERA through the permission result makes the preview start the capture
            // intent that gives the output file's path.
            preview.onRequestPermissionsResult(VRShowActivity.REQUEST_EXTERNAL_PERMISSION_CODE,
                    new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
            Intent camera = shadowOf(preview).getNextStartedActivityForResult().intent;
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
            File temp = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());

            Intent data = null;
            // Code 2 gets its picture through the result's data URI; codes 1 and 3 get it written
            // to the capture output file, with null data.
            if (requestCode == 2) {
                data = new Intent().setData(Uri.fromFile(picture(new File(Device.STORAGE, "picked.png"), 64, 48, Color.GREEN)));
            } else {
                picture(temp, 64, 48, Color.GREEN);
            }
            shadowOf(preview).callOnActivityResult(requestCode, Activity.RESULT_OK, data);
            // 64 differs from the opening width of 40, so a match shows the new picture was
            // loaded; the message names the failing code.
            assertEquals("result " + requestCode, 64, backgroundWidth(preview));
        }
    }
}
