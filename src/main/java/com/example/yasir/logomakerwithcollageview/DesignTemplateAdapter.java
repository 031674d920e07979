/*
 * Shows a grid of logo templates. Each cell draws a vector logo with the company name and tagline
 * above or beside it, styled by position. The constructor loads typefaces from assets into static
 * arrays. getView then indexes four parallel static tables with the cell position: name font, name
 * color, tagline font and tagline color. Because every cell reads all four tables at the same
 * index, logos must hold no more entries than the shortest table.
 */
package com.example.yasir.logomakerwithcollageview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sdsmdg.harjot.vectormaster.VectorMasterDrawable;

public class DesignTemplateAdapter extends BaseAdapter {

    private Context context;
    /**
     * Static, so every new adapter rebuilds both arrays and replaces what earlier instances and
     * other classes read through them.
     */
    public static Typeface[] fontsMain;
    public static Typeface[] fontstagline;
    public Integer[] logos;
    String cname;
    String TagLine;
    /**
     * Holds 23 entries, read with Color.parseColor, which accepts both #RRGGBB and #AARRGGBB. For
     * example, "#7FBD00" is an opaque green and "#FFA62539" has alpha FF, also opaque. Position 23
     * and above would go past the end of this table.
     */
    public static String[] fontColorsMain = new String[]{"#7FBD00", "#FFA62539", "#FF1EA5AC", "#FF699C4E", "#FFDFA12C", "#FFCA5E1B", "#FF0A2563", "#FFA62539", "#FFBC6111",
            "#7FBD00", "#FF0A4A7B", "#42C4E1", "#76A80E", "#FFC7CE14", "#EE4815", "#3A993F"
            , "#2AB8D5", "#FF802D0C", "#FFBE3610", "#FF13047E", "#FF13047E", "#FF13047E",
            "#FF896B10"};

    /**
     * Also 23 entries, one tagline color per template position, kept in step with fontColorsMain.
     */
    public static String[] fontsColorTagline = new String[]{"#FF54564F", "#FF54564F", "#FF54564F", "#FFA62539", "#FF54564F", "#FF54564F", "#FF54564F", "#FF54564F",
            "#FF54564F", "#FF54564F", "#FF54564F", "#FF54564F", "#FF034B6B", "#FF034B6B", "#FF931150", "#FF346B00", "#FF4BC3F9",
            "#FFFF4400", "#FF023C56", "#000000", "#FF54564F", "#FF54564F", "#7FBD00"};

    int i = 0;

    /**
     * All asset loading runs here, on the constructing thread, before any cell is drawn.
     */
    DesignTemplateAdapter(Context context, String Cname, String tagline, Integer[] logosNew) {
        this.context = context;
        cname = Cname;
        TagLine = tagline;
        logos = logosNew;

        // Builds 34 name typefaces, in template order; several files repeat at different
        // positions. Typeface.createFromAsset throws if an asset is missing, so one absent file
        // stops construction.
        fontsMain = new Typeface[]{
                Typeface.createFromAsset(this.context.getAssets(), "fonts/Cochin.ttc"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/DinAlternateBold.ttf"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/Copperplate.ttc"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/Didot.ttc"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/Bira_PERSONAL_USE_ONLY.ttf"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/GillSans.ttc"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/GurmukhiMN.ttc"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/KannadaMN.ttc"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/Kefa.ttc"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/KhmerMN.ttc"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/NerisBlack.otf"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/OswaldStencil.ttf"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/ArialBlack.ttf"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/ExoBlack.otf"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/ExoExtraLight.otf"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/ExoRegular.otf"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/tt0586m.ttf"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/Bira_PERSONAL_USE_ONLY.ttf"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/contb.ttf"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/ferrum.otf"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/Giorgio.ttf"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/GothamRoundedBold.otf"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/GothamRoundedBook.otf"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/NerisBlack.otf"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/tt0627m.ttf"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/Kefa.ttc"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/tt0628m.ttf"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/NerisBlack.otf"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/Bira_PERSONAL_USE_ONLY.ttf"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/Copperplate.ttc"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/ferrum.otf"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/ExoExtraLight.otf"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/KannadaMN.ttc"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/OswaldBoldItalic.ttf"),};




        // Builds 34 tagline typefaces, cycling through a few regular faces and matched to the name
        // fonts by index.
        fontstagline = new Typeface[]{
                Typeface.createFromAsset(this.context.getAssets(), "fonts/OpenSans_Regular_0.ttf"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/Arial.ttf"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/OpenSans_Regular_0.ttf"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/Arial.ttf"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/OpenSans_Regular_0.ttf"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/Roboto_Regular.ttf"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/Arial.ttf"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/Roboto_Regular.ttf"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/Arial.ttf"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/Roboto_Regular.ttf"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/Arial.ttf"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/Roboto_Regular.ttf"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/Arial.ttf"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/Roboto_Regular.ttf"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/OpenSans_Regular_0.ttf"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/Arial.ttf"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/Roboto_Regular.ttf"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/Arial.ttf"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/OpenSans_Regular_0.ttf"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/Arial.ttf"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/OpenSans_Regular_0.ttf"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/Arial.ttf"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/OpenSans_Regular_0.ttf"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/Arial.ttf"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/Roboto_Regular.ttf"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/Arial.ttf"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/Roboto_Regular.ttf"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/Arial.ttf"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/Roboto_Regular.ttf"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/Arial.ttf"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/Roboto_Regular.ttf"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/OpenSans_Regular_0.ttf"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/Arial.ttf"),
                Typeface.createFromAsset(this.context.getAssets(), "fonts/Roboto_Regular.ttf"),};
    }




    /**
     * Returns the logo's drawable resource id, boxed. getView passes it to VectorMasterDrawable,
     * so each entry must name a vector resource.
     */
    public Integer getItem(int position) {
        return logos[position];
    }

    /**
     * getImage, getImageCount and getImageID mirror getItem, getCount and getItemId for callers
     * outside the adapter interface.
     */
    public Integer getImage(int position) {
        return logos[position];
    }

    public int getImageCount() {
        return logos.length;
    }

    public long getImageID(int position) {
        return position;
    }

    /**
     * Positions run from 0 to logos.length - 1, and each one indexes the font and color tables. A
     * longer logos array fails at position 23, where the color tables end.
     */
    public int getCount() {
        return logos.length;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View myView = convertView;
        // There is no holder, so every call looks up the three views again. Inflating with a null
        // parent means the layout's root layout_* attributes are not applied.
        if (myView == null) {
            LayoutInflater inflater =
                    (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            myView = inflater.inflate(R.layout.grid_item, null);
        }

        // create a ImageView, that will display the image
        ImageView imageView = myView.findViewById(R.id.ivLogo);
        TextView tvName = myView.findViewById(R.id.tvName);
        TextView tvTagLine = myView.findViewById(R.id.tvTagLine);
        tvName.setText(cname);
        // Text sizes 15 and 10 are in scaled pixels. Name and tagline take their font and color
        // from the same position, so template 0 pairs Cochin in "#7FBD00" with the first tagline
        // font in "#FF54564F".
        tvName.setTypeface(fontsMain[position]);
        tvName.setTextSize(15);
        tvName.setTextColor(Color.parseColor(fontColorsMain[position]));

        tvTagLine.setText(TagLine);
        tvTagLine.setTypeface(fontstagline[position]);
        tvTagLine.setTextSize(10);
        tvTagLine.setTextColor(Color.parseColor(fontsColorTagline[position]));

        // If the vector cannot be built, the failure is logged and the ImageView keeps any
        // drawable a recycled row already held.
        try {
            imageView.setImageDrawable(new VectorMasterDrawable(context, getItem(position)));
        } catch (Exception e) {
            Log.wtf("exception", e);
        }
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        return myView;
    }
}
