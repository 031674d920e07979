/*
 * Checks that the gallery screen lists the PNG files saved in LogosByLogoMaker000 and nothing
 * else. openGallery builds the screen and settles so its loader can fill the grid.
 */
package com.example.yasir.logomakerwithcollageview;

import android.graphics.Bitmap;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Native graphics makes compress and decode produce real images, which the cells need to hold a
 * drawable.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryViewTest {

    @Before
    public void setUp() {
        Device.setUp();
    }

    private static GridView openGallery() {
        GalleryViewActivity gallery = Robolectric.buildActivity(GalleryViewActivity.class).setup().get();
        Device.settle(800);
        return gallery.findViewById(R.id.gallery_grid);
    }

    @Test
    public void theGalleryListsTheSavedPngsAndIsEmptyBeforeTheFirstSave() throws Exception {
        // Before the folder exists the grid is empty rather than failing.
        assertEquals(0, openGallery().getAdapter().getCount());

        File folder = new File(Device.STORAGE, "LogosByLogoMaker000");
        folder.mkdirs();
        // notes.txt holds PNG bytes too, so only its name keeps it out: 3 files, 2 cells.
        for (String name : new String[]{"Logo-1.png", "Logo-2.png", "notes.txt"}) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        GridView grid = openGallery();
        assertEquals(2, grid.getAdapter().getCount());
        for (int cell = 0; cell < 2; cell++) {
            // Each grid child is itself an ImageView.
            assertNotNull("cell " + cell, ((ImageView) grid.getChildAt(cell)).getDrawable());
        }
    }
}
