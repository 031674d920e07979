/*
 * Loads twenty-five typefaces from the app's fonts asset folder when the adapter is built, and
 * shows each one as a list row with the same caption text in every row. The constructor fills the
 * static fonts array, and getCount, getItem and getView all read it, so a row's position is also
 * its index into fontsName. Because the array is static, building a second adapter replaces the
 * typefaces that any earlier instance, and any outside reader of FontsAdapter.fonts, sees.
 */
package com.example.yasir.logomakerwithcollageview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class FontsAdapter extends BaseAdapter {

    /**
     * Kept to reach the asset manager in the constructor; the inflater is derived from it once.
     */
    private Context context;
    LayoutInflater inflater;
    /**
     * Shared by every instance and null until the first adapter is constructed; its length of 25
     * is what getCount reports.
     */
    public static Typeface[] fonts;
    /**
     * Caption drawn in every row, so rows differ only in typeface.
     */
    String cname;
    String[] items = {
            "OpenSans.ttf",
            "CaslonAntique.ttf",
            "FFF_Tusj.ttf",
            "Alien League.ttf",
            "Bankgothic.ttf",
            "CarbonType.ttf",
            "Coolvetica.ttf",
            "Especial Kay.ttf",
            "Capture_it_2.ttf",
            "Rambo Killer.ttf",

            "Vivaldi.ttf",
            "Wierdo.ttf",
            "Continuum.ttf",
            "Windsong.ttf",
            "cac_champagne.ttf",
            "chawp.ttf",
            "SEASRN__.ttf",
            "tt0586m.ttf",
            "tt0627m_0.ttf",
            "tt0628m.ttf",

            "Ubuntu_B.ttf",
            "Ubuntu_R.ttf",
            "Vivaldi.ttf",
            "Wierdo.ttf",
            "Windsong.ttf",
            "YellotailRegular.ttf"

    };
    /**
     * File names under the assets fonts folder, prefixed with fonts/ when loaded, so fontsName[3]
     * becomes the asset path fonts/Alien League.ttf with its space kept. Entries 22, 23 and 24
     * name the same files as 10, 11 and 13, so those typefaces are loaded and listed twice.
     */
    String[] fontsName = {
            "OpenSans.ttf",
            "CaslonAntique.ttf",
            "FFF_Tusj.ttf",
            "Alien League.ttf",
            "Bankgothic.ttf",
            "CarbonType.ttf",
            "Coolvetica.ttf",
            "Especial Kay.ttf",
            "Capture_it_2.ttf",
            "Rambo Killer.ttf",

            "Vivaldi.ttf",
            "Wierdo.ttf",
            "Continuum.ttf",
            "Windsong.ttf",
            "cac_champagne.ttf",
            "chawp.ttf",
            "SEASRN__.ttf",
            "tt0586m.ttf",
            "tt0627m_0.ttf",
            "tt0628m.ttf",

            "Ubuntu_B.ttf",
            "Ubuntu_R.ttf",
            "Vivaldi.ttf",
            "Wierdo.ttf",
            "Windsong.ttf",
            "YellotailRegular.ttf"

    };


    /**
     * Reads every typeface from assets right here on the calling thread, before the adapter is
     * usable, and stores name as the row caption.
     */
    FontsAdapter(Context context, String name) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.cname = name;
        // The fonts array holds fontsName[0..24] in order, so a position in this adapter is the
        // same index in fontsName and items; fontsName[25] is not loaded.
        fonts = new Typeface[]{
                Typeface.createFromAsset(this.context.getAssets(),
                        "fonts/" + fontsName[0]),
                Typeface.createFromAsset(this.context.getAssets(),
                        "fonts/" + fontsName[1]),
                Typeface.createFromAsset(this.context.getAssets(),
                        "fonts/" + fontsName[2]),
                Typeface.createFromAsset(this.context.getAssets(),
                        "fonts/" + fontsName[3]),
                Typeface.createFromAsset(this.context.getAssets(),
                        "fonts/" + fontsName[4]),
                Typeface.createFromAsset(this.context.getAssets(),
                        "fonts/" + fontsName[5]),
                Typeface.createFromAsset(this.context.getAssets(),
                        "fonts/" + fontsName[6]),
                Typeface.createFromAsset(this.context.getAssets(),
                        "fonts/" + fontsName[7]),
                Typeface.createFromAsset(this.context.getAssets(),
                        "fonts/" + fontsName[8]),
                Typeface.createFromAsset(this.context.getAssets(),
                        "fonts/" + fontsName[9]),

                Typeface.createFromAsset(this.context.getAssets(),
                        "fonts/" + fontsName[10]),
                Typeface.createFromAsset(this.context.getAssets(),
                        "fonts/" + fontsName[11]),
                Typeface.createFromAsset(this.context.getAssets(),
                        "fonts/" + fontsName[12]),
                Typeface.createFromAsset(this.context.getAssets(),
                        "fonts/" + fontsName[13]),
                Typeface.createFromAsset(this.context.getAssets(),
                        "fonts/" + fontsName[14]),
                Typeface.createFromAsset(this.context.getAssets(),
                        "fonts/" + fontsName[15]),
                Typeface.createFromAsset(this.context.getAssets(),
                        "fonts/" + fontsName[16]),
                Typeface.createFromAsset(this.context.getAssets(),
                        "fonts/" + fontsName[17]),
                Typeface.createFromAsset(this.context.getAssets(),
                        "fonts/" + fontsName[18]),
                Typeface.createFromAsset(this.context.getAssets(),
                        "fonts/" + fontsName[19]),
                Typeface.createFromAsset(this.context.getAssets(),
                        "fonts/" + fontsName[20]),
                Typeface.createFromAsset(this.context.getAssets(),
                        "fonts/" + fontsName[21]),
                Typeface.createFromAsset(this.context.getAssets(),
                        "fonts/" + fontsName[22]),
                Typeface.createFromAsset(this.context.getAssets(),
                        "fonts/" + fontsName[23]),
                Typeface.createFromAsset(this.context.getAssets(),
                        "fonts/" + fontsName[24]),
        };

    }

    /**
     * Returns the typeface for a row; a position outside 0 to 24 throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public Typeface getItem(int i) {
        return fonts[i];
    }

    /**
     * Uses the position as the id, so an id stays tied to a font only while the array order is
     * unchanged.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getCount() {
        return fonts.length;
    }

    /**
     * Reuses the recycled view when the list passes one and inflates list_item otherwise; the cast
     * assumes that layout's root is a TextView.
     */
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null)
            view = inflater.inflate(R.layout.list_item, viewGroup, false);
        TextView tv = (TextView) view;
        // Text, typeface, size and color are set on every call so a recycled row never keeps the
        // font of the row it showed before.
        tv.setText(cname);
        tv.setTypeface(fonts[position]);
        // The single-argument setTextSize is in scaled pixels, so this is 21sp.
        tv.setTextSize(21);
        tv.setTextColor(Color.BLACK);
        return view;
    }
}
