// Stand-in for the Android Image Cropper library's CropImageView: shows a bitmap scaled to fit,
// with a crop window (the whole image at first) whose edges and corners the user drags, and cuts
// out the pixels inside it (the library is not available from any registry here).
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {

    public enum Guidelines {
        OFF, ON
    }

    private Bitmap bitmap;
    /** The crop window, in image pixel coordinates. */
    private final RectF crop = new RectF();
    /** Where the image is drawn in the view: scale and top-left offset. */
    private float scale = 1f, offsetX, offsetY;
    private Guidelines guidelines = Guidelines.ON;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint shadePaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final float touchRadius;

    // Edges held by the finger during a drag.
    private boolean dragLeft, dragTop, dragRight, dragBottom;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        shadePaint.setColor(0x99000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        linePaint.setColor(0x88FFFFFF);
        linePaint.setStrokeWidth(density);
    }

    /** Shows the bitmap and resets the crop window to the whole image. */
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        if (bm != null) {
            crop.set(0, 0, bm.getWidth(), bm.getHeight());
        } else {
            crop.setEmpty();
        }
        updateScale();
        invalidate();
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    /** Returns a new bitmap holding the pixels inside the crop window, or null with no image. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        int left = clamp(Math.round(crop.left), 0, bitmap.getWidth() - 1);
        int top = clamp(Math.round(crop.top), 0, bitmap.getHeight() - 1);
        int right = clamp(Math.round(crop.right), left + 1, bitmap.getWidth());
        int bottom = clamp(Math.round(crop.bottom), top + 1, bitmap.getHeight());
        int w = right - left;
        int h = bottom - top;
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, left, top, w, h);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateScale();
    }

    private void updateScale() {
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        if (bitmap == null || vw <= 0 || vh <= 0) {
            return;
        }
        scale = Math.min(vw / (float) bitmap.getWidth(), vh / (float) bitmap.getHeight());
        offsetX = getPaddingLeft() + (vw - bitmap.getWidth() * scale) / 2f;
        offsetY = getPaddingTop() + (vh - bitmap.getHeight() * scale) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        RectF image = new RectF(offsetX, offsetY,
                offsetX + bitmap.getWidth() * scale, offsetY + bitmap.getHeight() * scale);
        canvas.drawBitmap(bitmap, null, image, bitmapPaint);

        float l = toViewX(crop.left), t = toViewY(crop.top);
        float r = toViewX(crop.right), b = toViewY(crop.bottom);
        // Darken the image outside the crop window.
        canvas.drawRect(image.left, image.top, image.right, t, shadePaint);
        canvas.drawRect(image.left, b, image.right, image.bottom, shadePaint);
        canvas.drawRect(image.left, t, l, b, shadePaint);
        canvas.drawRect(r, t, image.right, b, shadePaint);
        if (guidelines == Guidelines.ON) {
            for (int i = 1; i < 3; i++) {
                float x = l + (r - l) * i / 3f;
                float y = t + (b - t) * i / 3f;
                canvas.drawLine(x, t, x, b, linePaint);
                canvas.drawLine(l, y, r, y, linePaint);
            }
        }
        canvas.drawRect(l, t, r, b, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || !isEnabled()) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float l = toViewX(crop.left), t = toViewY(crop.top);
                float r = toViewX(crop.right), b = toViewY(crop.bottom);
                boolean inY = y > t - touchRadius && y < b + touchRadius;
                boolean inX = x > l - touchRadius && x < r + touchRadius;
                // Take the nearer edge of each pair, so a tiny window can still be grown.
                dragLeft = inY && Math.abs(x - l) < touchRadius && Math.abs(x - l) <= Math.abs(x - r);
                dragRight = inY && Math.abs(x - r) < touchRadius && !dragLeft;
                dragTop = inX && Math.abs(y - t) < touchRadius && Math.abs(y - t) <= Math.abs(y - b);
                dragBottom = inX && Math.abs(y - b) < touchRadius && !dragTop;
                if (!(dragLeft || dragRight || dragTop || dragBottom)) {
                    return false;
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                moveEdges((x - offsetX) / scale, (y - offsetY) / scale);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragLeft = dragTop = dragRight = dragBottom = false;
                return true;
            default:
                return true;
        }
    }

    /** Moves the held edges to the given image point, keeping the window inside the image. */
    private void moveEdges(float ix, float iy) {
        // Smallest window side, in image pixels: about one touch radius on screen.
        float min = Math.max(1f, touchRadius / scale);
        min = Math.min(min, Math.min(bitmap.getWidth(), bitmap.getHeight()));
        if (dragLeft) {
            crop.left = Math.max(0f, Math.min(ix, crop.right - min));
        }
        if (dragRight) {
            crop.right = Math.min(bitmap.getWidth(), Math.max(ix, crop.left + min));
        }
        if (dragTop) {
            crop.top = Math.max(0f, Math.min(iy, crop.bottom - min));
        }
        if (dragBottom) {
            crop.bottom = Math.min(bitmap.getHeight(), Math.max(iy, crop.top + min));
        }
    }

    private float toViewX(float ix) {
        return offsetX + ix * scale;
    }

    private float toViewY(float iy) {
        return offsetY + iy * scale;
    }

    private static int clamp(int v, int lo, int hi) {
        return Math.max(lo, Math.min(hi, v));
    }
}
