// Stand-in for the flask color picker library's ColorPickerView: a colour field with hue across
// and, going down, white to full colour to black; touching it picks the colour under the finger
// (the library is not available from any registry here).
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The library's view draws a wheel of colour circles, but this stub paints a rectangle with hue
 * across and shade down, and it reports the exact colour under the finger.
 */
public class ColorPickerView extends View {
    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN,
            Color.BLUE, Color.MAGENTA, Color.RED};

    private final List<OnColorChangedListener> changedListeners = new ArrayList<>();
    private final List<OnColorSelectedListener> selectedListeners = new ArrayList<>();
    private final Paint huePaint = new Paint();
    private final Paint shadePaint = new Paint();
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float markerX = -1, markerY = -1;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        markerPaint.setColor(Color.WHITE);
    }

    public void addOnColorChangedListener(OnColorChangedListener listener) {
        changedListeners.add(listener);
    }

    public void addOnColorSelectedListener(OnColorSelectedListener listener) {
        selectedListeners.add(listener);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        huePaint.setShader(new LinearGradient(0, 0, w, 0, HUES, null, Shader.TileMode.CLAMP));
        // Over the hue band: white fading out in the top half, black fading in in the bottom half.
        shadePaint.setShader(new LinearGradient(0, 0, 0, h,
                new int[]{Color.WHITE, Color.TRANSPARENT, Color.BLACK}, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), huePaint);
        canvas.drawRect(0, 0, getWidth(), getHeight(), shadePaint);
        if (markerX >= 0) {
            canvas.drawCircle(markerX, markerY, 8 * getResources().getDisplayMetrics().density, markerPaint);
        }
    }

    /** The colour drawn at (x, y): the same maths as the two gradients in onDraw. */
    int colorAt(float x, float y) {
        float fx = clamp01(x / Math.max(1, getWidth()));
        float fy = clamp01(y / Math.max(1, getHeight()));
        float hue = 360f * fx;
        if (hue >= 360f) {
            hue = 0f;
        }
        float saturation = fy < 0.5f ? fy * 2f : 1f;
        float value = fy < 0.5f ? 1f : 2f - fy * 2f;
        return Color.HSVToColor(new float[]{hue, saturation, value});
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        markerX = Math.max(0, Math.min(getWidth(), event.getX()));
        markerY = Math.max(0, Math.min(getHeight(), event.getY()));
        int color = colorAt(markerX, markerY);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // fall through
            case MotionEvent.ACTION_MOVE:
                for (OnColorChangedListener l : new ArrayList<>(changedListeners)) {
                    l.onColorChanged(color);
                }
                break;
            case MotionEvent.ACTION_UP:
                for (OnColorSelectedListener l : new ArrayList<>(selectedListeners)) {
                    l.onColorSelected(color);
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private static float clamp01(float v) {
        return Math.max(0f, Math.min(1f, v));
    }
}
