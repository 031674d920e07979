package com.example.yasir.logomakerwithcollageview;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Snapshot of one collage view's styling: colour, size, font, shadow, drawables, alpha and a
 * size-changed flag.
 */
public class CollegviewProperties {
    int id;
    int color;
    double size;
    float alpha;
    Typeface font;
    float shadow;
    boolean shadowVisibility, sizeChanged;
    Drawable background_drawable, logo_drawable;
    int logo_overlay;
    public CollegviewProperties(int id, int color, double size, Typeface font, float shadow, boolean shadowVisibility, Drawable background_drawable, Drawable logo_drawable, float alha, boolean sizeChanged) {
        this.color = color;
        this.size = size;
        this.font = font;
        this.id = id;
        this.shadow = shadow;
        this.shadowVisibility = shadowVisibility;
        this.background_drawable = background_drawable;
        this.logo_drawable = logo_drawable;
        // This assigns the field to itself, and no constructor argument feeds it, so logo_overlay
        // always stays 0.
        logo_overlay = logo_overlay;
        this.sizeChanged = sizeChanged;
        // The alha argument is stored as alpha; argument order differs from field order, so
        // callers must follow the signature.
        this.alpha = alha;
    }

    public int getColor() {
        return color;
    }

    public double getSize() {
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

    public Drawable getBackground_drawable() {
        return background_drawable;
    }

    public Drawable getLogo_drawable() {
        return logo_drawable;
    }

    public int getLogo_overlay() {
        return logo_overlay;
    }

    public boolean getSizeChanged() {
        return sizeChanged;
    }
}
