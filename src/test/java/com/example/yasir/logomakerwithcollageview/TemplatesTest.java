/*
 * Tests the template flow from the form to the editors, using Robolectric. The form
 * (TemplatesDesignActivity) checks its fields, picks a category from a dialog grid and starts
 * TemplateFragmentActivity with the category position, company name and tagline. That position is
 * also stored in the SingeltonPattern instance. The category pages draw the name and tagline over
 * each logo, either opening MainActivity directly or asking for a purchase first. The
 * vector-template grid opens MainTemplateDesignActivity. Each test reads results back from the
 * views, the toasts, the shown dialog and the intents the activities recorded.
 */
package com.example.yasir.logomakerwithcollageview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.graphics.Palette;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

import fragments.GeneralFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Templates: the form (TemplatesDesignActivity), the category pages with a company name and the
 * grid of vector templates (TemplateFragmentActivity).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplatesTest {

    @Before
    public void setUp() {
        Device.setUp();
    }

    @Test
    public void formPicksACategoryFromTheDialogAndShowOpensItsPagesWithNameAndTagline() {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views are laid out and can be clicked.
        TemplatesDesignActivity form = Robolectric.buildActivity(TemplatesDesignActivity.class).setup().get();
        assertFalse(form.getSupportActionBar().isShowing());
        TextView category = form.findViewById(R.id.btnCategories);
        category.performClick();
        Device.settle(1000);
        Dialog dialog = Device.shownDialog();
        GridView grid = dialog.findViewById(R.id.cat_recycler);
        // The category dialog's grid adapter holds 20 categories.
        assertEquals(20, grid.getAdapter().getCount());
        // getChildAt indexes the laid-out children, and these match adapter positions here only
        // because the grid shows from its first item.
        View cell = grid.getChildAt(5);
        assertEquals("Birthday", ((TextView) cell.findViewById(R.id.tv_cat)).getText().toString());
        assertNotNull(((ImageView) cell.findViewById(R.id.iv_cat)).getDrawable());

        // Position and id are both 5, which selects the sixth category, the one whose cell reads
        // Birthday.
        grid.performItemClick(cell, 5, 5);
        assertFalse(dialog.isShowing());
        assertEquals("Birthday", category.getText().toString());
        ((EditText) form.findViewById(R.id.etCompanyName)).setText("Acme");
        ((EditText) form.findViewById(R.id.etTagline)).setText("Since 1990");
        form.findViewById(R.id.btnShowTemplates).performClick();

        // getNextStartedActivity removes the recorded intent from the queue, so each intent can be
        // read once.
        Intent pages = shadowOf(form).getNextStartedActivity();
        assertEquals(TemplateFragmentActivity.class.getName(), pages.getComponent().getClassName());
        assertEquals(5, pages.getIntExtra("pos", -1));
        assertEquals("Acme", pages.getStringExtra("cname"));
        assertEquals("Since 1990", pages.getStringExtra("tagline"));
        // The chosen position is kept in the process-wide SingeltonPattern instance as well as in
        // the pos extra.
        assertEquals(5, SingeltonPattern.getInstance().getTab_position());
    }

    @Test
    public void showNeedsACompanyNameAndThenACategory() {
        TemplatesDesignActivity form = Robolectric.buildActivity(TemplatesDesignActivity.class).setup().get();
        View show = form.findViewById(R.id.btnShowTemplates);
        show.performClick();
        // The company name is checked before the category, so with both empty only the name toast
        // appears; the trailing space is part of the expected text.
        assertEquals("Please enter your company name ", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.etCompanyName)).setText("Acme");
        show.performClick();
        assertEquals("Please Select Category ", ShadowToast.getTextOfLatestToast());
        // Neither refused click queued an activity, so the queue is empty and returns null.
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void categoryPagesShowTheNameInPaletteColoursAndOpenTheEditorOrAskForPremium() throws Exception {
        // FrontActivity's bundled copies: the cells past the four bundled logos are premium.
        File folder = new File(Device.STORAGE, "LOGO/.FASHION");
        // Files.copy without options throws if a target file already exists, so this folder must
        // not already hold these copies.
        folder.mkdirs();
        for (int i = 1; i <= 3; i++) {
            try (InputStream in = org.robolectric.RuntimeEnvironment.getApplication().getAssets().open("LOCALFASHION/" + i + ".png")) {
                Files.copy(in, new File(folder, i + ".png").toPath());
            }
        }
        // Opens the pages at index 2; the FASHION page is then looked up by folder name rather
        // than by pager position.
        AppCompatActivity pages = start(2);
        ViewPager pager = pages.findViewById(R.id.pager);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, SingeltonPattern.getInstance().getTab_position());
        GridView grid = page(pages, "FASHION").getView().findViewById(R.id.gridview1);
        ImageAdapter adapter = (ImageAdapter) grid.getAdapter();

        View free = grid.getChildAt(0);
        TextView name = free.findViewById(R.id.cname), tagline = free.findViewById(R.id.Tagline);
        assertEquals("Acme", name.getText().toString());
        assertEquals("Since 1990", tagline.getText().toString());
        // The expected colours come from a Palette built from the same asset: muted for the name
        // and vibrant for the tagline, with 0 as the default that marks a missing swatch.
        Palette palette = Palette.generate(ImageAdapter.getBitmapFromAsset(pages, "FASHION/fashion_1.png"));
        assertColour(palette.getMutedColor(0), adapter, name);
        assertColour(palette.getVibrantColor(0), adapter, tagline);
        // lastIndexOf matches with equals and gives -1 when the typeface is not one of the
        // adapter's fonts; these indexes are what the editor must receive.
        int nameFont = Arrays.asList(adapter.fontsMain).lastIndexOf(name.getTypeface());
        int taglineFont = Arrays.asList(adapter.fontsMain).lastIndexOf(tagline.getTypeface());
        assertTrue(nameFont >= 0 && taglineFont >= 0);

        free.performClick();
        Intent editor = shadowOf(pages).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
        // The -1 default makes a missing extra fail, because the font indexes were checked to be
        // at least 0 and position 0 is expected.
        assertEquals(0, editor.getIntExtra("position", -1));
        assertEquals("FASHION", editor.getStringExtra("name"));
        assertEquals("Acme", editor.getStringExtra("cname"));
        assertEquals("Since 1990", editor.getStringExtra("tagline"));
        assertEquals(name.getCurrentTextColor(), editor.getIntExtra("cname_color", 1));
        assertEquals(tagline.getCurrentTextColor(), editor.getIntExtra("tagline_color", 1));
        assertEquals(nameFont, editor.getIntExtra("cname_font", -1));
        assertEquals(taglineFont, editor.getIntExtra("tagline_font", -1));

        // Child 4 is the fifth cell, which shows the lock and must not open the editor straight
        // away.
        View premium = grid.getChildAt(4);
        assertEquals(View.VISIBLE, premium.findViewById(R.id.lock).getVisibility());
        premium.performClick();
        AlertDialog ask = (AlertDialog) Device.shownDialog();
        assertEquals("PURCHASE", ask.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Skip", ask.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Skip only dismisses the dialog; the following asserts show that no activity was started.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Device.settle(100);
        assertFalse(ask.isShowing());
        assertNull(shadowOf(pages).getNextStartedActivity());

        // Free premium uses for the category, as a watched video ad gives them, open it.
        PrefManager.setno_of_freepremiumlogo(pages, "FASHION", 5);
        // The same cell is clicked again, and with the stored free uses it now opens the editor at
        // position 4.
        premium.performClick();
        editor = shadowOf(pages).getNextStartedActivity();
        assertEquals(4, editor.getIntExtra("position", -1));
        assertEquals("Acme", editor.getStringExtra("cname"));
    }

    @Test
    public void vectorTemplatesShowTheNameInTheirFontAndColourAndOpenTheTemplateEditor() {
        AppCompatActivity pages = start(0);
        GridView grid = pages.findViewById(R.id.gvDesigns);
        // getCount is the adapter's item count, one item for each entry of
        // TemplatesDesignActivity.logos.
        assertEquals(TemplatesDesignActivity.logos.length, grid.getCount());
        // Only the laid-out children are checked, and i is both the child index and the position
        // in the adapter's arrays.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            TextView name = cell.findViewById(R.id.tvName), tagline = cell.findViewById(R.id.tvTagLine);
            assertEquals("Acme", name.getText().toString());
            // assertSame requires the very Typeface object from the adapter's static array, not
            // just an equal one.
            assertSame(DesignTemplateAdapter.fontsMain[i], name.getTypeface());
            // The colours are kept as strings and parsed, e.g. "#FF0000" gives 0xFFFF0000.
            assertEquals(Color.parseColor(DesignTemplateAdapter.fontColorsMain[i]), name.getCurrentTextColor());
            assertEquals("Since 1990", tagline.getText().toString());
            assertSame(DesignTemplateAdapter.fontstagline[i], tagline.getTypeface());
            assertEquals(Color.parseColor(DesignTemplateAdapter.fontsColorTagline[i]), tagline.getCurrentTextColor());
            assertNotNull(((ImageView) cell.findViewById(R.id.ivLogo)).getDrawable());
        }
        grid.performItemClick(grid.getChildAt(4), 4, 4);
        Intent editor = shadowOf(pages).getNextStartedActivity();
        assertEquals(MainTemplateDesignActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(4, editor.getIntExtra("logo_number", -1));
        assertEquals("Acme", editor.getStringExtra("cname"));
        // This intent uses the key "tagLine" with a capital L, unlike "tagline" in the intents
        // above.
        assertEquals("Since 1990", editor.getStringExtra("tagLine"));
    }

    private static AppCompatActivity start(int pos) {
        // These are the same three extras the form puts on its intent.
        Intent intent = new Intent().putExtra("pos", pos).putExtra("cname", "Acme").putExtra("tagline", "Since 1990");
        AppCompatActivity pages = Robolectric.buildActivity(TemplateFragmentActivity.class, intent).setup().get();
        Device.settle(1000);
        return pages;
    }

    private static GeneralFragment page(AppCompatActivity pages, String folder) {
        for (Fragment fragment : pages.getSupportFragmentManager().getFragments()) {
            // Only attached GeneralFragment pages are checked, matched by their foldername field.
            if (fragment instanceof GeneralFragment && folder.equals(((GeneralFragment) fragment).foldername)) {
                return (GeneralFragment) fragment;
            }
        }
        // Failing with the folder name gives a clear message instead of a null dereference later
        // in the test.
        throw new AssertionError("no page " + folder);
    }

    /** The palette's colour, or one of the adapter's fall-back colours when it has none. */
    private static void assertColour(int paletteColour, ImageAdapter adapter, TextView text) {
        // 0 was passed as the Palette default, so 0 here means the image gave no swatch of that
        // kind.
        if (paletteColour != 0) {
            assertEquals(paletteColour, text.getCurrentTextColor());
        } else {
            boolean fallBack = false;
            for (String colour : adapter.random_colors) {
                // The |= keeps scanning, and the check passes if the text colour equals any of the
                // adapter's fall-back colours.
                fallBack |= Color.parseColor(colour) == text.getCurrentTextColor();
            }
            assertTrue(fallBack);
        }
    }
}
