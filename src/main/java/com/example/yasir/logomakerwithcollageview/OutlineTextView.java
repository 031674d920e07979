/*
 * Draws text with an outline by painting the laid-out text twice: first with the view's own paint
 * switched to a stroke in the outline colour, then normally through TextView's drawing on top.
 * Each setter stores its value and invalidates, so the next draw uses it.
 */
package com.example.yasir.logomakerwithcollageview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that draws an outline of setOutlineColor and setOutlineWidth around its text; a width
 * of 0 draws none.
 */
@SuppressLint("AppCompatCustomView")
public class OutlineTextView extends TextView {
    private int outlineColor;
    /**
     * The stroke is drawn at twice this width, centred on the glyph edges, so about this many
     * pixels show outside the filled text.
     */
    private int outlineWidth;

    public OutlineTextView(Context context) {
        super(context);
    }

    public OutlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOutlineColor(int color) {
        outlineColor = color;
        invalidate();
    }

    public void setOutlineWidth(int width) {
        outlineWidth = width;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        // getLayout is null before the first layout pass, and no outline is drawn then.
        if (outlineWidth > 0 && layout != null) {
            // The stroke is drawn under the text, with the view's own paint set aside and restored.
            TextPaint paint = getPaint();
            int color = paint.getColor();
            Paint.Style style = paint.getStyle();
            float strokeWidth = paint.getStrokeWidth();
            paint.setStyle(Paint.Style.STROKE);
            // A width of 3 gives a 6 px stroke, of which about 3 px lie outside the glyphs.
            paint.setStrokeWidth(outlineWidth * 2);
            paint.setColor(outlineColor);
            canvas.save();
            // Layout draws from its own origin, so the canvas is moved by the total padding to
            // line up with where TextView places the text.
            canvas.translate(getTotalPaddingLeft(), getTotalPaddingTop());
            layout.draw(canvas);
            canvas.restore();
            // The paint is restored before super.onDraw so that the text itself is filled in its
            // normal style, width and colour.
            paint.setStyle(style);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(color);
        }
        super.onDraw(canvas);
    }
}
