/*
 * Holds the style of one text item: color, size, alpha, typeface, shadow amount and whether the
 * shadow shows, under an id. The constructor takes id first and alpha last, which is not the field
 * order, so positional calls must follow the parameter list.
 */
package com.example.yasir.logomakerwithcollageview;

import android.graphics.Typeface;

public class SVProperties {
    int color;
    float size;
    float alpha;
    Typeface font;
    boolean shadowVisibility;
    int id;
    float shadow;

    public SVProperties(int id, int color, float size, Typeface font, float shadow, boolean shadowVisibility, float alpha) {
        this.color = color;
        this.size = size;
        this.font = font;
        this.id = id;
        this.shadow = shadow;
        this.shadowVisibility = shadowVisibility;
        this.alpha = alpha;
    }

    public int getColor() {
        return color;
    }

    public float getSize() {
        return size;
    }

    public float getAlpha() {
        return alpha;
    }

    public Typeface getFont() {
        return font;
    }

    public boolean getShadowVisibility() {
        return shadowVisibility;
    }

    public int getId() {
        return id;
    }

    public float getShadow() {
        return shadow;
    }
}
