/*
 * Drives the logo editor through Robolectric with native graphics and checks each tool by the
 * pixels, views, dialogs and undo entries it leaves behind. Each test calls start with extras,
 * which builds a fresh MainActivity into the field a and settles the looper. Later steps click
 * grid cells through cell, make gestures through touch and seek, and find buttons by their exact
 * label. Expected images come from decoding bundled assets or from the single-colour PNGs that png
 * writes, so a match means the editor loaded that very file. The singleton is filled before any
 * start, since the editor reads it when it starts.
 */
package com.example.yasir.logomakerwithcollageview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.flask.colorpicker.ColorPickerView;
import com.linearlistview.LinearListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The logo editor as a category page leaves it to start: tab position 0 (BUSINESS), three
 * downloaded logos in LOGO/.BUSINESS and their list in the singleton, thirty backgrounds in
 * LOGO/.LOCALBACKGROUNDS, and no network (so no download starts).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    /**
     * Colour of each downloaded logo in order; index i is written as (i+1).png, so with four
     * bundled logos ahead of them grid position 5 is index 1, MAGENTA.
     */
    static final int[] DOWNLOADED = {Color.GREEN, Color.MAGENTA, Color.CYAN};
    /**
     * Application context used for intents, assets, resources and the connectivity shadow.
     */
    Context app = RuntimeEnvironment.getApplication();
    /**
     * The activity from the latest start; each start replaces it, so views looked up from an
     * earlier one belong to a discarded screen.
     */
    MainActivity a;

    @Before
    public void setUp() throws IOException {
        Device.setUp();
        // Tab 0 matches the BUSINESS folder the downloaded files go into.
        SingeltonPattern.getInstance().setTab_position(0);
        ArrayList<String> cloud = new ArrayList<>();
        for (int i = 0; i < DOWNLOADED.length; i++) {
            // The stored path list mirrors the files just written, in the same order, so list
            // index and file number differ by one.
            cloud.add(png(new File(Device.STORAGE, "LOGO/.BUSINESS/" + (i + 1) + ".png"), DOWNLOADED[i]).getPath());
        }
        SingeltonPattern.getInstance().setAlpha_numerics_cloud(cloud);
        for (int i = 1; i <= 30; i++) {
            // Backgrounds differ in red only: file i gets red i * 8, so 25.png is rgb(200, 100,
            // 200).
            png(new File(Device.STORAGE, "LOGO/.LOCALBACKGROUNDS/" + i + ".png"), Color.rgb(i * 8, 100, 200));
        }
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void canvasOpensWithTheBundledDownloadedOrGivenLogoAndTheLogoMovesWhenDragged() throws IOException {
        // Position 1 of BUSINESS shows business_2.png: positions count from zero while file names
        // count from one.
        start("position", 1, "name", "BUSINESS");
        assertTrue(shows(a.tv.image, asset("BUSINESS/business_2.png")));
        assertEquals(a.pRl, a.tv.getParent());
        touch(a.tv, MotionEvent.ACTION_DOWN, 360, 250);
        touch(a.tv, MotionEvent.ACTION_MOVE, 380, 280);
        touch(a.tv, MotionEvent.ACTION_UP, 380, 280);
        settle();
        // The first drag's end state is the baseline; the second moves the finger by (50, 30) and
        // the view must move by exactly that.
        int left = a.tv.getLeft(), top = a.tv.getTop();
        touch(a.tv, MotionEvent.ACTION_DOWN, 400, 300);
        touch(a.tv, MotionEvent.ACTION_MOVE, 450, 330);
        touch(a.tv, MotionEvent.ACTION_UP, 450, 330);
        settle();
        assertEquals(left + 50, a.tv.getLeft());
        assertEquals(top + 30, a.tv.getTop());

        start("position", 5, "name", "BUSINESS");
        // Position 5 lies past the bundled logos and resolves to downloaded index 1.
        assertEquals(DOWNLOADED[1], centre(a.tv.image));

        File photo = png(new File(Device.STORAGE, "DCIM/photo.png"), Color.YELLOW);
        // With a path extra and no position the editor loads that file instead, under the same
        // parent as a logo.
        start("path", photo.getPath());
        assertEquals(Color.YELLOW, centre(a.tv.image));
        assertEquals(a.pRl, a.tv.getParent());
    }

    @Test
    public void aFirstStartWithNoDownloadFolderShowsTheBundledLogosAndTheDownloadCell() {
        // Without the download folder the grid holds the four bundled logos and the download cell,
        // 5 in all.
        Device.delete(new File(Device.STORAGE, "LOGO/.BUSINESS"));
        start("position", 0, "name", "BUSINESS");
        assertTrue(shows(a.tv.image, asset("BUSINESS/business_1.png")));
        assertEquals(5, ((GridView) a.findViewById(R.id.gridview)).getAdapter().getCount());
    }

    @Test
    public void logoGridCellsReplaceTheLogoAndDownloadedOnesArePremium() {
        start("position", 0, "name", "BUSINESS");
        a.findViewById(R.id.addImage).performClick();
        settle();
        GridView grid = a.findViewById(R.id.gridview);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals("4 bundled + 3 downloaded + the download cell", 8, grid.getAdapter().getCount());
        // Cell 2 swaps in business_3.png; bundled cells apply at once with no dialog.
        cell(grid, 2);
        assertTrue(shows(a.tv.image, asset("BUSINESS/business_3.png")));

        // Cell 4 is the first downloaded logo: it carries a lock and, with no free uses, asks to
        // purchase while leaving the logo as it was.
        View premium = cell(grid, 4);
        assertEquals(View.VISIBLE, premium.findViewById(R.id.lock).getVisibility());
        AlertDialog dialog = (AlertDialog) Device.shownDialog();
        assertEquals("PURCHASE", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Skip", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertNull(Device.shownDialog());
        assertTrue(shows(a.tv.image, asset("BUSINESS/business_3.png")));

        // Two free uses for BUSINESS let cell 5 through without a dialog, and the count drops to
        // 1, one use per premium pick.
        PrefManager.setno_of_freepremiumlogo(a, "BUSINESS", 2);
        cell(grid, 5);
        assertNull(Device.shownDialog());
        assertEquals(DOWNLOADED[1], centre(a.tv.image));
        assertEquals(1, PrefManager.getno_of_freepremiumlogo(a, "BUSINESS"));
    }

    @Test
    public void textFieldsComeFromTheExtrasOrShowTheHintAndFollowTheTextBoxAndTheFinger() {
        start("position", 0, "name", "BUSINESS");
        // With no cname extra the first field shows the hint, and without a tagline the second
        // field stays off the canvas.
        assertEquals("Double Tap here to Add text", a.iv.getHint().toString());
        assertNull("no tagline, no second field", a.iv2.getParent());

        // Colour extras are ints; font extras are indices into fontsMain.
        start("position", 0, "name", "BUSINESS", "cname", "Acme", "tagline", "Since 1990",
                "cname_color", Color.RED, "tagline_color", Color.BLUE, "cname_font", 2, "tagline_font", 3);
        assertEquals("Acme", a.iv.getText().toString());
        assertEquals(Color.RED, a.iv.getCurrentTextColor());
        assertEquals(a.fontsMain[2], a.iv.getTypeface());
        assertEquals("Since 1990", a.iv2.getText().toString());
        assertEquals(Color.BLUE, a.iv2.getCurrentTextColor());
        assertEquals(a.fontsMain[3], a.iv2.getTypeface());
        assertEquals(a.pRl, a.iv2.getParent());

        a.findViewById(R.id.addText).performClick();
        // A tap on the second field makes it the target of the logotext box, so typing changes it
        // and leaves the first field alone.
        touch(a.iv2, MotionEvent.ACTION_DOWN, 10, 10);
        touch(a.iv2, MotionEvent.ACTION_UP, 10, 10);
        ((EditText) a.findViewById(R.id.logotext)).setText("Est. 1990");
        assertEquals("the touched field takes the typing", "Est. 1990", a.iv2.getText().toString());
        assertEquals("Acme", a.iv.getText().toString());

        float x = a.iv.getX();
        touch(a.iv, MotionEvent.ACTION_DOWN, 100, 100);
        touch(a.iv, MotionEvent.ACTION_MOVE, 160, 100);
        touch(a.iv, MotionEvent.ACTION_UP, 160, 100);
        // A 60 px drag moves the field by 60 px.
        assertEquals(x + 60, a.iv.getX(), 0.5);
        touch(a.iv, MotionEvent.ACTION_DOWN, 100, 100);
        touch(a.iv, MotionEvent.ACTION_MOVE, -900, 100);
        touch(a.iv, MotionEvent.ACTION_UP, -900, 100);
        // A drag far past the left edge is held at minus one sixtieth of the field's width; a 300
        // px field stops at x = -5.
        assertEquals("pulled back on screen", -a.iv.getWidth() / 60, a.iv.getX(), 0.5);
    }

    @Test
    public void textToolsStyleTheTextAndEachRecordsAnUndoStep() {
        start("position", 0, "name", "BUSINESS", "cname", "Acme");
        a.findViewById(R.id.addText).performClick();
        settle();
        EditText iv = a.iv;
        // steps follows undo_list as the tools run; each tool checked below must add exactly one
        // entry.
        int steps = a.undo_list.size();

        LinearLayout swatches = a.findViewById(R.id.forcolors);
        // Swatch 6 is #cc0066; the last swatch opens the colour picker instead.
        swatches.getChildAt(6).performClick();
        assertEquals(Color.parseColor("#cc0066"), iv.getCurrentTextColor());
        assertEquals(++steps, a.undo_list.size());
        swatches.getChildAt(swatches.getChildCount() - 1).performClick();
        settle();
        ColorPickerView picker = a.findViewById(R.id.color_picker_view);
        assertEquals(View.VISIBLE, a.findViewById(R.id.scrolcolorpicker).getVisibility());
        // A touch at the picker's left edge, half way down, picks pure red.
        touch(picker, MotionEvent.ACTION_DOWN, 0, picker.getHeight() / 2f);
        touch(picker, MotionEvent.ACTION_UP, 0, picker.getHeight() / 2f);
        assertEquals(Color.RED, iv.getCurrentTextColor());
        assertEquals(++steps, a.undo_list.size());
        a.findViewById(R.id.backfromcolorpicker).performClick();
        settle();

        SeekBar size = a.findViewById(R.id.seekbar);
        seek(size, 0.5f);
        // Text size follows (progress + 6) * 1.5 * 2, so progress 10 gives 48.
        assertEquals((size.getProgress() + 6) * 1.5f * 2, iv.getTextSize(), 0.5);
        assertEquals(++steps, a.undo_list.size());
        seek(a.findViewById(R.id.seekbarOpacity), 0.5f);
        assertEquals(0.5, iv.getAlpha(), 0.05);
        assertEquals(++steps, a.undo_list.size());
        SeekBar shadow = a.findViewById(R.id.shadow_seekbar);
        seek(shadow, 0.5f);
        // The vertical shadow offset equals the bar's progress; requiring progress above zero
        // keeps the equality from passing with both at 0.
        assertEquals(shadow.getProgress(), iv.getShadowDy(), 0.01);
        assertTrue(shadow.getProgress() > 0);
        assertEquals(++steps, a.undo_list.size());

        LinearListView fonts = a.findViewById(R.id.linear_list);
        // Font cell 3 applies FontsAdapter.fonts[3].
        fonts.getChildAt(3).performClick();
        assertEquals(FontsAdapter.fonts[3], iv.getTypeface());
        assertEquals(++steps, a.undo_list.size());
        Typeface before = iv.getTypeface();
        // The "Aa 4" button only has to change the typeface.
        byText("Aa 4").performClick();
        assertNotEquals(before, iv.getTypeface());
        assertEquals(++steps, a.undo_list.size());

        byText("B").performClick();
        assertEquals(Typeface.BOLD, iv.getTypeface().getStyle());
        // Bold then italic combine into BOLD_ITALIC, each with its own undo entry, hence steps +=
        // 2.
        byText("I").performClick();
        assertEquals(Typeface.BOLD_ITALIC, iv.getTypeface().getStyle());
        steps += 2;
        assertEquals(steps, a.undo_list.size());
        byText("Shadow").performClick();
        // The Shadow button sets a fixed offset of 5.
        assertEquals(5, iv.getShadowDy(), 0.01);
        assertEquals(++steps, a.undo_list.size());
        // The border shows as a background drawable; no undo entry is checked for it.
        a.findViewById(R.id.border).performClick();
        assertNotNull(iv.getBackground());

        // Delete only hides the field, and addText shows it again.
        byText("Delete").performClick();
        assertEquals(View.INVISIBLE, iv.getVisibility());
        a.findViewById(R.id.addText).performClick();
        assertEquals(View.VISIBLE, iv.getVisibility());
    }

    @Test
    public void backgroundSwatchesTransparencyDeleteAndGridSetOrClearTheBackground() {
        start("position", 0, "name", "BUSINESS");
        a.findViewById(R.id.addBgnd).performClick();
        settle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.shapeslayout).getVisibility());
        ImageView bg = a.findViewById(R.id.bgimg);
        LinearLayout swatches = a.findViewById(R.id.forcolorsshapes);
        // Background swatch 9 is #6666ff; the last swatch clears the background.
        swatches.getChildAt(9).performClick();
        assertEquals(Color.parseColor("#6666ff"), ((ColorDrawable) bg.getDrawable()).getColor());
        swatches.getChildAt(swatches.getChildCount() - 1).performClick();
        assertBlank(bg);

        GridView grid = a.findViewById(R.id.gridviewshape);
        // 31 cells: the 30 files written in setUp plus the download cell.
        assertEquals("30 backgrounds and the download cell", 31, grid.getAdapter().getCount());
        assertEquals(View.INVISIBLE, cell(grid, 24).findViewById(R.id.lock).getVisibility());
        // Cell 24 is 25.png, unlocked, so picking it sets rgb(200, 100, 200); shapedel then clears
        // it.
        assertEquals(Color.rgb(25 * 8, 100, 200), centre(bg));
        a.findViewById(R.id.shapedel).performClick();
        assertBlank(bg);

        // Cell 25 is locked, and skipping its purchase dialog leaves the background blank.
        assertEquals(View.VISIBLE, cell(grid, 25).findViewById(R.id.lock).getVisibility());
        AlertDialog dialog = (AlertDialog) Device.shownDialog();
        assertEquals("PURCHASE", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertBlank(bg);
    }

    @Test
    public void overlayCellsMaskTexturesOntoTheLogoAndCellZeroRestoresIt() throws IOException {
        // One downloaded overlay, so the grid gains one premium cell and the singleton's overlay
        // list one entry.
        png(new File(Device.STORAGE, "LOGO/.OVERLAY/1.png"), Color.GREEN);
        start("position", 0, "name", "BUSINESS");
        Bitmap logo = asset("BUSINESS/business_1.png");
        byText("Overlay").performClick();
        settle();
        GridView grid = a.findViewById(R.id.overlay_gridview);
        // 13 cells: cell 0 restores the logo, cells 1 to 10 are bundled, cell 11 is the downloaded
        // one and cell 12 asks for more.
        assertEquals("original, 10 bundled, 1 downloaded, more", 13, grid.getAdapter().getCount());
        assertEquals("the downloaded overlays are listed", 1, SingeltonPattern.getInstance().getBirthday_cloud().size());
        // Cell 10 masks the logo with OVERLAY/10.png, compared at its centre pixel.
        cell(grid, 10);
        assertMasked(logo, asset("OVERLAY/10.png").getPixel(48, 48));

        cell(grid, 0);
        assertTrue(shows(a.tv.image, logo));

        // The downloaded overlay asks to purchase and dismissing leaves the logo untouched; one
        // free use then applies green and drops the count to 0.
        cell(grid, 11);
        assertEquals("PURCHASE", ((AlertDialog) Device.shownDialog()).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        Device.shownDialog().dismiss();
        assertTrue(shows(a.tv.image, logo));
        PrefManager.setno_of_freepremiumlogo(a, "OVERLAY", 1);
        cell(grid, 11);
        assertMasked(logo, Color.GREEN);
        assertEquals(0, PrefManager.getno_of_freepremiumlogo(a, "OVERLAY"));
    }

    @Test
    public void overlayWithATaglineOnTheCanvasStillMasksTheLogo() {
        // A tagline puts a second field on the canvas; the overlay must still reach the logo.
        start("position", 0, "name", "BUSINESS", "cname", "Acme", "tagline", "Since 1990");
        byText("Overlay").performClick();
        settle();
        cell((GridView) a.findViewById(R.id.overlay_gridview), 1);
        assertMasked(asset("BUSINESS/business_1.png"), asset("OVERLAY/1.png").getPixel(48, 48));
    }

    @Test
    public void solidColourCellsOneToTenMaskTheirColourAndCellZeroRestores() {
        start("position", 0, "name", "BUSINESS");
        Bitmap logo = asset("BUSINESS/business_1.png");
        byText("Color").performClick();
        settle();
        GridView grid = a.findViewById(R.id.solidcolor_gridview);
        assertEquals(11, grid.getAdapter().getCount());
        // Cell n shows imageArray[n - 1], so cell 1 uses entry 0 of both the names and
        // solidColorDrawables.
        String[] shown = ((ColorAdapter) grid.getAdapter()).imageArray;
        for (int n = 1; n <= 10; n++) {
            cell(grid, n);
            assertMasked(logo, drawable(a.solidColorDrawables[n - 1]));
            // The masked centre equals the matching SOLIDCOLOR asset's pixel at (48, 48).
            assertEquals(asset("SOLIDCOLOR/" + shown[n - 1] + ".png").getPixel(48, 48), centre(a.tv.image));
        }
        cell(grid, 0);
        assertTrue(shows(a.tv.image, logo));
    }

    @Test
    public void tintSeekBarDarkensTheLogo() {
        start("position", 0, "name", "BUSINESS");
        byText("Color").performClick();
        settle();
        SeekBar tint = a.findViewById(R.id.tint_seekbar);
        seek(tint, 0.5f);
        int p = tint.getProgress();
        // Half the track lands near the middle of the range; p outside 100 to 155 means the seek
        // missed.
        assertTrue(p > 100 && p < 155);
        // The pixel is read from what the drawable draws onto a fresh bitmap rather than from a
        // bitmap it holds.
        Drawable d = a.tv.image.getDrawable();
        Bitmap drawn = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, drawn.getWidth(), drawn.getHeight());
        d.draw(new android.graphics.Canvas(drawn));
        int c = drawn.getPixel(48, 48);
        // Channels scale by p / 255 within 2; with p = 128, blue is 161 * 128 / 255 = 80 and green
        // 71 * 128 / 255 = 35.
        assertEquals(161 * p / 255, Color.blue(c), 2);
        assertEquals(71 * p / 255, Color.green(c), 2);
    }

    @Test
    public void undoAndRedoWalkThroughTheStepsAndSayWhenThereAreNone() {
        start("position", 0, "name", "BUSINESS");
        Button undo = a.findViewById(R.id.btnundo), redo = a.findViewById(R.id.btnredo);
        // With nothing recorded both buttons only toast.
        undo.performClick();
        assertEquals("No Steps to Undo", ShadowToast.getTextOfLatestToast());
        redo.performClick();
        assertEquals("No Steps to Redo", ShadowToast.getTextOfLatestToast());

        // Four entries follow in order: background #6666ff, logo cell 3 (business_4.png), text
        // swatch 7 and a larger size.
        a.findViewById(R.id.addBgnd).performClick();
        ((LinearLayout) a.findViewById(R.id.forcolorsshapes)).getChildAt(9).performClick();
        a.findViewById(R.id.addImage).performClick();
        cell((GridView) a.findViewById(R.id.gridview), 3);
        a.findViewById(R.id.addText).performClick();
        settle();
        int colour = a.iv.getCurrentTextColor();
        float size = a.iv.getTextSize();
        ((LinearLayout) a.findViewById(R.id.forcolors)).getChildAt(7).performClick();
        seek(a.findViewById(R.id.seekbar), 0.8f);
        float bigger = a.iv.getTextSize();
        assertTrue(bigger > size);

        // Undo walks back newest first, one entry per click.
        undo.performClick();
        assertEquals(size, a.iv.getTextSize(), 0.5);
        undo.performClick();
        assertEquals(colour, a.iv.getCurrentTextColor());
        assertTrue(shows(a.tv.image, asset("BUSINESS/business_4.png")));
        undo.performClick();
        assertTrue(shows(a.tv.image, asset("BUSINESS/business_1.png")));
        ImageView bg = a.findViewById(R.id.bgimg);
        undo.performClick();
        assertNull("the background step is undone too", bg.getDrawable());
        // Once the list is spent the undo button dims to half alpha.
        assertEquals(0.5f, undo.getAlpha(), 0);
        // Redo replays in the order taken; after the fourth the redo button dims too.
        redo.performClick();
        assertEquals(Color.parseColor("#6666ff"), ((ColorDrawable) bg.getDrawable()).getColor());
        redo.performClick();
        assertTrue(shows(a.tv.image, asset("BUSINESS/business_4.png")));
        redo.performClick();
        assertEquals(Color.parseColor("#ff9933"), a.iv.getCurrentTextColor());
        redo.performClick();
        assertEquals(bigger, a.iv.getTextSize(), 0.5);
        assertEquals(0.5f, redo.getAlpha(), 0);
        assertEquals("the background stays", Color.parseColor("#6666ff"), ((ColorDrawable) bg.getDrawable()).getColor());
        // A new step after the redos, once undone, must give back the larger size exactly.
        seek(a.findViewById(R.id.seekbar), 0.3f);
        undo.performClick();
        assertEquals("a large size comes back whole", bigger, a.iv.getTextSize(), 0.5);
    }

    @Test
    public void redoOfAStepTakenWithTheBorderOnWorksWhenNothingIsLeftToUndo() {
        start("position", 0, "name", "BUSINESS");
        a.findViewById(R.id.addText).performClick();
        // The border is on while the colour step is taken; undoing and redoing must still reapply
        // #ff9933 with no earlier step to fall back on.
        a.findViewById(R.id.border).performClick();
        ((LinearLayout) a.findViewById(R.id.forcolors)).getChildAt(7).performClick();
        a.findViewById(R.id.btnundo).performClick();
        a.findViewById(R.id.btnredo).performClick();
        assertEquals(Color.parseColor("#ff9933"), a.iv.getCurrentTextColor());
    }

    @Test
    public void cropThenSaveWritesAPngAndOpensTheGalleryThatListsIt() {
        start("position", 0, "name", "BUSINESS");
        // Crop swaps the canvas for a crop view showing an image as wide as the canvas, and shows
        // the save button.
        a.findViewById(R.id.cropbutton).performClick();
        settle();
        com.theartofdev.edmodo.cropper.CropImageView crop = a.findViewById(R.id.cropImageView);
        assertEquals(View.VISIBLE, crop.getVisibility());
        assertEquals(View.INVISIBLE, a.pRl.getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.savebutton).getVisibility());
        Bitmap shown = crop.getCroppedImage();
        assertEquals(a.pRl.getWidth(), shown.getWidth());

        a.findViewById(R.id.savebutton).performClick();
        // Only .png names count; exactly one must appear and decode to the cropped pixels.
        File[] saved = new File(Device.STORAGE, "LogosByLogoMaker000").listFiles((d, n) -> n.endsWith(".png"));
        assertEquals(1, saved.length);
        assertTrue(BitmapFactory.decodeFile(saved[0].getPath()).sameAs(shown));
        // Saving opens the gallery and closes the editor; a gallery built from that intent lists
        // the file.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GalleryViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
        GalleryViewActivity gallery = Robolectric.buildActivity(GalleryViewActivity.class, next).setup().get();
        assertEquals(1, ((GridView) gallery.findViewById(R.id.gallery_grid)).getAdapter().getCount());
    }

    @Test
    public void backAndTheBackIconAskBeforeLeaving() {
        start("position", 0, "name", "BUSINESS");
        a.onBackPressed();
        answer("No");
        assertFalse(a.isFinishing());
        a.onBackPressed();
        answer("Yes");
        assertTrue(a.isFinishing());

        start("position", 0, "name", "BUSINESS");
        // The back icon is the first child of the bar holding the undo button.
        ViewGroup bar = (ViewGroup) a.findViewById(R.id.btnundo).getParent();
        bar.getChildAt(0).performClick();
        answer("No");
        assertFalse(a.isFinishing());
        bar.getChildAt(0).performClick();
        answer("Yes");
        assertTrue(a.isFinishing());
    }

    private void answer(String button) {
        Dialog dialog = Device.shownDialog();
        // The exit question is confirmed before clicking, so a different dialog fails here.
        assertTrue(Device.texts(dialog.getWindow().getDecorView()).contains("Are you sure you want to exit current logo?"));
        byText(dialog.getWindow().getDecorView(), button).performClick();
        settle();
        assertNull(Device.shownDialog());
    }

    /**
     * Extras come as key, value pairs; Integer values go in as ints and anything else is cast to
     * String, so another type throws ClassCastException and an odd count throws
     * ArrayIndexOutOfBoundsException.
     */
    private void start(Object... extras) {
        Intent intent = new Intent(app, MainActivity.class);
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Integer) {
                intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
            } else {
                intent.putExtra((String) extras[i], (String) extras[i + 1]);
            }
        }
        // setup runs create, start and resume and makes the screen visible; settle then lets image
        // loads land.
        a = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle();
    }

    /** Runs the main looper and lets the clock move on, which Picasso's batched delivery waits for. */
    private static void settle() {
        // Three rounds of 60 ms real time plus a 300 ms looper step, about 1.08 s of app clock in
        // all.
        for (int i = 0; i < 3; i++) {
            Device.settle(60);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
    }

    private View cell(GridView grid, int position) {
        // setSelection brings the position among the laid-out children, so its child index is the
        // position minus the first visible one.
        grid.setSelection(position);
        settle();
        View view = grid.getChildAt(position - grid.getFirstVisiblePosition());
        // performItemClick goes through the grid's item listener, as a tap on a cell would.
        grid.performItemClick(view, position, position);
        settle();
        return view;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event is recycled after dispatch and must not be used again.
        event.recycle();
    }

    private void seek(SeekBar bar, float fraction) {
        // x is the fraction of the track inside the padding; with width 500 and padding 25 on each
        // side, 0.5 gives 25 + 0.5 * 450 = 250.
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        // Pressing 60 px left of x and moving onto x gives the bar a drag that ends at the target.
        touch(bar, MotionEvent.ACTION_DOWN, x - 60, bar.getHeight() / 2f);
        touch(bar, MotionEvent.ACTION_MOVE, x, bar.getHeight() / 2f);
        touch(bar, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f);
    }

    private View byText(String text) {
        return byText(a.getWindow().getDecorView(), text);
    }

    private static View byText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any text containing the label, ignoring case, so the exact
        // comparison below keeps "B" from returning a button such as "Border".
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
                return view;
            }
        }
        // No exact match fails the test instead of returning null.
        throw new AssertionError("no button " + text);
    }

    private void assertMasked(Bitmap logo, int colour) {
        // The masked image must be a BitmapDrawable as wide as the logo.
        Bitmap masked = ((BitmapDrawable) a.tv.image.getDrawable()).getBitmap();
        assertEquals(logo.getWidth(), masked.getWidth());
        // The logo's transparent corner must stay transparent, so the mask follows the logo's
        // shape.
        assertEquals(0, Color.alpha(masked.getPixel(0, 0)));
        int c = masked.getPixel(48, 48);
        // Each channel may differ by up to 17.
        assertEquals(Color.red(colour), Color.red(c), 17);
        assertEquals(Color.green(colour), Color.green(c), 17);
        assertEquals(Color.blue(colour), Color.blue(c), 17);
    }

    private static void assertBlank(ImageView view) {
        Drawable d = view.getDrawable();
        // Blank means no drawable, or a bitmap drawable without a bitmap.
        assertTrue(d == null || d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() == null);
    }

    private int drawable(int id) {
        // Reads (48, 48), the spot the other colour checks use.
        return BitmapFactory.decodeResource(app.getResources(), id).getPixel(48, 48);
    }

    private static int centre(ImageView view) {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // For the 96 px images written here the centre is (48, 48).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static boolean shows(ImageView view, Bitmap expected) {
        // sameAs compares size, config and every pixel, so only the same decoded image passes.
        return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap().sameAs(expected);
    }

    private Bitmap asset(String name) {
        try (InputStream in = app.getAssets().open(name)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            // A missing asset fails the test at once.
            throw new RuntimeException(e);
        }
    }

    /** A 96 px logo of one colour with a transparent corner. */
    private static File png(File file, int colour) throws IOException {
        // 96 px puts the centre at (48, 48); the transparent (0, 0) pixel lets assertMasked check
        // that masking keeps transparency.
        Bitmap bitmap = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        bitmap.setPixel(0, 0, Color.TRANSPARENT);
        // Parent folders are created, so callers can write into LOGO subfolders that do not exist
        // yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
