/*
 * Checks the front screen's start-up: its storage request, the copy of each bundled asset pack
 * into the hidden LOGO folder its page reads, what a denial shows, the downloader fragment after
 * recreation, and the exit dialog behind back. launch builds and settles the screen, and
 * Device.answerPermissionRequest grants its newest request through onRequestPermissionsResult,
 * after which the copying is checked.
 */
package com.example.yasir.logomakerwithcollageview;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;


import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FrontActivityTest {
    @Before
    public void setUp() {
        Device.setUp();
    }

    private FrontActivity launch() {
        FrontActivity front = Robolectric.buildActivity(FrontActivity.class).setup().get();
        // 300 ms gives the screen time to make its permission request before a test answers it.
        Device.settle(300);
        return front;
    }

    @Test
    public void theStorageGrantCopiesEveryBundledPackIntoTheFolderItsPageReadsAndOnlyOnce() throws Exception {
        FrontActivity front = launch();
        // Returns true only for a request not answered before, so false here means the screen
        // asked for nothing.
        assertTrue(Device.answerPermissionRequest(front));
        Device.settle(1500);
        // The loop runs one step past FOLDERS: with 20 folders, i = 20 checks LOCALBACKGROUNDS,
        // copied into a folder of the same name.
        for (int i = 0; i <= viewpager.FOLDERS.length; i++) {
            String asset = i < viewpager.FOLDERS.length ? viewpager.LOCAL_ASSETS[i] : "LOCALBACKGROUNDS";
            String folder = i < viewpager.FOLDERS.length ? viewpager.FOLDERS[i] : "LOCALBACKGROUNDS";
            String[] copied = new File(Device.STORAGE, "LOGO/." + folder).list();
            assertTrue(asset, copied != null);
            // File.list has no set order, so the copied names are sorted before matching the asset
            // listing.
            Arrays.sort(copied);
            assertArrayEquals(asset, front.getAssets().list(asset), copied);
        }

        File removed = new File(Device.STORAGE, "LOGO/.BUSINESS/1.png");
        assertTrue(removed.delete());
        // Deleting one copied file and granting again on a new launch shows whether copying
        // repeats; a repeat would bring 1.png back.
        assertTrue(Device.answerPermissionRequest(launch()));
        Device.settle(1000);
        assertFalse("the second launch copies nothing", removed.exists());
    }

    @Test
    public void aRecreatedScreenKeepsOneDownloader() {
        ActivityController<FrontActivity> controller = Robolectric.buildActivity(FrontActivity.class).setup();
        controller.recreate();
        int downloaders = 0;
        // recreate destroys and rebuilds the activity; the fragment manager must then hold one
        // downloader, not one per creation.
        for (android.app.Fragment fragment : controller.get().getFragmentManager().getFragments()) {
            downloaders += fragment instanceof s3transferutility.AmazoneS3Main ? 1 : 0;
        }
        assertEquals(1, downloaders);
    }

    @Test
    public void aDenialSaysSo() {
        FrontActivity front = launch();
        ShadowActivity.PermissionsRequest request = shadowOf(front).getLastRequestedPermission();
        // The denial is given by answering the last request with PERMISSION_DENIED directly.
        front.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied to read your External storage", ShadowToast.getTextOfLatestToast());
        // list returns null for a folder that does not exist, so nothing was created under LOGO.
        assertNull(new File(Device.STORAGE, "LOGO").list());
    }

    @Test
    public void backAsksAndCancelStaysWhileExitCloses() {
        FrontActivity front = launch();
        front.onBackPressed();
        AlertDialog dialog = (AlertDialog) Device.shownDialog();
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        // The neutral Cancel closes the dialog and keeps the screen; the negative Exit finishes
        // it.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Device.settle(100);
        assertNull(Device.shownDialog());
        assertFalse(front.isFinishing());

        front.onBackPressed();
        dialog = (AlertDialog) Device.shownDialog();
        assertEquals("Exit", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Device.settle(100);
        assertTrue(front.isFinishing());
    }
}
