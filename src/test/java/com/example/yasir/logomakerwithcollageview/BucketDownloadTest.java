/*
 * Robolectric tests that start an HttpServer on a temporary folder as the bucket and point the app
 * at it through s3.endpoint. They then check which images each download path writes to storage and
 * how each grid's cell count changes. Every PNG gets its own colour, so the colour read back at
 * pixel (4,4) shows which bucket key a saved file came from. setUp clears the shared singleton's
 * listings and tab position before each test, and tearDown stops the server and removes the
 * property and the folder. click and waitFor drive the interface and poll for the background work.
 */
package com.example.yasir.logomakerwithcollageview;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import fragments.GeneralFragment;
import s3standin.BucketServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The download jobs against the bucket stand-in: the test fills a bucket folder with small
 * one-colour PNGs, serves it on 127.0.0.1 and points the app at it with s3.endpoint.
 */
@RunWith(RobolectricTestRunner.class)
public class BucketDownloadTest {
    /**
     * Temporary folder whose files, at paths such as android/BUSINESS/00.png, are what the server
     * offers as bucket keys.
     */
    private File bucket;
    private HttpServer server;
    /**
     * JUnit makes a new instance for each test, so this restarts at 1; it grows with every PNG
     * written, bucket images and on-disk copies alike, so no two images in a test share a colour.
     */
    private int nextColour = 1;

    @Before
    public void setUp() throws IOException {
        Device.setUp();
        // A fresh process holds no listing yet.
        SingeltonPattern.getInstance().setAlpha_numerics_Bucket(null);
        SingeltonPattern.getInstance().setBackground_Bucket(null);
        // Tab position 0 is the first category, BUSINESS; tests for another category set their own
        // position through editor.
        SingeltonPattern.getInstance().setTab_position(0);
        bucket = java.nio.file.Files.createTempDirectory("bucket").toFile();
        server = BucketServer.start(bucket, 0);
        // The port is read back from the server's bound address, so every download in the test
        // goes to this local server.
        System.setProperty("s3.endpoint", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        server.stop(0);
        // With the property cleared, Util falls back to its default endpoint for whatever runs
        // next.
        System.clearProperty("s3.endpoint");
        Device.delete(bucket);
        bucket.delete();
    }

    @Test
    public void createNewLastCellFetchesTheLocalFolderFirstThenTenMoreAndTheGridGrows() throws IOException {
        List<Integer> local = put("android/localBusiness/", 5);
        List<Integer> more = put("android/BUSINESS/", 8);
        File folder = logoFolder("BUSINESS", 3);
        viewpager pager = Robolectric.buildActivity(viewpager.class).setup().get();
        GridView grid = page(pager, "BUSINESS");
        assertEquals("4 bundled logos, 3 copied files, the download cell", 8, grid.getCount());

        // Position 7 is the last of the 8 cells, the download cell.
        click(grid, 7);
        waitFor(() -> grid.getCount() == 10);
        // The five local images land as 1.png to 5.png and replace the three copies of the same
        // names; the 6.png to 11.png added later make up the 11 files checked at the end.
        assertEquals(local, colours(folder, 1, 5));
        // The first-download flag is set by this successful pass; the failure test checks that it
        // stays false.
        assertTrue(PrefManager.getFirstDownload(pager, "BUSINESS"));
        assertEquals("the page lists the downloaded files", 5, SingeltonPattern.getInstance().getAlpha_numerics_cloud().size());

        // Past the 3 bundled copies the bucket holds 6 more, fewer than a batch of 10.
        click(grid, 9);
        waitFor(() -> grid.getCount() == 16 && Device.shownDialog() == null);
        List<Integer> batch = colours(folder, 6, 11);
        // Six distinct colours, all from the BUSINESS keys, show that six different images were
        // saved; their order is not checked.
        assertEquals(6, new HashSet<>(batch).size());
        assertTrue(more.containsAll(batch));
        // 5 files from the first pass and 6 from the second.
        assertEquals(11, folder.list().length);
    }

    @Test
    public void withoutNetworkOrWithoutBucketTheLastCellToastsAndWritesNothing() throws IOException {
        File folder = logoFolder("BUSINESS", 3);
        viewpager pager = Robolectric.buildActivity(viewpager.class).setup().get();
        GridView grid = page(pager, "BUSINESS");
        ConnectivityManager network = (ConnectivityManager) pager.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = network.getActiveNetworkInfo();
        // A null active network is how the app sees that there is no connection.
        shadowOf(network).setActiveNetworkInfo(null);
        click(grid, 7);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());

        shadowOf(network).setActiveNetworkInfo(connected);
        // A port that was bound and then closed has nothing listening on it, so the app's requests
        // are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("s3.endpoint", "http://127.0.0.1:" + closed.getLocalPort());
        }
        // The second tap has a network but no reachable bucket.
        click(grid, 7);
        waitFor(() -> Device.shownDialog() == null);
        assertEquals("Unable to get Logos from Cloud. Please try again", ShadowToast.getTextOfLatestToast());
        // Nothing was written: the three copies are all that is in the folder, the grid keeps its
        // 8 cells and the first-download flag stays false.
        assertEquals(3, folder.list().length);
        assertEquals(8, grid.getCount());
        assertFalse(PrefManager.getFirstDownload(pager, "BUSINESS"));
    }

    @Test
    public void logoEditorLogoGridAndOverlayMoreCellsDownloadIntoTheirFoldersAndRefillTheirGrids() throws IOException {
        List<Integer> health = put("android/HEALTH/", 9);
        List<Integer> overlays = put("android/OVERLAY/", 10);
        File folder = logoFolder("HEALTH", 3);
        // 13 is HEALTH's index in the category order, where BUSINESS is 0.
        MainActivity editor = editor(13, "HEALTH");
        GridView logos = editor.findViewById(R.id.gridview);
        assertEquals(8, logos.getCount());

        // 6 keys past the 3 files on disk, fewer than a batch of 10
        click(logos, 7);
        waitFor(() -> logos.getCount() == 14 && Device.shownDialog() == null);
        // Keys 03 to 08 are saved as 4.png to 9.png, after the three files already on disk.
        assertEquals(health.subList(3, 9), colours(folder, 4, 9));

        editor.findViewById(R.id.overlay_btn).performClick();
        GridView overlay = editor.findViewById(R.id.overlay_gridview);
        assertEquals("original, 10 bundled, more", 12, overlay.getCount());
        // Cell 11 is the last one, the "more" cell.
        click(overlay, 11);
        waitFor(() -> overlay.getCount() == 22);
        // All 10 overlay keys are saved in key order as 1.png to 10.png, and the grid grows by
        // exactly 10.
        assertEquals(overlays, colours(new File(Device.STORAGE, "LOGO/.OVERLAY"), 1, 10));
        assertNull(Device.shownDialog());
    }

    @Test
    public void backgroundsFirstOpeningFetchesTwelveAndTheDownloadCellTenMore() throws IOException {
        List<Integer> first = put("android/BACKGROUNDS/", 12);
        // One key holds no image: nothing is saved for it.
        java.nio.file.Files.write(new File(bucket, "android/BACKGROUNDS/05.png").toPath(), "no image".getBytes());
        // remove(5) takes the element at index 5, the colour of key 05.png, which the text file
        // has just replaced; the list keeps the 11 valid colours.
        first.remove(5);
        List<Integer> more = put("android/NEWBACKGROUND/", 18);
        // logoFolder with count 0 writes nothing, so mkdirs is what creates the empty
        // LOGO/.BUSINESS folder.
        logoFolder("BUSINESS", 0).mkdirs();
        // The four files here are replaced: the 11 downloaded images take 1.png to 11.png.
        File folder = logoFolder("LOCALBACKGROUNDS", 4);
        MainActivity editor = editor(0, "BUSINESS");
        GridView backgrounds = editor.findViewById(R.id.gridviewshape);

        // Opening the backgrounds starts the first fetch with no tap on a download cell.
        editor.findViewById(R.id.addBgnd).performClick();
        waitFor(() -> Device.shownDialog() == null);
        assertEquals("11 saved and the download cell", 12, backgrounds.getCount());
        // The valid images are numbered 1 to 11 in key order, and the text key leaves no gap in
        // the numbering.
        assertEquals(first, colours(folder, 1, 11));
        assertEquals(11, folder.list().length);
        assertTrue(PrefManager.getFirstDownload(editor, "LOCALBACKGROUNDS"));

        // 7 keys past the 11 files, fewer than a batch of 10
        click(backgrounds, 11);
        waitFor(() -> backgrounds.getCount() == 19 && Device.shownDialog() == null);
        // NEWBACKGROUND keys 11 to 17 become 12.png to 18.png; the first 11 keys are passed over,
        // as many as there are files in the folder.
        assertEquals(more.subList(11, 18), colours(folder, 12, 18));
    }

    @Test
    public void frontScreenDownloadsEachZipPackAndUnzipsItIntoItsFolder() throws IOException {
        List<Integer> one = zip("android/PACKONE.zip", 2);
        List<Integer> two = zip("android/PACKTWO.zip", 3);
        // Building the front screen is the only step before waiting; no tap starts the packs.
        Robolectric.buildActivity(FrontActivity.class).setup();
        File logo = new File(Device.STORAGE, "LOGO");
        // Polls until the third file of the second pack has content.
        waitFor(() -> new File(logo, ".PACKTWO/3.png").length() > 0);
        // The zip stays in LOGO next to its folder, and its presence is what keeps a later run
        // from fetching the pack again.
        assertTrue(new File(logo, "PACKONE.zip").isFile());
        assertEquals(one, colours(new File(logo, ".PACKONE"), 1, 2));
        assertEquals(two, colours(new File(logo, ".PACKTWO"), 1, 3));
    }

    /**
     * The logo editor for a logo of the category at tab position tab, as a category page opens it.
     */
    private static MainActivity editor(int tab, String category) {
        // Set before the activity is built, so its setup already sees this tab position.
        SingeltonPattern.getInstance().setTab_position(tab);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("position", 0).putExtra("name", category);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * A zip pack in the bucket holding count PNGs 1.png.. count.png; gives their colours.
     */
    private List<Integer> zip(String key, int count) throws IOException {
        // The staging folder sits inside the bucket only while the zip is built and is removed
        // afterwards.
        File staging = new File(bucket, "staging");
        List<Integer> colours = new ArrayList<>();
        File zip = new File(bucket, key);
        zip.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (int i = 1; i <= count; i++) {
                File png = new File(staging, i + ".png");
                colours.add(png(png));
                // Each entry is named i.png and holds the bytes of the PNG just written for it.
                out.putNextEntry(new ZipEntry(i + ".png"));
                out.write(java.nio.file.Files.readAllBytes(png.toPath()));
            }
        }
        Device.delete(staging);
        staging.delete();
        return colours;
    }

    /**
     * Puts count one-colour PNGs under prefix in the bucket and gives their colours in key order.
     */
    private List<Integer> put(String prefix, int count) throws IOException {
        List<Integer> colours = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // "%02d" names the keys 00.png, 01.png and so on up to 99, so the key order matches
            // the order of the returned list.
            colours.add(png(new File(bucket, prefix + String.format("%02d.png", i))));
        }
        return colours;
    }

    private int png(File file) throws IOException {
        // Opaque alpha with the low 24 bits of nextColour times 0x0a1b2c, since & binds before |:
        // the first colour is 0xff0a1b2c, the second 0xff143658.
        int colour = 0xff000000 | (nextColour++ * 0x0a1b2c) & 0xffffff;
        // 8 by 8 pixels, so the pixel (4,4) read by colours lies inside the image.
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                image.setRGB(x, y, colour);
            }
        }
        // Creates the parent folders a key prefix needs, such as android/BUSINESS/.
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
        return colour;
    }

    /**
     * LOGO/.<category> as FrontActivity leaves it: the bundled files copied as 1.png.. count.png.
     */
    private File logoFolder(String category, int count) throws IOException {
        File folder = new File(Device.STORAGE, "LOGO/." + category);
        for (int i = 1; i <= count; i++) {
            png(new File(folder, i + ".png"));
        }
        return folder;
    }

    private List<Integer> colours(File folder, int from, int to) throws IOException {
        List<Integer> colours = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            // A missing file makes ImageIO.read throw, so reading a range also checks that every
            // numbered file in it exists.
            colours.add(ImageIO.read(new File(folder, i + ".png")).getRGB(4, 4));
        }
        return colours;
    }

    private static GridView page(viewpager pager, String category) {
        for (Fragment fragment : pager.getSupportFragmentManager().getFragments()) {
            // Only pages the pager has already created are searched, so the category has to be on
            // or next to the current page, as BUSINESS on page 0 is.
            if (fragment instanceof GeneralFragment && category.equals(((GeneralFragment) fragment).foldername)) {
                return fragment.getView().findViewById(R.id.gridview1);
            }
        }
        throw new AssertionError("no page " + category);
    }

    /**
     * Taps the cell at position as a finger would: the cell's own click listener, or the grid's
     * item click.
     */
    private static void click(GridView grid, int position) {
        // A fresh cell is built from the adapter, so whatever listener the adapter attaches to a
        // cell is there to be triggered.
        View cell = grid.getAdapter().getView(position, null, grid);
        if (cell.hasOnClickListeners()) {
            cell.performClick();
        } else {
            // Without a listener on the cell, the grid's item click gets the position as both the
            // position and the id.
            grid.performItemClick(cell, position, position);
        }
        Device.settle(50);
    }

    private static void waitFor(BooleanSupplier done) {
        // Polls at most 300 times with Device.settle(100) between checks.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Device.settle(100);
        }
        // The condition is asserted again after the loop, so a timeout fails the test instead of
        // passing silently.
        assertTrue("background work finished", done.getAsBoolean());
    }
}
