/*
 * Holds one set of styling values, keyed by an id: color, size, alpha, font, shadow settings,
 * background and logo drawables, and a size-changed flag. The constructor fills them once and the
 * getters read them back.
 */
package com.example.yasir.logomakerwithcollageview;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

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
    /**
     * Arguments are stored as given, with no checks. The Typeface and Drawable objects are shared
     * by reference, not copied.
     */
    public CollegviewProperties(int id, int color, double size, Typeface font, float shadow, boolean shadowVisibility, Drawable background_drawable, Drawable logo_drawable, float alpha, boolean sizeChanged) {
        this.color = color;
        this.size = size;
        this.font = font;
        this.id = id;
        this.shadow = shadow;
        this.shadowVisibility = shadowVisibility;
        this.background_drawable = background_drawable;
        this.logo_drawable = logo_drawable;
        // No constructor argument feeds logo_overlay, so it always stays 0.
        this.sizeChanged = sizeChanged;
        // Argument order differs from field order (alpha comes after the drawables), so callers
        // must follow the signature.
        this.alpha = alpha;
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

    /**
     * Returns 0 unless code in the same package has written the package-private field directly.
     */
    public int getLogo_overlay() {
        return logo_overlay;
    }

    public boolean getSizeChanged() {
        return sizeChanged;
    }
}
