/*
 * Opens the vector template editor the way a user does and drives it with clicks, slider drags and
 * touch events sent through the window, then checks the stickers' text, typeface, colour, shadow,
 * alpha, size, position and rotation, plus undo/redo and saving. Each test first calls open(),
 * which starts the template grid with the company name and tagline, clicks grid item LOGO, and
 * builds the editor from the intent the grid started; the editor field it sets is shared by every
 * test and helper. All finger input goes through drag(), which sends down, two moves and up to the
 * decor view and then lets the device settle.
 */
package com.example.yasir.logomakerwithcollageview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The vector template editor (MainTemplateDesignActivity), reached as a user reaches it: from the
 * template grid, which also builds the fonts the editor reads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateEditorTest {
    /**
     * The grid position open() clicks, and also the index into DesignTemplateAdapter's font and
     * colour arrays that the assertions compare against, so the two uses must stay equal.
     */
    static final int LOGO = 3;
    /**
     * Null until open() runs; every test calls open() before touching it.
     */
    MainTemplateDesignActivity editor;

    @Before
    public void setUp() {
        // Runs before each test, so each one starts from what Device.setUp prepares; StartApp
        // passes a flag to keep storage, while this no-argument form is used here.
        Device.setUp();
    }

    @Test
    public void editorPutsNameAndTaglineOverTheLogoAndCropThenSaveWritesAPngAndOpensTheGallery() throws Exception {
        open("Since 1990");
        ViewGroup canvas = editor.findViewById(R.id.rvMain);
        // With a tagline the canvas holds three children: the logo image at index 0, the name
        // sticker, then the tagline sticker.
        assertEquals(3, canvas.getChildCount());
        assertNotNull(((StickerImageView) canvas.getChildAt(0)).getImageView().getDrawable());
        assertEquals("Acme", editor.tv_sticker.getText());
        assertSame(DesignTemplateAdapter.fontsMain[LOGO], editor.tv_sticker.getTypeface());
        assertEquals(Color.parseColor(DesignTemplateAdapter.fontColorsMain[LOGO]), editor.tv_sticker.getColor());
        assertEquals("Since 1990", editor.tv_sticker2.getText());
        assertSame(DesignTemplateAdapter.fontstagline[LOGO], editor.tv_sticker2.getTypeface());
        assertEquals(Color.parseColor(DesignTemplateAdapter.fontsColorTagline[LOGO]), editor.tv_sticker2.getColor());

        // The first crop click shows the crop view and hides the canvas; the second click, at 204,
        // does the save.
        View crop = editor.findViewById(R.id.btnCrop);
        crop.performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.cropImageView).getVisibility());
        assertEquals(View.INVISIBLE, canvas.getVisibility());
        crop.performClick();
        // The save writes exactly one PNG into this folder under Device.STORAGE, as wide as the
        // canvas in pixels.
        File[] saved = new File(Device.STORAGE, "LogosByLogoMaker000").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        assertEquals(canvas.getWidth(), javax.imageio.ImageIO.read(saved[0]).getWidth());
        // The first broadcast the editor sent must carry the saved file's Uri.
        assertEquals("the scanner is told of the file written", Uri.fromFile(saved[0]),
                shadowOf(editor).getBroadcastIntents().get(0).getData());
        assertEquals(GalleryViewActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aSaveThatCannotWriteStaysAndSaysSoAndTheStorageGrantSavesIt() throws Exception {
        open("Since 1990");
        File folder = new File(Device.STORAGE, "LogosByLogoMaker000");
        // A plain file at the folder's path means the folder cannot be created, so the save fails.
        assertTrue("storage with no room for the folder", folder.createNewFile());
        View crop = editor.findViewById(R.id.btnCrop);
        crop.performClick();
        // The second click tries to save into the blocked folder, which gives the toast and keeps
        // the editor open.
        crop.performClick();
        assertEquals("Unable to save the logo. Please try again", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertFalse(editor.isFinishing());

        // With storage denied, the third crop click asks for the permission instead of saving, so
        // no screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        crop.performClick();
        assertEquals(0, Device.startedScreens(editor).size());
        assertFalse("the screen waits for the grant", editor.isFinishing());
        // The blocking file is removed before the grant, so the save that the grant triggers can
        // create the folder and succeed.
        assertTrue(folder.delete());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Device.GRANTED);
        // Returns true only when a pending request was answered; that answer runs the save, which
        // then opens the gallery and finishes.
        assertTrue(Device.answerPermissionRequest(editor));
        assertEquals(1, folder.listFiles().length);
        assertEquals(GalleryViewActivity.class.getName(), Device.startedScreens(editor).get(0));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void sizePanelKeepsTheSizeAndShadowStepsUndoRedoAndStayRemoved() {
        open("Since 1990");
        TextSticker name = editor.tv_sticker;
        editor.findViewById(R.id.btnTextSize).performClick();
        // Opening the size panel must leave the name sticker at its size of 22, not reset it.
        assertEquals("opening the size panel keeps the size", 22, name.getTextSize(), 0.01);

        editor.findViewById(R.id.btnArc).performClick();
        // Sliding to 50 gives a shadow radius of 6, which undo clears and redo restores together
        // with the same dy.
        slide((SeekBar) editor.findViewById(R.id.shadow_seekbar), 50);
        float dy = name.getShadowDy();
        editor.findViewById(R.id.btnundo).performClick();
        assertEquals(0, name.getTextView().getShadowRadius(), 0.01);
        editor.findViewById(R.id.btnredo).performClick();
        assertEquals("redo brings the shadow back", 6, name.getTextView().getShadowRadius(), 0.01);
        assertEquals(dy, name.getShadowDy(), 0.01);

        editor.findViewById(R.id.btnDeleteShadow).performClick();
        ((ViewGroup) editor.findViewById(R.id.colorPanel)).getChildAt(3).performClick();
        assertEquals("a new colour keeps the shadow removed", 0, name.getTextView().getShadowRadius(), 0.01);
        editor.findViewById(R.id.btnopacity).performClick();
        editor.findViewById(R.id.btnArc).performClick();
        assertEquals("reopening the panel keeps it removed", 0, name.getTextView().getShadowRadius(), 0.01);
    }

    @Test
    public void anEmptyTaglineGivesNoTaglineSticker() {
        open("");
        ViewGroup canvas = editor.findViewById(R.id.rvMain);
        // An empty tagline adds no tagline sticker, so the name sticker moves to index 1.
        assertEquals(2, canvas.getChildCount());
        assertSame(editor.tv_sticker, canvas.getChildAt(1));
    }

    @Test
    public void swatchesAndThePickerColourTheTappedSticker() {
        open("Since 1990");
        int tagline = editor.tv_sticker2.getColor();
        ViewGroup swatches = editor.findViewById(R.id.colorPanel);
        assertEquals(10, swatches.getChildCount());
        // Right after open() the name sticker is the selected one, so the swatch colours it and
        // leaves the tagline alone.
        swatches.getChildAt(3).performClick();
        assertEquals(Color.parseColor("#ff0707"), editor.tv_sticker.getColor());
        assertEquals(tagline, editor.tv_sticker2.getColor());

        // A real touch on the tagline sticker selects it, so later colour changes go to it
        // instead.
        tap(editor.tv_sticker2);
        editor.findViewById(R.id.btncolorPicker).performClick();
        Device.settle(50);
        AlertDialog picker = (AlertDialog) Device.shownDialog();
        ColorPickerView wheel = picker.findViewById(R.id.color_picker_view);
        int[] at = new int[2];
        wheel.getLocationInWindow(at);
        // The wheel's centre in window coordinates; the finger goes down 50 px to its left and
        // lifts at the centre, and the colour under the finger, fully opaque, is applied on OK.
        int x = at[0] + wheel.getWidth() / 2, y = at[1] + wheel.getHeight() / 2;
        touch(picker.getWindow().getDecorView(), MotionEvent.ACTION_DOWN, x - 50, y);
        touch(picker.getWindow().getDecorView(), MotionEvent.ACTION_UP, x, y);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device.settle(100);
        int picked = editor.tv_sticker2.getColor();
        assertNotEquals(tagline, picked);
        assertEquals("the colour under the finger", 255, Color.alpha(picked));
        assertEquals(Color.parseColor("#ff0707"), editor.tv_sticker.getColor());
        swatches.getChildAt(0).performClick();
        assertEquals(Color.BLACK, editor.tv_sticker2.getColor());
    }

    @Test
    public void fontsSizeShadowAndOpacityChangeTheSelectedSticker() {
        open("Since 1990");
        tap(editor.tv_sticker2);
        editor.findViewById(R.id.btnTextFont).performClick();
        LinearListView fonts = editor.findViewById(R.id.list);
        // The font list holds 25 entries, and each preview shows the selected sticker's text.
        assertEquals(25, fonts.getAdapter().getCount());
        assertEquals("Since 1990", ((TextView) fonts.getAdapter().getView(5, null, fonts)).getText().toString());
        fonts.getChildAt(5).performClick();
        assertSame(FontsAdapter.fonts[5], editor.tv_sticker2.getTypeface());
        assertSame(DesignTemplateAdapter.fontsMain[LOGO], editor.tv_sticker.getTypeface());

        float density = editor.getResources().getDisplayMetrics().scaledDensity;
        editor.findViewById(R.id.btnTextSize).performClick();
        SeekBar size = editor.findViewById(R.id.seekbar);
        slide(size, 100);
        // Size in pixels is progress times scaledDensity, for example progress 100 at density 1.5
        // gives 150 px.
        assertEquals(size.getProgress() * density, editor.tv_sticker2.getTextView().getTextSize(), 0.01);

        editor.findViewById(R.id.btnArc).performClick();
        SeekBar shadow = editor.findViewById(R.id.shadow_seekbar);
        slide(shadow, 50);
        // The shadow dy is progress minus 10, so a progress of 50 gives dy 40.
        assertEquals(shadow.getProgress() - 10, editor.tv_sticker2.getShadowDy(), 0.01);
        float dy = editor.tv_sticker2.getShadowDy();
        editor.findViewById(R.id.btnopacity).performClick();
        editor.findViewById(R.id.btnArc).performClick();
        assertEquals("reopening the shadow panel keeps the shadow", dy, editor.tv_sticker2.getShadowDy(), 0.01);
        editor.findViewById(R.id.btnDeleteShadow).performClick();
        assertEquals(0, editor.tv_sticker2.getTextView().getShadowRadius(), 0.01);

        editor.findViewById(R.id.btnopacity).performClick();
        SeekBar opacity = editor.findViewById(R.id.seekbarOpacity);
        slide(opacity, 128);
        // Alpha is progress / 255, so 128 gives about 0.502; the other sticker stays at 1.
        assertEquals(opacity.getProgress() / 255f, editor.tv_sticker2.getAlpha(), 0.001);
        assertEquals(1f, editor.tv_sticker.getAlpha(), 0.001);
    }

    @Test
    public void undoAndRedoStepThroughEditsAndToastWhenEmpty() {
        open("Since 1990");
        View undo = editor.findViewById(R.id.btnundo), redo = editor.findViewById(R.id.btnredo);
        // Both stacks start empty, so each button only shows its toast.
        undo.performClick();
        assertEquals("No Steps to Undo", ShadowToast.getTextOfLatestToast());
        redo.performClick();
        assertEquals("No Steps to Redo", ShadowToast.getTextOfLatestToast());

        int colour = editor.tv_sticker.getColor();
        float size = editor.tv_sticker.getTextView().getTextSize();
        editor.findViewById(R.id.btnopacity).performClick();
        slide((SeekBar) editor.findViewById(R.id.seekbarOpacity), 128);
        float faded = editor.tv_sticker.getAlpha();
        ((ViewGroup) editor.findViewById(R.id.colorPanel)).getChildAt(3).performClick();

        // One undo reverts only the colour, leaving size and the faded alpha; redo brings the red
        // back.
        undo.performClick();
        assertEquals(colour, editor.tv_sticker.getColor());
        assertEquals(size, editor.tv_sticker.getTextView().getTextSize(), 0.01);
        assertEquals(faded, editor.tv_sticker.getAlpha(), 0.001);
        redo.performClick();
        assertEquals(Color.parseColor("#ff0707"), editor.tv_sticker.getColor());
        assertEquals(faded, editor.tv_sticker.getAlpha(), 0.001);
        // Two undos remove the colour and the opacity steps, so alpha returns to 1, and a third
        // undo finds the stack empty, which shows that the slide and the swatch click recorded
        // exactly two steps.
        undo.performClick();
        undo.performClick();
        assertEquals(1f, editor.tv_sticker.getAlpha(), 0.001);
        undo.performClick();
        assertEquals("No Steps to Undo", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stickerDragsScalesRotatesFlipsAndDeletes() {
        open("Since 1990");
        TextSticker sticker = editor.tv_sticker;
        ViewGroup canvas = editor.findViewById(R.id.rvMain);
        // Held by its upper part: the tagline sticker, added later, lies over its lower part.
        int[] g = grip(sticker);
        drag(g[0], g[1], g[0] + 20, g[1] + 20);
        assertTrue("the first drag brings it under the finger", contains(sticker, g[0] + 20, g[1] + 20));
        int[] before = location(sticker);
        g = grip(sticker);
        // Back to the left, so the handles stay on the canvas once it grows.
        drag(g[0], g[1], g[0] - 40, g[1] + 30);
        int[] after = location(sticker);
        // The second drag moves the sticker by exactly the finger's offset, -40 and +30 px.
        assertEquals(before[0] - 40, after[0]);
        assertEquals(before[1] + 30, after[1]);

        int[] c = centre(sticker);
        int width = sticker.getWidth(), height = sticker.getHeight();
        int[] h = centre(sticker.btnscl);
        drag(h[0], h[1], h[0] + 30, h[1] + 30);
        // A 30 px diagonal drag of the scale handle grows each side by 60 because the sticker
        // grows about its fixed centre, which stays within 1 px.
        assertEquals(width + 60, sticker.getWidth());
        assertEquals(height + 60, sticker.getHeight());
        assertEquals(c[0], centre(sticker)[0], 1);
        assertEquals(c[1], centre(sticker)[1], 1);

        h = centre(sticker.btnrot);
        // A quarter turn of the handle about the sticker's centre, clockwise on screen.
        drag(h[0], h[1], c[0] - (h[1] - c[1]), c[1] + (h[0] - c[0]));
        assertEquals(90, sticker.getRotation(), 1);

        sticker.btnflip.performClick();
        // Each flip click toggles the text view's scaleX between -1 and 1.
        assertEquals(-1f, sticker.getTextView().getScaleX(), 0);
        sticker.btnflip.performClick();
        assertEquals(1f, sticker.getTextView().getScaleX(), 0);

        assertEquals(View.VISIBLE, sticker.btndel.getVisibility());
        sticker.btndel.performClick();
        // Delete removes the sticker from the canvas, leaving the logo and the tagline.
        assertNull(sticker.getParent());
        assertEquals(2, canvas.getChildCount());
    }

    private void open(String tagline) {
        // Extras for the template grid: page 0, the company name and the tagline to pass on.
        Intent intent = new Intent().putExtra("pos", 0).putExtra("cname", "Acme").putExtra("tagline", tagline);
        Activity pages = Robolectric.buildActivity(TemplateFragmentActivity.class, intent).setup().get();
        // Lets the grid lay out its cells so getChildAt(LOGO) returns a view to click.
        Device.settle(300);
        GridView grid = pages.findViewById(R.id.gvDesigns);
        grid.performItemClick(grid.getChildAt(LOGO), LOGO, LOGO);
        // The editor is built from the exact intent the grid started, with the extras it put
        // there.
        editor = Robolectric.buildActivity(MainTemplateDesignActivity.class, shadowOf(pages).getNextStartedActivity()).setup().get();
        Device.settle(300);
    }

    private void touch(View root, int action, float x, float y) {
        // Down time and event time are both now; dispatching from the root view lets normal hit
        // testing choose the target.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        root.dispatchTouchEvent(event);
        event.recycle();
    }

    private void drag(int x0, int y0, int x1, int y1) {
        View root = editor.getWindow().getDecorView();
        touch(root, MotionEvent.ACTION_DOWN, x0, y0);
        // One move at the midpoint before the end, so a drag from (0,0) to (20,20) passes through
        // (10,10).
        touch(root, MotionEvent.ACTION_MOVE, (x0 + x1) / 2f, (y0 + y1) / 2f);
        touch(root, MotionEvent.ACTION_MOVE, x1, y1);
        touch(root, MotionEvent.ACTION_UP, x1, y1);
        // Lets posted work and animations run before the next step reads the views.
        Device.settle(50);
    }

    private void tap(View view) {
        int[] c = centre(view);
        // A tap is a zero-length drag at the view's centre, reaching the same touch handling as a
        // finger.
        drag(c[0], c[1], c[0], c[1]);
    }

    /** Slides the bar's thumb to about the given progress, as a finger does. */
    private void slide(SeekBar bar, int progress) {
        // Lets the bar finish laying out so its width and padding are real.
        Device.settle(50);
        int[] at = location(bar);
        int track = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        // Thumb x is the track start plus track * progress / max in integer math; for example, a
        // track of 268 px at progress 50 of 100 lands 134 px in.
        int x = at[0] + bar.getPaddingLeft() + track * progress / bar.getMax(), y = at[1] + bar.getHeight() / 2;
        // Starts 40 px to the left so the bar receives an actual slide ending at the target.
        drag(x - 40, y, x, y);
        // Integer rounding of pixel positions is allowed to miss the target by up to 2.
        assertEquals(progress, bar.getProgress(), 2);
    }

    private static int[] location(View view) {
        int[] at = new int[2];
        // Screen coordinates, which match the decor-view touch coordinates that drag() uses here.
        view.getLocationOnScreen(at);
        return at;
    }

    private static int[] centre(View view) {
        int[] at = location(view);
        return new int[]{at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2};
    }

    private static int[] grip(View view) {
        int[] at = location(view);
        // Horizontally centred and 40 px below the top, so the touch lands on the upper part of
        // the sticker.
        return new int[]{at[0] + view.getWidth() / 2, at[1] + 40};
    }

    private static boolean contains(View view, int x, int y) {
        int[] at = location(view);
        // Half-open bounds: the left and top edges count as inside, the right and bottom edges do
        // not.
        return x >= at[0] && x < at[0] + view.getWidth() && y >= at[1] && y < at[1] + view.getHeight();
    }
}
