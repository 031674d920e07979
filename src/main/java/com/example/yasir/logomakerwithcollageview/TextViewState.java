/*
 * Plain holder for a text's content, typeface, size and colour, with a getter and setter for each.
 * It does no checking: the content and font stay null and the numbers stay 0 until set.
 */
package com.example.yasir.logomakerwithcollageview;

import android.graphics.Typeface;

public class TextViewState {
    String textViewContent;
    Typeface textViewFont;
    float textViewSize;
    int textViewcolor;

    public float getTextViewSize() {
        return textViewSize;
    }

    public void setTextViewSize(float textViewSize) {
        this.textViewSize = textViewSize;
    }

    public Typeface getTextViewFont() {
        return textViewFont;
    }

    public void setTextViewFont(Typeface textViewFont) {
        this.textViewFont = textViewFont;
    }

    public String getTextViewContent() {
        return textViewContent;
    }

    public void setTextViewContent(String textViewContent) {
        this.textViewContent = textViewContent;
    }

    public int getTextViewcolor() {
        return textViewcolor;
    }

    public void setTextViewcolor(int textViewcolor) {
        this.textViewcolor = textViewcolor;
    }
}
