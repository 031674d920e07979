/*
 * Holds text colours and typefaces for a template's company name and tagline; values are set only
 * through the constructor and read back through the getters.
 */
package com.example.yasir.logomakerwithcollageview.Models;

import android.graphics.Typeface;

public class TemplateTextProp {
    int cname_textcolor;
    int tagline_textcolor;
    Typeface cname_Typeface;
    Typeface tagline_typeface;

    public TemplateTextProp(int cname_textcolor, int tagline_textcolor, Typeface cname_Typeface, Typeface tagline_typeface) {
        this.cname_textcolor = cname_textcolor;
        this.tagline_textcolor = tagline_textcolor;
        this.cname_Typeface =cname_Typeface;
        this.tagline_typeface=tagline_typeface;
    }

    /**
     * Leaves both colours at 0 and both typefaces null.
     */
    public TemplateTextProp() {
    }

    public int getCname_textcolor() {
        return cname_textcolor;
    }

    public int getTagline_textcolor() {
        return tagline_textcolor;
    }

    public Typeface getCname_Typeface() {
        return cname_Typeface;
    }

    public Typeface getTagline_typeface() {
        return tagline_typeface;
    }
}
