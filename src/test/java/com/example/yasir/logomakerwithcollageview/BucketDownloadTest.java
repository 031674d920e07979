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
    private File bucket;
    private HttpServer server;
    private int nextColour = 1;

    @Before
    public void setUp() throws IOException {
        Device.setUp();
        // A fresh process holds no listing yet.
        SingeltonPattern.getInstance().setAlpha_numerics_Bucket(null);
        SingeltonPattern.getInstance().setBackground_Bucket(null);
        SingeltonPattern.getInstance().setTab_position(0);
        bucket = java.nio.file.Files.createTempDirectory("bucket").toFile();
        server = BucketServer.start(bucket, 0);
        System.setProperty("s3.endpoint", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("s3.endpoint");
        Device.delete(bucket);
        bucket.delete();
    }

    @Test
    public void createNewLastCellFetchesTheLocalFolderFirstThenTenMoreAndTheGridGrows() throws IOException {
        List<Integer> local = put("android/localBusiness/", 5);
        List<Integer> more = put("android/BUSINESS/", 12);
        File folder = logoFolder("BUSINESS", 3);
        viewpager pager = Robolectric.buildActivity(viewpager.class).setup().get();
        GridView grid = page(pager, "BUSINESS");
        assertEquals("4 bundled logos, 3 copied files", 7, grid.getCount());

        click(grid, 6);
        waitFor(() -> grid.getCount() == 9);
        assertEquals(local, colours(folder, 1, 5));
        assertTrue(PrefManager.getFirstDownload(pager, "BUSINESS"));

        click(grid, 8);
        waitFor(() -> grid.getCount() == 19);
        List<Integer> batch = colours(folder, 6, 15);
        assertEquals(10, new HashSet<>(batch).size());
        assertTrue(more.containsAll(batch));
    }

    @Test
    public void withoutNetworkOrWithoutBucketTheLastCellToastsAndWritesNothing() throws IOException {
        File folder = logoFolder("BUSINESS", 3);
        viewpager pager = Robolectric.buildActivity(viewpager.class).setup().get();
        GridView grid = page(pager, "BUSINESS");
        ConnectivityManager network = (ConnectivityManager) pager.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        click(grid, 6);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());

        shadowOf(network).setActiveNetworkInfo(connected);
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("s3.endpoint", "http://127.0.0.1:" + closed.getLocalPort());
        }
        click(grid, 6);
        waitFor(() -> Device.shownDialog() == null);
        assertEquals("Unable to get Logos from Cloud. Please try again", ShadowToast.getTextOfLatestToast());
        assertEquals(3, folder.list().length);
        assertEquals(7, grid.getCount());
        assertFalse(PrefManager.getFirstDownload(pager, "BUSINESS"));
    }

    @Test
    public void logoEditorLogoGridAndOverlayMoreCellsDownloadIntoTheirFoldersAndRefillTheirGrids() throws IOException {
        List<Integer> health = put("android/HEALTH/", 13);
        List<Integer> overlays = put("android/OVERLAY/", 10);
        File folder = logoFolder("HEALTH", 3);
        MainActivity editor = editor(13, "HEALTH");
        GridView logos = editor.findViewById(R.id.gridview);
        assertEquals(7, logos.getCount());

        click(logos, 6);
        waitFor(() -> logos.getCount() == 17);
        assertEquals(health.subList(3, 13), colours(folder, 4, 13));

        editor.findViewById(R.id.overlay_btn).performClick();
        GridView overlay = editor.findViewById(R.id.overlay_gridview);
        assertEquals("original, 10 bundled, more", 12, overlay.getCount());
        click(overlay, 11);
        waitFor(() -> overlay.getCount() == 22);
        assertEquals(overlays, colours(new File(Device.STORAGE, "LOGO/.OVERLAY"), 1, 10));
        assertNull(Device.shownDialog());
    }

    @Test
    public void backgroundsFirstOpeningFetchesTwelveAndTheDownloadCellTenMore() throws IOException {
        List<Integer> first = put("android/BACKGROUNDS/", 12);
        List<Integer> more = put("android/NEWBACKGROUND/", 22);
        logoFolder("BUSINESS", 0).mkdirs();
        File folder = logoFolder("LOCALBACKGROUNDS", 4);
        MainActivity editor = editor(0, "BUSINESS");
        GridView backgrounds = editor.findViewById(R.id.gridviewshape);

        editor.findViewById(R.id.addBgnd).performClick();
        waitFor(() -> backgrounds.getCount() == 13);
        assertEquals(first, colours(folder, 1, 12));
        assertTrue(PrefManager.getFirstDownload(editor, "LOCALBACKGROUNDS"));

        click(backgrounds, 12);
        waitFor(() -> backgrounds.getCount() == 23);
        assertEquals(more.subList(12, 22), colours(folder, 13, 22));
    }

    @Test
    public void frontScreenDownloadsEachZipPackAndUnzipsItIntoItsFolder() throws IOException {
        List<Integer> one = zip("android/PACKONE.zip", 2);
        List<Integer> two = zip("android/PACKTWO.zip", 3);
        Robolectric.buildActivity(FrontActivity.class).setup();
        File logo = new File(Device.STORAGE, "LOGO");
        waitFor(() -> new File(logo, ".PACKTWO/3.png").length() > 0);
        assertTrue(new File(logo, "PACKONE.zip").isFile());
        assertEquals(one, colours(new File(logo, ".PACKONE"), 1, 2));
        assertEquals(two, colours(new File(logo, ".PACKTWO"), 1, 3));
    }

    /**
     * The logo editor for a logo of the category at tab position tab, as a category page opens it.
     */
    private static MainActivity editor(int tab, String category) {
        SingeltonPattern.getInstance().setTab_position(tab);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("position", 0).putExtra("name", category);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * A zip pack in the bucket holding count PNGs 1.png.. count.png; gives their colours.
     */
    private List<Integer> zip(String key, int count) throws IOException {
        File staging = new File(bucket, "staging");
        List<Integer> colours = new ArrayList<>();
        File zip = new File(bucket, key);
        zip.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (int i = 1; i <= count; i++) {
                File png = new File(staging, i + ".png");
                colours.add(png(png));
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
            colours.add(png(new File(bucket, prefix + String.format("%02d.png", i))));
        }
        return colours;
    }

    private int png(File file) throws IOException {
        int colour = 0xff000000 | (nextColour++ * 0x0a1b2c) & 0xffffff;
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                image.setRGB(x, y, colour);
            }
        }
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
            colours.add(ImageIO.read(new File(folder, i + ".png")).getRGB(4, 4));
        }
        return colours;
    }

    private static GridView page(viewpager pager, String category) {
        for (Fragment fragment : pager.getSupportFragmentManager().getFragments()) {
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
        View cell = grid.getAdapter().getView(position, null, grid);
        if (cell.hasOnClickListeners()) {
            cell.performClick();
        } else {
            grid.performItemClick(cell, position, position);
        }
        Device.settle(50);
    }

    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Device.settle(100);
        }
        assertTrue("background work finished", done.getAsBoolean());
    }
}
