/*
 * Checks the path from the front screen into the category pages and what a page shows there. The
 * Create new container only asks for write storage while the grant is missing, and opens the pager
 * once it is given. The pager's current page lists its bundled logos, then the downloaded files,
 * then a download cell, with a lock on each downloaded cell. A locked logo opens the editor only
 * when PrefManager holds free uses under the shown page's category name. Helpers copy bundled
 * asset packs into the hidden folder a page reads and find the fragment behind the pager's current
 * item.
 */
package com.example.yasir.logomakerwithcollageview;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import fragments.GeneralFragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CreateNewTest {
    @Before
    public void setUp() {
        // Device.setUp empties storage and grants storage and camera permissions, so a test that
        // needs a denial revokes the permission itself.
        Device.setUp();
    }

    @Test
    public void createNewAsksForStorageUntilItIsGrantedThenOpensTheCategoryPages() {
        Application app = RuntimeEnvironment.getApplication();
        // The denial is set before the front screen is built, so the first click finds the
        // permission missing.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FrontActivity front = Robolectric.buildActivity(FrontActivity.class).setup().get();
        // The click goes to the parent of the createText label, the container that carries the
        // click handler.
        View createNew = (View) front.findViewById(R.id.createText).getParent();

        createNew.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(front).getLastRequestedPermission();
        // The request must carry code 102 and name the write permission alone.
        assertEquals(102, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // While the grant is missing the click only asks; startedPage passes over the permission
        // screen and finds no category pages.
        assertNull(startedPage(front));

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        createNew.performClick();
        assertNotNull(startedPage(front));
    }

    /** The category pages, if the front screen opened them (permission requests open a screen too). */
    private static Intent startedPage(FrontActivity front) {
        // Each getNextStartedActivity call removes the intent it returns, so this loop consumes
        // the queue up to the match and a later call sees only screens started after it.
        for (Intent next; (next = shadowOf(front).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(viewpager.class.getName())) {
                return next;
            }
        }
        return null;
    }

    /** The files FrontActivity copies for the category: 1.png, 2.png, 3.png. */
    private void copyBundledFiles(String asset, String category) throws Exception {
        // Files land in a dot-prefixed folder named after the category; Files.copy throws if a
        // file is already there, which the emptied storage from setUp prevents.
        File folder = new File(Device.STORAGE, "LOGO/." + category);
        folder.mkdirs();
        for (String name : RuntimeEnvironment.getApplication().getAssets().list(asset)) {
            try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(asset + "/" + name)) {
                Files.copy(in, new File(folder, name).toPath());
            }
        }
    }

    private GridView shownGrid(viewpager pages) {
        return fragmentOf(pages).getView().findViewById(R.id.gridview1);
    }

    private static GeneralFragment fragmentOf(viewpager pages) {
        // The category comes from FOLDERS at the pager's current index, and the fragment is
        // matched by its foldername.
        String category = viewpager.FOLDERS[((ViewPager) pages.findViewById(R.id.pager)).getCurrentItem()];
        for (Fragment fragment : pages.getSupportFragmentManager().getFragments()) {
            // Every fragment in the manager is cast to GeneralFragment, so one of another type
            // ends the test with ClassCastException.
            if (category.equals(((GeneralFragment) fragment).foldername)) {
                return (GeneralFragment) fragment;
            }
        }
        throw new AssertionError("no page for " + category);
    }

    private static int visibility(GridView grid, int cell, int id) {
        // getChildAt(cell) equals adapter position only while every cell is laid out, which the
        // test asserts before relying on it.
        return grid.getChildAt(cell).findViewById(id).getVisibility();
    }

    @Test
    public void aPageShowsItsLogosFreeOnesOpenTheEditorPremiumOnesAskAndTheShownPageIsStored() throws Exception {
        copyBundledFiles("LOCALBUISNESS", "BUSINESS");
        copyBundledFiles("LOCALFOODANDDRINK", "FOODANDDRINK");
        viewpager pages = Robolectric.buildActivity(viewpager.class).setup().get();
        Device.settle(1500);
        // 20 pages, one per category.
        assertEquals(20, ((ViewPager) pages.findViewById(R.id.pager)).getAdapter().getCount());

        GridView grid = shownGrid(pages);
        int bundled = pages.getResources().getStringArray(R.array.BUSINESS).length;
        // The three copied files plus the download cell add 4; with four bundled logos the grid
        // has 8 cells.
        assertEquals("bundled logos, the files, then the download cell last", bundled + 4, grid.getAdapter().getCount());
        assertEquals(grid.getAdapter().getCount(), grid.getChildCount());
        for (int cell = 0; cell < grid.getChildCount(); cell++) {
            assertNotNull("cell " + cell, ((ImageView) grid.getChildAt(cell).findViewById(R.id.thumb)).getDrawable());
            // Only the downloaded cells are locked: with four bundled logos, cells 4, 5 and 6 show
            // the lock while cells 0 to 3 and the download cell 7 do not.
            assertEquals("lock on cell " + cell, cell >= bundled && cell < grid.getChildCount() - 1 ? View.VISIBLE : View.INVISIBLE,
                    visibility(grid, cell, R.id.lock));
        }

        assertEquals("the page lists its files", 3, SingeltonPattern.getInstance().getAlpha_numerics_cloud().size());
        // A bundled cell opens the editor at once, passing its position and the page's category.
        grid.getChildAt(1).performClick();
        Intent editor = shadowOf(pages).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(1, editor.getIntExtra("position", -1));
        assertEquals("BUSINESS", editor.getStringExtra("name"));

        // The first downloaded cell is premium: it shows the purchase dialog and starts nothing.
        grid.getChildAt(bundled).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        assertEquals("PURCHASE", ask.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Skip", ask.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertNull("locked for an unpaid user", shadowOf(pages).getNextStartedActivity());
        ask.dismiss();
        // A rewarded video rebuilds the grid; the premium logo stays premium.
        fragmentOf(pages).gridFunc();
        Device.settle(500);
        grid.getChildAt(bundled).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf(pages).getNextStartedActivity());

        ((ViewPager) pages.findViewById(R.id.pager)).setCurrentItem(1);
        // Turning the pager records the shown page as tab position 1 in the singleton.
        Device.settle(1000);
        assertEquals(1, SingeltonPattern.getInstance().getTab_position());

        // free premium uses for this category, kept under its name as the editor keeps them
        PrefManager.setno_of_freepremiumlogo(pages, "FOODANDDRINK", 5);
        // The grid is looked up again because the shown page changed; with five free uses the same
        // premium position opens the editor for FOODANDDRINK.
        shownGrid(pages).getChildAt(bundled).performClick();
        editor = shadowOf(pages).getNextStartedActivity();
        assertNotNull("free uses of the shown category open its premium logo", editor);
        assertEquals("FOODANDDRINK", editor.getStringExtra("name"));
        assertEquals(bundled, editor.getIntExtra("position", -1));
    }
}
