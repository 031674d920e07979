package com.example.yasir.logomakerwithcollageview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Touch listener that drags the touched view with one finger, and scales and rotates it with two.
 * When a drag ends on MainActivity, the view is pulled back on screen through resetXY.
 */
public class MultiTouchListener implements View.OnTouchListener {
    private Context context;
    private float lastRawX, lastRawY;
    private float startSpacing, startAngle, startScale, startRotation;
    private boolean dragging;

    public MultiTouchListener() {
    }

    public MultiTouchListener(Context context, EditText editText) {
        this.context = context;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                dragging = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                float[] points = pointsInParent(view, event);
                startSpacing = spacing(points);
                startAngle = angle(points);
                startScale = view.getScaleX();
                startRotation = view.getRotation();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1 && startSpacing > 0) {
                    float[] now = pointsInParent(view, event);
                    float scale = startScale * spacing(now) / startSpacing;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    view.setRotation(startRotation + angle(now) - startAngle);
                } else if (dragging) {
                    view.setX(view.getX() + event.getRawX() - lastRawX);
                    view.setY(view.getY() + event.getRawY() - lastRawY);
                    lastRawX = event.getRawX();
                    lastRawY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left behind has no raw position here, so dragging waits for a new
                // touch.
                startSpacing = 0;
                break;
            case MotionEvent.ACTION_UP:
                if (dragging && context instanceof MainActivity) {
                    ((MainActivity) context).resetXY(view);
                }
                dragging = false;
                break;
        }
        return true;
    }

    /**
     * The first two pointers in the parent's coordinates, which do not change as the view is
     * scaled or turned.
     */
    private float[] pointsInParent(View view, MotionEvent event) {
        float[] points = {event.getX(0), event.getY(0), event.getX(1), event.getY(1)};
        view.getMatrix().mapPoints(points);
        return points;
    }

    private float spacing(float[] p) {
        return (float) Math.hypot(p[2] - p[0], p[3] - p[1]);
    }

    private float angle(float[] p) {
        return (float) Math.toDegrees(Math.atan2(p[3] - p[1], p[2] - p[0]));
    }
}
